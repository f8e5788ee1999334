/*
 * Sets up a WebView with JavaScript and DOM storage on and the JSConfirm bridge exposed to pages.
 * WebClient keeps http and https navigation inside this view. ChromeClient answers the page's
 * alert, confirm and prompt with the app's dialogs, always blocking until the user answers. The
 * static helpers formatUrl and buildUrl prepare an address before loading. clearHistoryFlag is the
 * one piece of state the view shares with WebClient: a caller sets it, and the next finished page
 * load consumes it.
 */
package cn.peltanix.app.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import cn.peltanix.app.extra.JSConfirm;
import unnamed.AppEnvironment;
import unnamed.MessageDialog;
import unnamed.WebConfirmListener;
import unnamed.WebPromptCancelListener;
import unnamed.WebPromptConfirmListener;

/**
 * The app's WebView: JavaScript on, the app's JS bridge (JSConfirm, as "android") added, app
 * links opened inside, JS dialogs shown as the app's dialogs. callJs / loadJavaScript run a
 * "javascript:" line in the page.
 */
public class XWebView extends WebView {

    /** The name the page reaches the bridge under. */
    public static final String JS_NAME = "android";

    /**
     * Kept as a field so that setH5ActionCallBack reaches the same object that the page calls
     * through JS_NAME.
     */
    private final JSConfirm jsConfirm;
    /** When set, the history is cleared once the next page has loaded. */
    private boolean clearHistoryFlag;

    public XWebView(Context context) {
        this(context, null);
    }

    /**
     * The suppressions cover turning JavaScript on and adding the interface. Every page loaded
     * here can call the bridge as window.android.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The bridge is built before addJavascriptInterface, and the clients are set last. Both
        // clients receive this view, which is how WebClient reads and resets clearHistoryFlag.
        jsConfirm = new JSConfirm(context);
        addJavascriptInterface(jsConfirm, JS_NAME);
        setWebViewClient(new WebClient(this));
        setWebChromeClient(new ChromeClient(this));
    }

    /** A url with a scheme (http:// when it has none), without surrounding blanks. */
    public static String formatUrl(String url) {
        // A null url gives "", never null, so buildUrl can rely on a non-null result.
        if (url == null) {
            return "";
        }
        url = url.trim();
        if (url.length() > 0 && !url.contains("://")) {
            url = "http://" + url;
        }
        return url;
    }

    /** The url the app opens: formatted, and telling the page it runs in the app and which version. */
    public static String buildUrl(String url) {
        url = formatUrl(url);
        // This covers both null and blank input, because formatUrl has already turned them into
        // "".
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // A null versionName is joined as the text "null".
        String params = "from=android&version=" + AppEnvironment.versionName;
        int hash = url.indexOf('#');
        String fragment = hash < 0 ? "" : url.substring(hash);
        String base = hash < 0 ? url : url.substring(0, hash);
        return base + (base.contains("?") ? "&" : "?") + params + fragment;
    }

    public void setH5ActionCallBack(JSConfirm.ActionCallback callBack) {
        jsConfirm.setH5ActionCallBack(callBack);
    }

    public void setClearHistoryFlag(boolean clear) {
        clearHistoryFlag = clear;
    }

    /** Runs a "javascript:..." line in the page. */
    public void callJs(String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        // The prefix is added and then cut off again, so "javascript:f()" and "f()" both evaluate
        // "f()".
        if (!script.startsWith("javascript:")) {
            script = "javascript:" + script;
        }
        // evaluateJavascript has to be called on the UI thread. The null callback discards the
        // script's result.
        evaluateJavascript(script.substring("javascript:".length()), null);
    }

    public void loadJavaScript(String script) {
        callJs(script);
    }

    /** Opens links in this view; marks the page loaded and clears the history when asked. */
    public static class WebClient extends WebViewClient {
        protected final XWebView webView;

        public WebClient(XWebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links load in this same view. Returning false for other schemes
            // leaves them to the WebView's default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag is reset before clearHistory, so one request clears history once. Doing it
            // after the load leaves the page just loaded as the remaining entry.
            if (webView.clearHistoryFlag) {
                webView.clearHistoryFlag = false;
                view.clearHistory();
            }
        }
    }

    /** Shows the page's alert / confirm / prompt as the app's dialogs. */
    public static class ChromeClient extends WebChromeClient {
        protected final XWebView webView;

        public ChromeClient(XWebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true means the app owns this result. The page's script stays blocked until
            // the result is confirmed or cancelled by the listener.
            final MessageDialog dialog = new MessageDialog(view.getContext());
            dialog.setMessage(message);
            dialog.setFirstButton("确定", new WebConfirmListener(this, result, dialog));
            // The dialog cannot be dismissed with back, which would leave the result unanswered.
            dialog.setCancelable(false);
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            final MessageDialog dialog = new MessageDialog(view.getContext());
            dialog.setMessage(message);
            dialog.setFirstButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel makes the page's confirm() return false. The dialog is then closed by
                    // hand.
                    result.cancel();
                    dialog.dismiss();
                }
            });
            dialog.setSecondButton("确定", new WebConfirmListener(this, result, dialog));
            dialog.setCancelable(false);
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            // The field starts with the page's default value and is handed to
            // WebPromptConfirmListener, so the typed text is available when the user confirms.
            EditText input = new EditText(view.getContext());
            input.setText(defaultValue);
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setView(input)
                    .setCancelable(false)
                    .setPositiveButton("确定", new WebPromptConfirmListener(this, result, input))
                    .setNegativeButton("取消", new WebPromptCancelListener(this, result))
                    .show();
            return true;
        }
    }
}
