/*
 * Static helpers that build and launch intents for the app's screens. Most helpers target
 * CommonActivity and name the fragment to host in the "_CLASS" extra, with data under keys such as
 * "_TITLE", "_ID" or "_DATA". Those helpers end in startCommonIntent or
 * startCommonIntentForResult. When the caller is already a CommonActivity, the intent is handed to
 * its current fragment; otherwise the activity is started. A few helpers start MainActivity,
 * ScreenSlideActivity or SudokuUnlockActivity directly, or fire dial and view intents. Login is
 * opened for a result with request code 32768 wherever the caller is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import cn.peltanix.app.BaseFragment;
import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.GiftIncomeFragment;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.WalletIncomeFragment;
import cn.peltanix.app.bean.HomeTextInstructionBean;
import cn.peltanix.app.bean.InvestListBean;
import cn.peltanix.app.bean.MessageResultBean;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.ScreenSlideActivity;
import cn.peltanix.app.ui.SudokuUnlockActivity;
import cn.peltanix.app.ui.fragment.AlbumShowFragment;
import cn.peltanix.app.ui.fragment.AllAssetsFragment;
import cn.peltanix.app.ui.fragment.BuyFailedFragment;
import cn.peltanix.app.ui.fragment.CounterFragment;
import cn.peltanix.app.ui.fragment.FeedbackFragment;
import cn.peltanix.app.ui.fragment.ManagerGesturePassword;
import cn.peltanix.app.ui.fragment.ProjectDetailFragment;
import cn.peltanix.app.ui.fragment.SettingFragment;
import cn.peltanix.app.ui.fragment.WalletDetailFragment;
import cn.peltanix.app.ui.fragment.WalletFragment2;
import cn.peltanix.app.ui.fragment.base.StoneListFragment;
import cn.peltanix.app.ui.fragment.base.StonePagerFragment;
import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;
import cn.peltanix.app.ui.fragment.personal.InvestDetailFragment;
import cn.peltanix.app.ui.fragment.personal.LoginFragment;
import cn.peltanix.app.ui.fragment.personal.MessageFragment;
import cn.peltanix.app.ui.fragment.personal.ModifyBankInfoFragment;
import cn.peltanix.app.ui.fragment.personal.PersonalCoinFragment;
import cn.peltanix.app.ui.fragment.personal.PersonalFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds no state; every method is static.
 */
public class Navigator {

    /**
     * Starts SudokuUnlockActivity directly, not through CommonActivity. SINGLE_TOP delivers the
     * intent to an instance already at the top of the stack instead of stacking a second one.
     */
    public static void startSudokuUnlock(Context context,int type) {
        Intent it = new Intent(context, SudokuUnlockActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.putExtra("_TYPE",type);
        context.startActivity(it);
    }

    /**
     * Goes through startCommonIntent, which asks for a result with code 32768 because the target
     * is LoginFragment.
     */
    public static void startLogin(Context context,boolean isJump) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", LoginFragment.class);
        startCommonIntent(context, intent);
    }

    /**
     * Adds the type as the int extra "_TYPEOF".
     */
    public static void startLoginWithType(Context context,int type) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", LoginFragment.class);
        intent.putExtra("_TYPEOF", type);
        startCommonIntent(context, intent);
    }

    /**
     * The list is stored as a Serializable extra under "_TEXTBEAN", next to the type under
     * "_TYPEOF".
     */
    public static void startLoginWithTextBeans(Context context,int type,ArrayList<HomeTextInstructionBean.Msg3Bean> textBeans) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", LoginFragment.class);
        intent.putExtra("_TYPEOF", type);
        intent.putExtra("_TEXTBEAN", textBeans);
        startCommonIntent(context, intent);
    }

    /**
     * isGift travels as the boolean extra "_DATA".
     */
    public static void startLoginWithData(Context context,boolean isJump,boolean isGift) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", LoginFragment.class);
        intent.putExtra("_DATA", isGift);
        startCommonIntent(context, intent);
    }

    public static void startGesturePassword(Context context) {
        Intent it = new Intent(context, CommonActivity.class);
        it.putExtra("_CLASS", ManagerGesturePassword.class);
        startCommonIntent(context, it);
    }


    /**
     * The whole ProjectBean goes under the key "PROJECTNEAM". The receiving side has to read that
     * exact spelling.
     */
    public static void startCounter(Context context, ProjectBean projectBean) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", CounterFragment.class);
        intent.putExtra("PROJECTNEAM", projectBean);
        startCommonIntent(context, intent);
    }

    /**
     * Starts ScreenSlideActivity directly, with no flags.
     */
    public static void startScreenSlide(Context context) {
        context.startActivity(new Intent(context, ScreenSlideActivity.class));
    }

    /**
     * SINGLE_TOP reuses MainActivity when it is already on top, so returning home does not stack
     * another copy.
     */
    public static void startMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The index is sent as a String, so 2 becomes "2". A reader has to use getStringExtra, not
     * getIntExtra.
     */
    public static void startMainAtIndex(Context context, int index) {
        Intent i = new Intent(context,MainActivity.class);
        i.putExtra("index", index + "");
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    /**
     * 打开项目
     */
    public static void openProject(Context context, ProjectBean project) {
        // When isH5 is 1, the project opens as a web page addressed by its id. If the user is
        // logged in, the session token is encrypted and appended as "&data=". If encryption
        // throws, result keeps its last assigned value: empty before the encrypt call, or the bare
        // ciphertext if only the prefixing step failed. The return keeps the native branches below
        // from also running.
        if(project.isH5 == 1){
            String result = "";
            try {
                if(UserSession.isLoggedIn()){
                    result = CryptoUtil.encrypt(UserSession.getToken(),"CHANGEME");
                    result = "&data=" + result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = "https://wap.finance-app.example/AppBlock/pdetail?id="+project.id+result;
            openWebPage(context, url);
            return;
        }
        // Placeholder projects branch on clickAction: 1 opens wallet detail, 2 opens the wallet
        // web page, and 3 opens login. Any other value opens nothing.
        if (ProjectListRenderer.isPlaceholder(project)) {
            if(project.clickAction == 1) {
                startWalletDetail(context, project.title, project.id, project.type);
            }else if(project.clickAction == 2){
                openWebPage(context, "https://wap.finance-app.example/AppBlock/wallet.html");
            }else if(project.clickAction == 3){
                startLogin(context,false);
            }
        } else {
            // A regular project opens its detail screen. Inside startProjectOrWalletDetail, an id
            // of -1 selects the wallet fragment instead.
            startProjectOrWalletDetail(context, project.title, project.id, project.type);
        }
    }

    /**
     * The id is a long extra, so the reader has to use getLongExtra to get it back.
     */
    public static void startWalletDetail(Context context, String title,long id,int type) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", WalletDetailFragment.class);
        intent.putExtra("_TYPE", type);
        intent.putExtra("_TITLE", title);
        intent.putExtra("_ID", id);
        startCommonIntent(context, intent);
    }

    public static void startWallet(Context context, String title) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", WalletFragment2.class);
        intent.putExtra("_TITLE",title);
        startCommonIntent(context, intent);
    }

    /**
     * An id of -1 marks the wallet entry. For example, id -1 opens WalletDetailFragment and id
     * 1057 opens ProjectDetailFragment, and both get the same three extras.
     */
    public static void startProjectOrWalletDetail(Context context, String title,long id,int type) {
        Intent intent = new Intent(context, CommonActivity.class);
        if (id == -1) {
            intent.putExtra("_CLASS", WalletDetailFragment.class);
        } else {
            intent.putExtra("_CLASS", ProjectDetailFragment.class);
        }
        intent.putExtra("_TYPE", type);
        intent.putExtra("_TITLE", title);
        intent.putExtra("_ID", id);
        startCommonIntent(context, intent);
    }

    public static void startProjectDetail(Context context, String title,long id,int type, int boduAll) {
        Intent intent = new Intent(context, CommonActivity.class);
        // ProjectDetailFragment is stored as "_CLASS" only when boduAll equals 18.
        if (boduAll == 18) {
            intent.putExtra("_CLASS", ProjectDetailFragment.class);
        }
        intent.putExtra("_TYPE", type);
        intent.putExtra("_TITLE", title);
        intent.putExtra("_ID", id);
        startCommonIntent(context, intent);
    }

    /**
     * Uses the same id rule as startProjectOrWalletDetail, but sends only "_ID", with no title or
     * type.
     */
    public static void startDetailById(Context context,long id) {
        Intent intent = new Intent(context, CommonActivity.class);
        if (id == -1) {
            intent.putExtra("_CLASS", WalletDetailFragment.class);
        } else {
            intent.putExtra("_CLASS", ProjectDetailFragment.class);
        }
        intent.putExtra("_ID", id);
        startCommonIntent(context, intent);
    }

    /**
     *  打开买入记录
     */
    public static void openInvest(Context context, InvestListBean invest) {
        // When termType is 1, the record opens natively with the bean itself. Any other termType
        // opens the purchase web page by record id, with the encrypted session token appended as
        // "&data=". If encryption throws, the token part is left off.
        if (invest.termType == 1) {
            startInvestDetail(context, invest);
        } else {
            String result = "";
            try {
                result = CryptoUtil.encrypt(UserSession.getToken(), "CHANGEME");
                result = "&data="+result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = "https://wap.finance-app.example/AppBlock/pbuydetail?id="+invest.id+result;
            openWebPage(context, url);
        }
    }

    public static void startFeedback(Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", FeedbackFragment.class);
        startCommonIntent(context, intent);
    }

    public static void startBuyFailed(Context context, String error_msg) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", BuyFailedFragment.class);
        intent.putExtra("ERROR_MSG", error_msg);
        startCommonIntent(context, intent);
    }

    public static void startSettings(Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", SettingFragment.class);
        startCommonIntent(context, intent);
    }

    public static void startPersonal(Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", PersonalFragment.class);
        startCommonIntent(context, intent);
    }

    /**
     * The title goes under "_WALLETTATLE", not under "_TITLE" as on the other screens.
     */
    public static void startAllAssets(Context context, String title) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", AllAssetsFragment.class);
        intent.putExtra("_WALLETTATLE", title);
        startCommonIntent(context, intent);
    }

    public static void startModifyBankInfo(Context context, String cardId) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CARD", cardId);
        intent.putExtra("_CLASS", ModifyBankInfoFragment.class);
        startCommonIntent(context, intent);
    }

    /**
     * A null bean is replaced by an empty InvestListBean, so "_SER_DATA" is always present in the
     * intent.
     */
    public static void startInvestDetail(Context context, InvestListBean data) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", InvestDetailFragment.class);
        intent.putExtra("_SER_DATA", data == null ? new InvestListBean() : data);
        startCommonIntent(context, intent);
    }

    public static void startInvestDetailForResult(Activity context, long id) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", InvestDetailFragment.class);
        intent.putExtra("_ID", id);
        startCommonIntent(context, intent);
    }


    /**
     * Shows a message in WebPowerfulFragment. A null or empty url is replaced by a fixed
     * activities address followed by the message id; for example, id 42 gives that base path
     * ending in 42.
     */
    public static void startMessageDetail(Context context, MessageResultBean.MessageBean data) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_TITLE", data.title);
        String url = data.url;
        if (TextUtils.isEmpty(data.url)) {
            url = "http://img2.media-cdn.example/app/mobile/activities/" + data.id;
        }
        intent.putExtra("_ID", data.id);
        intent.putExtra("_IS_ACTIVITIES", true);
        intent.putExtra("_CLASS", WebPowerfulFragment.class);
        intent.putExtra("_DATA", url);
        startCommonIntent(context, intent);
    }

    /**
     * This is the plain web entry: the url goes under "_DATA", and "_IS_ACTIVITIES" is set to
     * true.
     */
    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", WebPowerfulFragment.class);
        intent.putExtra("_DATA", url);
        intent.putExtra("_IS_ACTIVITIES", true);
        startCommonIntent(context, intent);
    }

    /**
     * When isWallet is 0, "_IS_ACTIVITIES" is false; any other value, such as 1 or -1, makes it
     * true.
     */
    public static void openWebPageWithActivityFlag(Context context, String url,int isWallet) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", WebPowerfulFragment.class);
        intent.putExtra("_DATA", url);
        if(isWallet ==0){
            intent.putExtra("_IS_ACTIVITIES", false);
        }else{
            intent.putExtra("_IS_ACTIVITIES", true);
        }
        startCommonIntent(context, intent);
    }
    /**
     * Unlike openWebPage, this adds "_TITLE" and does not put "_IS_ACTIVITIES" at all.
     */
    public static void openWebPageWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", WebPowerfulFragment.class);
        intent.putExtra("_DATA", url);
        intent.putExtra("_TITLE", title);
        startCommonIntent(context, intent);
    }

    /**
     * Passes isAnim as "_ANIM" and leaves "_IS_ACTIVITIES" unset.
     */
    public static void openWebPageAnimated(Context context, String url,boolean isAnim) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", WebPowerfulFragment.class);
        intent.putExtra("_DATA", url);
        intent.putExtra("_ANIM", isAnim);
        startCommonIntent(context, intent);
    }

    /**
     * Works like openWebPage, with an added long "_ID".
     */
    public static void openWebPageWithId(Context context, String url,long id) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", WebPowerfulFragment.class);
        intent.putExtra("_DATA", url);
        intent.putExtra("_ID", id);
        intent.putExtra("_IS_ACTIVITIES", true);
        startCommonIntent(context, intent);
    }

    public static void startPersonalCoin(Context context) {
        Intent i = new Intent(context, CommonActivity.class);
        i.putExtra("_CLASS", PersonalCoinFragment.class);
        startCommonIntent(context, i);
    }

    public static void openCustomerService(Context context) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // In Calendar, DAY_OF_WEEK is 1 for Sunday and 7 for Saturday, which the weekend test
        // below relies on.
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        // outside service hours (9-20 on weekdays, 9-17 on weekends) fall back to feedback
        if (hour < 9 || hour > 20 || ((week == 7 || week == 1) && (hour < 9 || hour > 17))) {
            // For example, a Saturday at 18:30 has hour 18, which is above 17, so it opens
            // feedback. A Tuesday at 20:45 has hour 20, which is not above 20, so it dials.
            Navigator.startFeedback(context);
            return;
        }

        // ACTION_DIAL only fills the number into the dialer; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String phone = StoneApp.getInstance().getAppConfigManager().getPlatformContactPhone();
        // A null or empty configured phone falls back to a fixed service number.
        if (!TextUtils.isEmpty(phone)) {
            intent.setData(Uri.parse("tel:" + phone));
        } else {
            intent.setData(Uri.parse("tel:" + "400-0000-000"));
        }
        context.startActivity(intent);
    }

    /**
     * The type bound requires the adapter class to be both a BaseAdapter and a ListCallbacks. The
     * Class object is passed as the Serializable extra "LIST_ADAPTER".
     */
    public static <T extends BaseAdapter & ListCallbacks> void startStoneList(Context context, String title, Class<T> adapterClass, Bundle b) {
        Intent i = new Intent(context, CommonActivity.class);
        if (b == null) {
            b = new Bundle();
        }
        // The caller's extras are copied first, so "_CLASS" and "_TITLE", put afterwards,
        // overwrite any keys of the same name in b.
        i.putExtras(b);
        i.putExtra("_CLASS", StoneListFragment.class);
        i.putExtra("_TITLE", title);
        i.putExtra("LIST_ADAPTER", adapterClass);
        startCommonIntent(context, i);
    }

    /**
     * The cast selects the Serializable putExtra overload. It throws ClassCastException if the
     * List implementation is not Serializable; ArrayList is.
     */
    public static void startAlbumShow(Context context, List<String> data, String title) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", AlbumShowFragment.class);
        intent.putExtra("_DATA", (Serializable)data);
        intent.putExtra("_TITLE", title);
        startCommonIntent(context, intent);
    }

    public static void startWalletIncome(Context context, String title) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", WalletIncomeFragment.class);
        intent.putExtra("_TITLE", title);
        startCommonIntent(context, intent);
    }

    public static void startGiftIncome(Context context, String title) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", GiftIncomeFragment.class);
        intent.putExtra("_TITLE", title);
        startCommonIntent(context, intent);
    }

    public static void startMessage(Context context, String title) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", MessageFragment.class);
        intent.putExtra("_TITLE", title);
        startCommonIntent(context, intent);
    }

    public static void startPagerFragment(Context context, StonePagerFragment.PagerTab tabs, String title, Bundle bundle, int request_code) {
        Intent intent = new Intent(context, CommonActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        // As in startStoneList, the caller's bundle goes in first, so the fixed keys put after it
        // win.
        intent.putExtras(bundle);
        intent.putExtra("_CLASS", StonePagerFragment.class);
        intent.putExtra("_DATA", (Serializable) tabs);
        intent.putExtra("_TITLE", title);
        startCommonIntentForResult(context, intent, request_code);
    }

    /**
     * General entry for any BaseFragment subclass. A null bundle becomes an empty one before its
     * extras are copied.
     */
    public static void startFragment(Context context, Class<? extends BaseFragment> fragmentClass, String title,Bundle bundle) {
        Intent intent = new Intent(context, CommonActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        intent.putExtra("_CLASS", fragmentClass);
        intent.putExtra("_TITLE", title);
        startCommonIntent(context, intent);
    }

    /**
     * Routes through startCommonIntentForResult so that request_code reaches the caller, except
     * that LoginFragment is requested with 32768 instead.
     */
    public static void startFragmentForResult(Context context, Class<? extends BaseFragment> fragmentClass, String title, Bundle bundle, int request_code) {
        Intent intent = new Intent(context, CommonActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        intent.putExtra("_CLASS", fragmentClass);
        intent.putExtra("_TITLE", title);
        startCommonIntentForResult(context, intent, request_code);
    }

    /**
     * Opens the invite page with "_ANIM" set to true.
     */
    public static void openInvite(Context context){
        openWebPageAnimated(context, "https://h5.finance-app.example/build/html/invite/app_invite_index.html", true);
    }

    @SuppressWarnings("unchecked")
    private static void startCommonIntent(Context context, Intent intent) {
        // Each caller puts "_CLASS" before calling this, so getExtras() has a bundle. The
        // unchecked cast assumes that value is a BaseFragment subclass.
        Class<? extends BaseFragment> fragmentClass = (Class<? extends BaseFragment>) intent
                .getExtras().getSerializable("_CLASS");
        // Inside a CommonActivity, the intent's component is rewritten to the fragment class and
        // handed to the current fragment, not to startActivity. Login goes with code 32768;
        // anything else goes without a request code.
        if (context instanceof CommonActivity) {
            BaseFragment f = ((CommonActivity) context).getCurrentFragment();
            intent.setClass(context, fragmentClass);
            if (fragmentClass == LoginFragment.class) {
                f.startFragmentFromIntentForResult(intent, 32768);
            } else {
                f.startFragmentFromIntent(intent);
            }
        } else {
            // NEW_TASK lets a non-Activity context, such as the application, start an activity. An
            // Activity starts without it, since a start for a result in a new task is cancelled at once.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Only an Activity can receive a result, so login started from another Context is
            // launched without one.
            if (fragmentClass == LoginFragment.class && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 32768);
            } else {
                context.startActivity(intent);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void startCommonIntentForResult(Context context, Intent intent, int request_code) {
        // Mirrors startCommonIntent, except that non-login targets use the caller's request_code.
        Class<? extends BaseFragment> fragmentClass = (Class<? extends BaseFragment>) intent
                .getExtras().getSerializable("_CLASS");
        if (context instanceof CommonActivity) {
            BaseFragment f = ((CommonActivity) context).getCurrentFragment();
            intent.setClass(context, fragmentClass);
            if (fragmentClass == LoginFragment.class) {
                f.startFragmentFromIntentForResult(intent, 32768);
            } else {
                f.startFragmentFromIntentForResult(intent, request_code);
            }
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (fragmentClass == LoginFragment.class && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 32768);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, request_code);
            }
        }
    }

    /**
     * Opens the given fragment with no title or data extras.
     */
    public static void startFragmentByClass(Context context, Class<? extends BaseFragment> tClass) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("_CLASS", tClass);
        startCommonIntent(context, intent);
    }

    /**
     * Bypasses CommonActivity: ACTION_VIEW lets the system pick an app for the URI, such as a
     * browser for an http link.
     */
    public static void openUrl(Context context,String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    public static void startMainWithFragment(Context context, Class<? extends BaseFragment> tClass) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("_CLASS", tClass);
        startCommonIntent(context, intent);
    }
}
