package app.model;

public class TokenHolder {
    public String token;
}
