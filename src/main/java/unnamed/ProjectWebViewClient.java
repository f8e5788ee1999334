/*
 * Keeps every link inside the row's WebView and makes the view transparent once a page finishes,
 * so the list row behind it shows through.
 */
package unnamed;

import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.peltanix.app.R;

class ProjectWebViewClient extends WebViewClient {
    final ProjectListRenderer.ItemViewHolder holder;

    ProjectWebViewClient(ProjectListRenderer.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.trans));
        view.setBackgroundColor(Color.TRANSPARENT);
        view.getBackground().setAlpha(0);
    }
}
