package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Adds success and failure callbacks to ViewCallback. The payment handlers pass null data on
 * success.
 */
public interface JsonCallback extends ViewCallback {

    void onSuccess(JSONObject data);

    void onFailure(JSONObject data);

    /** The activity the payment runs in. */
    Activity getActivity2();

}
