/*
 * Dialog button handler for a page's JavaScript alert or confirm: it confirms the pending JsResult
 * so the page script resumes, then dismisses the message dialog.
 */
package unnamed;

import android.view.View;
import android.webkit.JsResult;

import cn.peltanix.app.view.XWebView;

public class WebConfirmListener implements View.OnClickListener {

    final XWebView.ChromeClient owner;
    final JsResult result;
    final MessageDialog dialog;

    public WebConfirmListener(XWebView.ChromeClient client, JsResult result, MessageDialog dialog) {
        owner = client;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        result.confirm();
        dialog.dismiss();
    }
}
