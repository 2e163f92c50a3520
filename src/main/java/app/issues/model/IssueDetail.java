package app.issues.model;

import java.util.List;

public class IssueDetail {

    public static class IssueDetailItem {

        public String extra;
        public int kind;
        public String title;
        public int state;
        public String value;
    }

    public List<IssueDetailItem> items;

}
