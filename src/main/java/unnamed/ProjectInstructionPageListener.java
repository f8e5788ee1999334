/*
 * WebView client for ProjectInstrcutionFragment that hides the progress view once a page finishes
 * loading. The tab listener shows that view again before each new URL load.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import cn.peltanix.app.ui.fragment.ProjectInstrcutionFragment;
import cn.peltanix.app.view.XWebView;

public class ProjectInstructionPageListener extends XWebView.WebClient {
    final ProjectInstrcutionFragment fragment;

    public ProjectInstructionPageListener(ProjectInstrcutionFragment outer, XWebView webView) {
        super(webView);
        this.fragment = outer;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ProjectInstrcutionFragment.getProgressView(this.fragment).setVisibility(View.GONE);
    }
}
