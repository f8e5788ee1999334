/*
 * Keeps the first non-empty page title the web view reports for ProjectInstrcutionFragment. Once a
 * title is stored, later titles are ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import cn.peltanix.app.ui.fragment.ProjectInstrcutionFragment;
import cn.peltanix.app.view.XWebView;

public class ProjectInstructionTitleListener extends XWebView.ChromeClient {
    final ProjectInstrcutionFragment fragment;

    public ProjectInstructionTitleListener(ProjectInstrcutionFragment outer, XWebView webView) {
        super(webView);
        this.fragment = outer;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(ProjectInstrcutionFragment.getPageTitle(this.fragment))) {
            ProjectInstrcutionFragment.setPageTitle(this.fragment, title);
            // The title is stored even while the fragment is hidden, but it is put on screen only
            // when the fragment is visible.
            if (!this.fragment.isHidden()) {
                this.fragment.setTitle(title);
            }
        }
    }
}
