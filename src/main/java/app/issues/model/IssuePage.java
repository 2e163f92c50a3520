package app.issues.model;

import java.util.List;

public class IssuePage {

    public int typeId;

    public String typeCode;

    public static class IssueTypeItem {
        public String name;
        public String value;
    }

    public List<IssueTypeItem> types;
}
