package app.network.http;

import java.util.Map;

import app.sdk.core.StringDecoder;

public class RequestConfig {
    public final Map<String, String> headers;
    public final Map<String, Object> params;
    public final int retryCount;
    public boolean enabled;
    public final String url;

    public RequestConfig(ApiRequestParams params) {
        headers = params.headers;
        this.params = params.params;
        this.retryCount = params.retryCount;
        enabled = params.enabled;
        url = params.url;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + headers +
                StringDecoder.decode("") + params +
                StringDecoder.decode("") + enabled +
                StringDecoder.decode("") + retryCount +
                StringDecoder.decode("") + url + '\'' +
                '}';
    }

    public static final class ApiRequestParams {
        public Map<String, String> headers;
        public Map<String, Object> params;
        public int retryCount;
        public boolean enabled;
        public String url;
    }
}
