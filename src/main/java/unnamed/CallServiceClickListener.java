/*
 * Click handler for the call-service dialog's action button: it opens the customer service
 * channel, records an analytics event under "mine" with a label, then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CallServiceClickListener implements View.OnClickListener {
    final CallServiceDialog dialog;
    final Context context;

    CallServiceClickListener(CallServiceDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The service is opened before the dialog is dismissed, using the context captured at
        // construction rather than the dialog's own.
        Navigator.openCustomerService(context);
        MobclickAgent.onEvent(context,"mine","客服热线");
        dialog.dismiss();
    }
}
