/*
 * Positive-button handler for a page's JavaScript prompt: it confirms the pending JsPromptResult
 * with the EditText's current text, read at click time, and returns that string to the page's
 * prompt call.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import cn.peltanix.app.view.XWebView;

public class WebPromptConfirmListener implements DialogInterface.OnClickListener {

    final XWebView.ChromeClient owner;
    final JsPromptResult result;
    final EditText input;

    public WebPromptConfirmListener(XWebView.ChromeClient client, JsPromptResult res, EditText input) {
        owner = client;
        result = res;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm(input.getText().toString());
    }
}
