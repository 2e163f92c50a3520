package app.billing;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
import app.model.PurchaseInfo;

/**
 * Every path ends in exactly one onPayResult call on the data source's listener, either success or
 * failure.
 */
public class PurchaseInfoCallback implements Callback<ResponseBody> {

    public final RemoteDataSource dataSource;

    public PurchaseInfoCallback(RemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful())
            try {
                // string() consumes the body, so it is read once here and the fields are taken
                // from that text.
                String string = response.body().string();
                // Only an answer whose checked field holds the expected value is a success. Any
                // other answer reports another of its fields as the message.
                if (StringDecoder.decode("").equals(FileUtil.getField(string, StringDecoder.decode(""))) ) {
                    PurchaseInfo purchaseInfo = new PurchaseInfo();
                    String productId = FileUtil.getField(string, StringDecoder.decode(""));
                    String orderId = FileUtil.getField(string, StringDecoder.decode(""));
                    String purchaseToken = FileUtil.getField(string, StringDecoder.decode(""));
                    String packageName = FileUtil.getField(string, StringDecoder.decode(""));
                    String signature = FileUtil.getField(string, StringDecoder.decode(""));
                    String price = FileUtil.getField(string, StringDecoder.decode(""));
                    String currency = FileUtil.getField(string, StringDecoder.decode(""));
                    purchaseInfo.productId = productId;
                    purchaseInfo.orderId = orderId;
                    purchaseInfo.purchaseToken = purchaseToken;
                    purchaseInfo.packageName = packageName;
                    purchaseInfo.signature = signature;
                    purchaseInfo.price = price;
                    purchaseInfo.currency = currency;
                    // Fields missing from the answer arrive as "" rather than null, because
                    // getField never returns null.
                    dataSource.listener.onPayResult(true, purchaseInfo, "");

                } else {
                    dataSource.listener.onPayResult(false, (PurchaseInfo)null, FileUtil.getField(string, StringDecoder.decode("")));

                }
            } catch (IOException e) {
                // A body that cannot be read still reaches the listener, as a failure with the
                // exception's message.
                e.printStackTrace();
                dataSource.listener.onPayResult(false, (PurchaseInfo)null, e.getMessage());

            }
        else {

            // A non-2xx status reports the HTTP reason phrase.
            dataSource.listener.onPayResult(false, (PurchaseInfo)null, response.message());

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // Network and conversion failures report the throwable's message, which may be null.
        dataSource.listener.onPayResult(false, (PurchaseInfo)null,  t.getMessage());

    }

}
