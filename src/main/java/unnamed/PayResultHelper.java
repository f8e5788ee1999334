/*
 * parseResult turns the SDK's JSON string into a TitledText, and clearResult empties the same
 * three result keys that PayRecorder clears before a payment.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fuiou.pay.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the card payment's result that the pay SDK left in its store ("sdk_data":
 * {"rsp_code":..,"rsp_desc":..}) and clears it once handled.
 */
public class PayResultHelper {

    /** Title = the result code ("0000" is paid), subtitle = its message. */
    public static TitledText parseResult(String sdkData) {
        TitledText result = new TitledText();
        if (TextUtils.isEmpty(sdkData)) {
            // Empty or null data gives a TitledText with nothing set.
            return result;
        }
        try {
            JSONObject json = new JSONObject(sdkData);
            // Missing keys give empty strings rather than an error.
            result.setTitle(json.optString("rsp_code", ""));
            result.setSubtitle(json.optString("rsp_desc", ""));
        } catch (JSONException e) {
            // Unparseable data leaves the title unset, so it cannot read as the paid code.
            result.setSubtitle("支付结果无法识别");
        }
        return result;
    }

    public static void clearResult(Context context) {
        AppConfig.setData(context, "rsp_code", "");
        AppConfig.setData(context, "rsp_desc", "");
        AppConfig.setData(context, "sdk_data", "");
    }
}
