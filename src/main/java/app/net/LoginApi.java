package app.net;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    @FormUrlEncoded
    @POST("odc/chekIsp.do")
    Call<ResponseBody> checkIsp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("gpcc/v2/googleplay_change.do")
    Call<ResponseBody> changeGooglePlay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sdkcv/getEvent.do")
    Call<ResponseBody> getEvent(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("iapGc/v2/getProductID.do")
    Call<ResponseBody> getProductId(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/v2/getUserInfo.do")
    Call<ResponseBody> getUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("iapGc/v2/googlePayFeedBack.do")
    Call<ResponseBody> feedbackGooglePay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("iapGc/v2/initPayToGameGooglePay.do")
    Call<ResponseBody> initPayToGame(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("iapGc/v2/setReceipt.do")
    Call<ResponseBody> setReceipt(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("switchSDK/index_all.do")
    Call<ResponseBody> getSwitchIndex(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/userPassportLogin.do")
    Call<ResponseBody> passportLogin(@FieldMap Map<String, String> map);
}
