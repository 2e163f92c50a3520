package app.login.ip;

public class RetryRunnable implements Runnable {
    public final IpCheckCallback callback;

    public RetryRunnable(IpCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.ipChecker.checkIp(callback.context, callback.listener);
    }
}
