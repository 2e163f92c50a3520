package app.login.ip;

import app.net.LoginApi;

public class ServiceHolder {
    public LoginApi api;

}
