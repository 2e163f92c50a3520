package app.login.web;

public interface MarkerCallback {
}
