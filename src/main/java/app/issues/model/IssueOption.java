package app.issues.model;

public class IssueOption {
    public int count;
    public String id;
    public String label;
    public String status;
}
