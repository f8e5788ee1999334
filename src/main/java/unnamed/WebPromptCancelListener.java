/*
 * Negative-button handler for a page's JavaScript prompt: it cancels the pending JsPromptResult,
 * so the page's prompt call receives no value.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import cn.peltanix.app.view.XWebView;

public class WebPromptCancelListener implements DialogInterface.OnClickListener {

    final XWebView.ChromeClient owner;
    final JsPromptResult result;

    public WebPromptCancelListener(XWebView.ChromeClient client, JsPromptResult res) {
        owner = client;
        result = res;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }

}
