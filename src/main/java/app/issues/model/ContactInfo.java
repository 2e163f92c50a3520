package app.issues.model;

public class ContactInfo {

    public String email;
    public String name;
    public String phone;

}
