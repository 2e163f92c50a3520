package app.login.web;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.telsalin.sdk.event.Event;

import org.json.JSONObject;

import app.sdk.core.StringDecoder;

public class ProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final LoginCallback callback;
    public final AccessToken token;

    public ProfileCallback(LoginCallback callback, AccessToken accessToken) {
        this.callback = callback;
        this.token = accessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        JSONObject userInfo = response.getJSONObject();
        if (userInfo != null) {
            Event.getInstance().addEvent(this.callback.owner.activity, StringDecoder.decode(""));
            String prefix = StringDecoder.decode("");
            String separator = StringDecoder.decode("");
            String suffix = StringDecoder.decode("");
            String idKey = StringDecoder.decode("");
            String id = userInfo.optString(idKey, null);
            String url = prefix + token.getToken() + separator
                    + (TextUtils.isEmpty(id) ? token.getUserId() : id) + suffix;
            this.callback.owner.activity.webView.loadUrl(url);
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
}
