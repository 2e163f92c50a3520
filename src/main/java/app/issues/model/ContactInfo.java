package app.issues.model;

public class ContactInfo {

    public String token;
    public String keyId;
    public String keySecret;

}
