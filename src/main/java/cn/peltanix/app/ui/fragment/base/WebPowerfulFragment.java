/*
 * Shows web content in an XWebView, with the address or raw HTML, the title, the loading colour
 * and the options all taken from the arguments. An http or https address is loaded through
 * XWebView.buildUrl, and anything else is loaded inline as HTML. A payment-success address changes
 * the screen: a result is set, the back arrow gives way to a done action, and back goes to
 * MainActivity's mine tab and finishes the activity. Page events go to listeners that receive this
 * fragment, and the page reloads through refreshPage or one particular fragment result.
 */
package cn.peltanix.app.ui.fragment.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.extra.JSConfirm;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.view.XWebView;

import unnamed.Logger;
import unnamed.UserSession;
import unnamed.WebPowerfulPageListener;
import unnamed.WebPowerfulRefreshClickListener;
import unnamed.WebPowerfulShareClickListener;
import unnamed.WebPowerfulTitleListener;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class WebPowerfulFragment extends BaseActionbarFragment implements JSConfirm.ActionCallback {
    private String titleText;
    private boolean isActivities;
    private XWebView webView;
    private String url;
    private int obtainedState;

    private View progressView;
    private int loadingColor;

    public static String getUrl(WebPowerfulFragment fragment) {
        return fragment.url;
    }

    /**
     * Returns the title so the call can be used inside an expression.
     */
    public static String setTitleText(WebPowerfulFragment fragment, String title) {
        fragment.titleText = title;
        return title;
    }

    public static String getTitleText(WebPowerfulFragment fragment) {
        return fragment.titleText;
    }

    public static View getProgressView(WebPowerfulFragment fragment) {
        return fragment.progressView;
    }

    @Override
    protected void onArgumentsRead(Bundle arguments) {
        super.onArgumentsRead(arguments);
        titleText = arguments.getString("_TITLE");
        isActivities = arguments.getBoolean("_IS_ACTIVITIES");
        // A missing title becomes an empty string, so getTitle never returns null.
        titleText = TextUtils.isEmpty(titleText) ? "" : titleText;
        // Falls back to white when no loading colour is passed.
        loadingColor = arguments.getInt("_LOADING_COLOR", getResources().getColor(R.color.white));
        obtainedState = arguments.getInt("IS_OBTAINED", -1);
        url = arguments.getString("_DATA");
        if (isPaySuccessUrl()) {
            setResult(NO_REQUEST_CODE, null);
        }
    }

    private boolean isPaySuccessUrl() {
        // A substring match, so the payment-success address counts wherever it appears in the page
        // address.
        return url != null && url.contains("https://wap.finance.example/AppBlock/paysuccess?content=");
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        if (isActivities) {
            // The share button appears only for activity pages.
            addRightButton("分享", R.drawable.bar_share, 0, new WebPowerfulShareClickListener(this));
        }
        if (isPaySuccessUrl()) {
            setBackVisible(false);
            addRightText("完成", new WebPowerfulRefreshClickListener(this));
        }
    }

    @Override
    protected String getTitle() {
        return titleText;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onViewReady(View view) {
        webView = (XWebView) findView(R.id.webView);
        webView.setH5ActionCallBack(this);
        progressView = findView(R.id.custom_progressdialog);
        progressView.setBackgroundColor(loadingColor);

        webView.setWebViewClient(new WebPowerfulPageListener(this, webView));
        webView.setWebChromeClient(new WebPowerfulTitleListener(this, webView));

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The scheme comparison is case-sensitive, so only lowercase http and https are loaded as
        // addresses, and all other values are treated as HTML content.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Logger.log(getTag(), url);
            webView.loadUrl(XWebView.buildUrl(url));
        } else {
            webView.loadDataWithBaseURL(null, wrapHtml(url), "text/html", "utf-8", null);
            // Inline HTML needs no network load, so the loading view is hidden at once.
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the page's address again.
     */
    public void refreshPage() {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(XWebView.buildUrl(url));
        }
    }

    private String wrapHtml(String url) {
        // The argument holds HTML content; the prepended style makes every image fill the page
        // width.
        return "<style> img{width:100%;}</style>" + url;
    }

    @Override
    public boolean handleBackPressed() {
        // The payment-success check comes before the web history, so back on that page always
        // leaves for MainActivity and never steps back inside the web view.
        if (isPaySuccessUrl()) {
            MainActivity mainActivity = (MainActivity) StoneApp.findActivity
                    (MainActivity.class.getSimpleName());
            if (mainActivity != null) {
                mainActivity.selectTab(MainActivity.TAB_MINE);
            }
            activity.finish();
            return true;
        }
        // Back first walks the web view's own history, and the fragment is popped only when that
        // history is empty.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.handleBackPressed();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only this request and result pair reloads the page, and only when the web view exists
        // and an address is set.
        if (requestCode == NO_REQUEST_CODE && resultCode == 32768) {
            if (webView != null && !TextUtils.isEmpty(url)) {
                webView.setClearHistoryFlag(true);
                webView.loadUrl(XWebView.buildUrl(url));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onAction(int type) {
        // Only a share action from a logged-in user makes the page's getFromAndroid function run,
        // with the session token and a success string as its arguments.
        if (JSConfirm.TO_SHARE == type && UserSession.isLoggedIn()) {
            webView.callJs("javascript:getFromAndroid('" + UserSession.getTokenOrEmpty() + "'," + "'success')");
        }
    }
}
