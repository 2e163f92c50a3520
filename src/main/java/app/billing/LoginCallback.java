package app.billing;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.lib.core.base.common.helper.util.FileUtil;
import app.pay.sdk.StringDecoder;
import app.model.PurchaseInfo;

public class LoginCallback implements Callback<ResponseBody> {

    public final RemoteDataSource dataSource;

    public LoginCallback(RemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful())
            try {
                String string = response.body().string();
                if (StringDecoder.s("").equals(FileUtil.parseField(string, StringDecoder.s(""))) ) {
                    PurchaseInfo purchaseInfo = new PurchaseInfo();
                    String productId = FileUtil.parseField(string, StringDecoder.s(""));
                    String orderId = FileUtil.parseField(string, StringDecoder.s(""));
                    String purchaseToken = FileUtil.parseField(string, StringDecoder.s(""));
                    String packageName = FileUtil.parseField(string, StringDecoder.s(""));
                    String signature = FileUtil.parseField(string, StringDecoder.s(""));
                    String price = FileUtil.parseField(string, StringDecoder.s(""));
                    String currency = FileUtil.parseField(string, StringDecoder.s(""));
                    purchaseInfo.productId = productId;
                    purchaseInfo.orderId = orderId;
                    purchaseInfo.purchaseToken = purchaseToken;
                    purchaseInfo.packageName = packageName;
                    purchaseInfo.signature = signature;
                    purchaseInfo.price = price;
                    purchaseInfo.currency = currency;
                    dataSource.listener.onPayResult(true, purchaseInfo, "");

                } else {
                    dataSource.listener.onPayResult(false, (PurchaseInfo)null, FileUtil.parseField(string, StringDecoder.s("")));

                }
            } catch (IOException e) {
                e.printStackTrace();
                dataSource.listener.onPayResult(false, (PurchaseInfo)null, e.getMessage());

            }
        else {

            dataSource.listener.onPayResult(false, (PurchaseInfo)null, response.message());

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        dataSource.listener.onPayResult(false, (PurchaseInfo)null,  t.getMessage());

    }

}
