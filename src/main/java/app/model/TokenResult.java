package app.model;

public class TokenResult {
    public String userId;
    public String token;

    public TokenResult() {
    }
}
