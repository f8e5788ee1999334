/*
 * Shows a project's description in a web view under two radio tabs, starting on the first tab with
 * a page address built from the project id. Page-load, title and tab-change handling live in
 * listener classes given this fragment, which reach its views, project and page title through the
 * public static accessors. initArguments must run before initViews, because initViews reads
 * project.id from the project stored under "PROJECTBEAN".
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.extra.JSConfirm;
import cn.peltanix.app.view.XWebView;

import unnamed.ProjectInstructionPageListener;
import unnamed.ProjectInstructionTitleListener;
import unnamed.ProjectInstructionTabListener;
import unnamed.UserSession;

public class ProjectInstrcutionFragment extends BaseActionbarFragment implements View.OnClickListener, JSConfirm.ActionCallback {

    private RadioButton projectTab, repaymentTab;
    private RadioGroup tabGroup;
    private XWebView webView;
    private FrameLayout loadingLayout;
    private ProjectBean project;
    private boolean pageLoaded;

    @Override
    public void onClick(View v) { }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_instruction, container, false);
    }

    @Override
    protected void initViews(View contentView) {
        projectTab = (RadioButton) findView(R.id.rb_project);
        repaymentTab = (RadioButton) findView(R.id.rb_repayment);
        tabGroup = (RadioGroup) findView(R.id.rg_project);
        webView = (XWebView) findView(R.id.wb_project);
        // Actions raised by the page arrive in onAction.
        webView.setH5ActionCallBack(this);
        loadingLayout = (FrameLayout) findView(R.id.fl_project_load);
        webView.setWebViewClient(new ProjectInstructionPageListener(this, webView));
        webView.setWebChromeClient(new ProjectInstructionTitleListener(this, webView));
        // The first tab is checked before the change listener is attached, so that initial check
        // does not reach the listener.
        projectTab.setChecked(true);
        tabGroup.setOnCheckedChangeListener(new ProjectInstructionTabListener(this));
        webView.loadUrl("https://admin.finance-app.example/admin.php/mobile/projectdescr/id/" + project.id + "/target/1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base class finishes its own teardown.
        webView.destroy();
    }

    @Override
    protected String getTitleText() {
        // No title is returned here; the "_TITLE" argument is stored in title by initArguments
        // instead.
        return null;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        title = arguments.getString("_TITLE");
        // A missing or empty "_TITLE" becomes "".
        title = TextUtils.isEmpty(title) ? "" : title;
        project = (ProjectBean) arguments.getSerializable("PROJECTBEAN");
    }

    @Override
    public void onAction(int code) {
        if (JSConfirm.TO_SHARE == code && UserSession.isLoggedIn()) {
            webView.loadJavaScript("javascript:getFromAndroid('" + UserSession.getToken() +"','" + "success" + "')");
        }
    }

    /**
     * Set and read only through the static setPageTitle and getPageTitle accessors.
     */
    private String pageTitle;

    public static RadioButton getFirstTab(ProjectInstrcutionFragment f) {
        return f.projectTab;
    }

    public static RadioButton getSecondTab(ProjectInstrcutionFragment f) {
        return f.repaymentTab;
    }

    public static XWebView getWebView(ProjectInstrcutionFragment f) {
        return f.webView;
    }

    public static FrameLayout getProgressView(ProjectInstrcutionFragment f) {
        return f.loadingLayout;
    }

    public static ProjectBean getProject(ProjectInstrcutionFragment f) {
        return f.project;
    }

    /**
     * Both buttons are set explicitly, so true checks the first tab and false checks the second.
     */
    public static void setFirstTabSelected(ProjectInstrcutionFragment f, boolean selected) {
        f.projectTab.setChecked(selected);
        f.repaymentTab.setChecked(!selected);
    }

    public static String getPageTitle(ProjectInstrcutionFragment f) {
        return f.pageTitle;
    }

    public static void setPageTitle(ProjectInstrcutionFragment f, String title) {
        f.pageTitle = title;
    }
}
