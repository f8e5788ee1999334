/*
 * Holds app-wide settings that come from the server: a ticket switch kept only in memory, and an
 * account-monitor text and several images and phone values kept in SharedPrefs so they survive
 * restarts. The constructor loads the saved values, and the setters write only non-empty values
 * back. fetchAppConfig starts the request, and ConfigFetchCallback then feeds the response into
 * the instance that StoneApp holds through these setters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.peltanix.app.bean.AppConfigBean;

public class AppConfigManager {

    private final static String TAG = AppConfigManager.class.getSimpleName();
    //共享数据的寄存器
    private final static SharedPrefs PREFS = SharedPrefs.getDefault();

    /**
     * The ticket switch starts from this value at every construction and is never persisted, so it
     * is false after each restart until setTicketSwitchOpen is called.
     */
    public static final Boolean DEFAULT_SWITCH = false;   //体验券开关默认值

    private boolean ticketSwitchOpen;//体验券使用开关
    private String accountMonitor;//平台账户资金监控
    private Context context;
    public  String iconUrlSecurity;//平台安全认证图
    /**
     * Static but written by every constructor, so it holds the default display width measured by
     * the most recently created instance.
     */
    public static int screenWidth;

    public AppConfigManager(Context context) {
        this.context = context;
        this.ticketSwitchOpen = DEFAULT_SWITCH;
        // Falls back to the built-in monitoring text until a server value has been saved under the
        // same key.
        this.accountMonitor=PREFS.get("accountMonitor","平台账户资金由国有银行实时监管");
        this.iconUrlSecurity=PREFS.get("iconUrlSecurity","");
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public void setTicketSwitchOpen(boolean open) {
        Log.d(TAG, "setTicketSwitchOpen:" + open);
        this.ticketSwitchOpen = open;
    }

    /**
     * A null or empty value is ignored, so a response missing this field keeps the previous text
     * in memory and in prefs.
     */
    public void setAccountMonitor(String accountMonitor){
        if(!TextUtils.isEmpty(accountMonitor)) {
            this.accountMonitor = accountMonitor;
            PREFS.put("accountMonitor", accountMonitor);
        }
    }
    public String getAccountMonitor() {
        return accountMonitor;
    }

    public String getIconUrlSecurity() {
        return iconUrlSecurity;
    }

    public void setIconUrlSecurity(String iconUrlSecurity) {
        if(!TextUtils.isEmpty(iconUrlSecurity)) {
            this.iconUrlSecurity = iconUrlSecurity;
            PREFS.put("iconUrlSecurity", iconUrlSecurity);
        }
    }

    /**
     * Only stored in prefs, never cached in a field, so the getter always reads prefs again; null
     * or empty input leaves the old value.
     */
    public void setPlatformContactPhone(String platformContactPhone){
        if(!TextUtils.isEmpty(platformContactPhone)) {
            PREFS.put("platformContactPhone", platformContactPhone);
        }
    }
    /**
     * Returns an empty string until a non-empty phone has been saved.
     */
    public String getPlatformContactPhone(){
        return PREFS.get("platformContactPhone","");
    }

    public void setPlatformContactPhoneImg(String platformContactPhoneImg){
        if(!TextUtils.isEmpty(platformContactPhoneImg)) {
            PREFS.put("platformContactPhoneImg", platformContactPhoneImg);
        }
    }
    public String getPlatformContactPhoneImg(){
        return PREFS.get("platformContactPhoneImg","");
    }


    public boolean isTicketSwitchOpen() {
        Log.d(TAG, "ismTicketSwitchOpen:" + ticketSwitchOpen);
        return ticketSwitchOpen;
    }

    /**
     * 请求接口获取全局配置
     */
    public static void fetchAppConfig(ApiClient<AppConfigBean> client,AppConfigCallback callback) {
        // Wraps the caller's callback so the response is first copied into the StoneApp manager
        // before the caller hears of it.
        ApiRequests.getAppConfig(client,new ConfigFetchCallback(callback));
    }

    //配置请求的回调接口
    public interface AppConfigCallback {
        void onResult(boolean success, AppConfigBean bean);
    }
}
