/*
 * Exposes methods to pages in a WebView through the JavaScript bridge. Each navigation or UI call
 * wraps its arguments in a Bundle and sends a Message to one static handler. The what code names
 * the action, obj holds the context, and the handler does the actual work. getData is the only
 * method that answers the page directly. The callback field is static, so every instance shares
 * the last one set.
 */
package cn.peltanix.app.extra;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.CryptoUtil;
import unnamed.MessageActionHandler;
import unnamed.UserSession;

/**
 * 供H5页面调用的JS接口
 */
public class JSConfirm implements Serializable {

    /**
     * Message codes read by the handler; TO_SHARE is public, so code outside this class can
     * compare against it.
     */
    private static final int TO_OPEN = 0;
    private static final int TO_BUY = 1;
    public static final int TO_SHARE = 2;
    private static final int TO_TOAST = 3;
    private static final int TO_MAIN = 4;
    private static final int TO_BROWSER = 5;
    private static final int TO_LOGIN = 6;
    private static final int TO_WALLET_DETAIL = 7;
    private static final int TO_WALLET_INCOME = 8;
    private static final int TO_UER_BUY_RECORDS = 9;
    /**
     * 跳转到主界面指定页
     */
    private static final int TO_LOGIN_PAGE_INDEX = 4;

    private Context context;
    /**
     * Created once for the class and shared by all instances, so messages from every page go to
     * the same handler.
     */
    private static Handler handler = new MessageActionHandler();

    public static ActionCallback h5ActionCallBack;

    /**
     * This instance setter writes the static field, replacing any callback set by another
     * instance.
     */
    public void setH5ActionCallBack(ActionCallback h5ActionCallBack) {
        JSConfirm.h5ActionCallBack = h5ActionCallBack;
    }

    public JSConfirm(Context context) {
        this.context = context;
    }

    /**
     * 打开项目url
     */
    @JavascriptInterface
    public void open(String data) {
        // The page's raw string travels under _DATA and is not parsed here.
        Message msg = handler.obtainMessage(TO_OPEN, context);
        Bundle bundle = new Bundle();
        bundle.putString("_DATA", data);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * 购买
     */
    @JavascriptInterface
    public void buy() {
        Message msg = handler.obtainMessage(TO_BUY, context);
        msg.sendToTarget();
    }


    /**
     * 分享H5获取参数
     */
    @JavascriptInterface
    public void share(String params) throws Exception {
        // content and url are required: if either is missing or params isn't JSON, a JSONException
        // reaches the caller and nothing is sent. imageUrl and title are added only when present,
        // and the content text is stored under the dis key.
        JSONObject json = new JSONObject(params);
        Message msg = handler.obtainMessage(TO_SHARE, context);
        Bundle bundle = new Bundle();
        bundle.putString("dis", json.getString("content"));
        bundle.putString("url", json.getString("url"));
        if (json.has("imageUrl")) {
            bundle.putString("imageUrl", json.getString("imageUrl"));
        }
        if (json.has("title")) {
            bundle.putString("title", json.getString("title"));
        }
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * 提供H5调起Toast提示
     */
    @JavascriptInterface
    public void toast(String params) throws Exception {
        // Both msg and an integer type are required, and the JSON is parsed before any message is
        // built.
        JSONObject json = new JSONObject(params);
        Message msg = handler.obtainMessage(TO_TOAST, context);
        Bundle bundle = new Bundle();
        bundle.putString("msg", json.getString("msg"));
        bundle.putInt("type", json.getInt("type"));
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * 获取app需要的重要h5数据
     */
    @JavascriptInterface
    public String getData() {
        // Returns an empty string when logged out or when encryption throws; otherwise it returns
        // the session token encrypted by CryptoUtil with the key constant.
        String result = "";
        if (UserSession.isLoggedIn()) {
            String key = "YOUR_ENCRYPTION_KEY";
            try {
                result = CryptoUtil.encrypt(UserSession.getToken(), key);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 到达主界面某一index androidJS调用的接口
     */
    @JavascriptInterface
    public void toMain(int index) {
        Message msg = handler.obtainMessage(TO_MAIN, context);
        Bundle bundle = new Bundle();
        // The index is passed through unchecked for the handler to interpret.
        bundle.putInt("index", index);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * 从webview调到浏览器打开指定url
     */
    @JavascriptInterface
    public void openInBrowser(String url) {
        Message msg = handler.obtainMessage(TO_BROWSER, context);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * 从webview调到登陆界面
     */
    @JavascriptInterface
    public void toLogin() {
        Message msg = handler.obtainMessage(TO_LOGIN, context);
        msg.sendToTarget();
    }

    /**
     * 从App中跳转到钱包详情界面
     */
    @JavascriptInterface
    public void toWalletDetail() {
        Message msg = handler.obtainMessage(TO_WALLET_DETAIL, context);
        msg.sendToTarget();
    }

    /**
     * 从App中跳转到收益记录界面
     */
    @JavascriptInterface
    public void toWalletIncome() {
        Message msg = handler.obtainMessage(TO_WALLET_INCOME, context);
        msg.sendToTarget();
    }

    /**
     * 从App中跳转到购买记录界面
     */
    @JavascriptInterface
    public void toUerBuyRecords() {
        Message msg = handler.obtainMessage(TO_UER_BUY_RECORDS,context);
        msg.sendToTarget();
    }

    public interface ActionCallback {
        void onAction(int type);
    }
}
