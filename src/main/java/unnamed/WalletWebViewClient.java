/*
 * Drives WalletFragment2's web view: a progress bar while a page loads, then either the page or a
 * fail view. onReceivedError only sets the fragment's load-failed flag. onPageFinished reads that
 * flag to choose which view to show and resets it, so each load is judged only on its own errors.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.peltanix.app.ui.fragment.WalletFragment2;

public class WalletWebViewClient extends WebViewClient {
    final WalletFragment2 fragment;

    public WalletWebViewClient(WalletFragment2 outer) {
        this.fragment = outer;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WalletFragment2.getProgressBar(this.fragment).setVisibility(View.VISIBLE);
        // A fail view left over from an earlier load is hidden as soon as a new page starts.
        WalletFragment2.getFailView(this.fragment).setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (WalletFragment2.isLoadFailed(this.fragment)) {
            WalletFragment2.getWebView(this.fragment).setVisibility(View.GONE);
            WalletFragment2.getProgressBar(this.fragment).setVisibility(View.GONE);
            WalletFragment2.getFailView(this.fragment).setVisibility(View.VISIBLE);
            // The flag is cleared here so that a failure doesn't carry over to the next load.
            WalletFragment2.setLoadFailed(this.fragment, false);
        } else {
            WalletFragment2.getWebView(this.fragment).setVisibility(View.VISIBLE);
            WalletFragment2.getProgressBar(this.fragment).setVisibility(View.GONE);
            WalletFragment2.getFailView(this.fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WalletFragment2.setLoadFailed(this.fragment, true);
    }
}
