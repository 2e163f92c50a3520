package app.network.http;

import java.util.Map;

import app.sdk.core.StringDecoder;

public class RequestConfig {
    public final Map<String, String> headers;
    public final Map<String, Object> params;
    public final int retryCount;
    public boolean showProgress;
    public final String url;

    public RequestConfig(ApiRequestParams params) {
        headers = params.headers;
        this.params = params.params;
        this.retryCount = params.retryCount;
        showProgress = params.showProgress;
        url = params.url;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + headers +
                StringDecoder.decode("") + params +
                StringDecoder.decode("") + showProgress +
                StringDecoder.decode("") + retryCount +
                StringDecoder.decode("") + url + '\'' +
                '}';
    }

    public static final class ApiRequestParams {
        public Map<String, String> headers;
        public Map<String, Object> params;
        public int retryCount;
        public boolean showProgress;
        public String url;
    }
}
