/*
 * Chrome client that copies the page title into the web fragment when the fragment has no title
 * text yet.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;
import cn.peltanix.app.view.XWebView;

public class WebPowerfulTitleListener extends XWebView.ChromeClient {
    final WebPowerfulFragment fragment;

    public WebPowerfulTitleListener(WebPowerfulFragment fragment, XWebView webView) {
        super(webView);
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Only an empty stored title is replaced, so a preset title or the first page title
        // received is kept; a hidden fragment stores the title without changing the one shown.
        if (TextUtils.isEmpty(WebPowerfulFragment.getTitleText(fragment))) {
            WebPowerfulFragment.setTitleText(fragment, title);
            if (!fragment.isHidden()) {
                fragment.setTitle(title);
            }
        }
    }
}
