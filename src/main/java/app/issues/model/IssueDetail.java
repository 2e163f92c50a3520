package app.issues.model;

import java.util.List;

public class IssueDetail {

    public static class IssueDetailItem {

        public String extra;
        public int kind;
        public String title;
        public int status;
        public String content;
        public String type;
        public int id;
        public String time;
        public int rating;
    }

    public List<IssueDetailItem> items;

}
