package com.telsalin.sdk.listener;

/**
 * Keeps the game's login and pay listeners until the SDK's screens answer them.
 */
public class ListenerManage {
    private static final ListenerManage instance = new ListenerManage();
    private ISDKLoginListener loginListener;
    /**
     * One listener of each kind: a later set replaces the earlier one, and each getter gives null
     * until its setter has run.
     */
    private IPayListener payListener;

    public static ListenerManage getInstance() {
        return instance;
    }

    public ISDKLoginListener getILoginListener() {
        return loginListener;
    }

    public void setILoginListener(ISDKLoginListener listener) {
        loginListener = listener;
    }

    public IPayListener getIPayListener() {
        return payListener;
    }

    public void setIPayListener(IPayListener listener) {
        payListener = listener;
    }
}
