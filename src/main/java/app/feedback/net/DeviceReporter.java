package app.feedback.net;

import android.os.Build;

import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.network.http.RequestConfig;
import app.network.http.RequestConfig.ApiRequestParams;

import java.util.HashMap;

public class DeviceReporter implements BaseRequest.Callback {
    public final ReportBase reporter;

    public final int mode;

    public DeviceReporter(ReportBase report, int mode) {
        this.reporter = report;
        this.mode = mode;
    }

    @Override
    public void onResult(Object ret) {
        if (ret != null) {
            String jsonStr = (String) ret;
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headerMap.put(StringDecoder.decode(""), Constants.platform);
            headerMap.put(StringDecoder.decode(""), reporter.activity.getPackageName());
            headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headerMap.put(StringDecoder.decode(""), Constants.sdkVersion);
            headerMap.put(StringDecoder.decode(""), Constants.appId);
            headerMap.put(StringDecoder.decode(""), Constants.channel);
            headerMap.put(StringDecoder.decode(""), mode + "");
            headerMap.put(StringDecoder.decode(""), Build.MODEL);
            headerMap.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headerMap.put(StringDecoder.decode(""), jsonStr);
            headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            HashMap<String, Object> reqParamMap = new HashMap<>();
            ApiRequestParams params = new ApiRequestParams();
            params.url = StringDecoder.decode("");
            params.headers = headerMap;
            params.params = reqParamMap;
            params.showProgress = mode == 1;
            reporter.send(new RequestConfig(params), new ReportListener(reporter));
        }
    }
}
