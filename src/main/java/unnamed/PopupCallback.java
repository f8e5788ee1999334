/*
 * Callback for the popup detail request: on success it shows a PromotionDialog with the data, and
 * messages go to the info log with an empty tag.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import cn.peltanix.app.bean.ActivityPopupDetail;

final class PopupCallback extends ApiClient.AsyncCallback<ActivityPopupDetail> {
    final Context context;

    PopupCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ActivityPopupDetail data) {
        PromotionDialog dialog = new PromotionDialog(context, data);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void showMessage(String msg) {
        Log.i("", msg);
    }
}
