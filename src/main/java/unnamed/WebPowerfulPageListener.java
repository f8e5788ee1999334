/*
 * Web client for the web fragment that hides the progress view once a page finishes loading, after
 * the base XWebView client has handled the event.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;
import cn.peltanix.app.view.XWebView;

public class WebPowerfulPageListener extends XWebView.WebClient {
    final WebPowerfulFragment fragment;

    public WebPowerfulPageListener(WebPowerfulFragment fragment, XWebView webView) {
        super(webView);
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebPowerfulFragment.getProgressView(fragment).setVisibility(View.GONE);
    }
}
