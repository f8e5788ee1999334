/*
 * Describes a navigation action, usually parsed from JSON, and carries it out. toAction builds an
 * instance from a JSON string and falls back to a default action code. doAction then switches on
 * action and calls Navigator with the current activity and the fields that action needs. Tab
 * actions reuse the MainActivity already running, and several actions first check the user
 * session. An action of zero is the idle state and does nothing.
 */
package cn.peltanix.app.extra;

import android.os.Bundle;
import android.text.TextUtils;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.BaseBean;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.TicketFragment;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;

import com.google.gson.Gson;

import unnamed.ActionToolsTypeToken;
import unnamed.BankChooseDialog;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.UserSession;

/**
 * 处理action的工具类
 */
public class ActionTools extends BaseBean {

    private static final String TAG = "ActionTools";

    /**
     * Passed with title and id to Navigator.startProjectOrWalletDetail for project detail actions.
     */
    public int type;
    public int action;
    /**
     * Target record id, used for project details, shared web pages and purchase details; zero
     * means no record for purchase details.
     */
    public long id;
    public String url;
    public String title;
    public String content;
    public String text;
    /**
     * 编辑银行卡上的银行卡尾号
     */
    public String cardNo;

    private static final long serialVersionUID = 8805305776465357035L;

    /**
     * These codes are compared with the action field in doAction.
     */
    public static final int ACTION_RECOMMEND = 1;//推荐
    public static final int ACTION_PROJECT_LIST = 2;//项目列表
    public static final int ACTION_FIND = 3;//发现
    public static final int ACTION_MINE = 4;//我的
    public static final int ACTION_WEB = 5;//跳转到H5界面
    public static final int ACTION_PROJECT_DETAIL = 6;
    public static final int ACTION_BUY = 7;
    public static final int ACTION_PERSONAL = 8;//个人中心
    public static final int ACTION_MODIFY_BANK = 9;//编辑银行卡
    public static final int ACTION_INVITE = 11;//邀请
    public static final int ACTION_PERSONAL_MESSAGE = 12;//头条消息
    public static final int ACTION_WEB_WITH_SHARE = 13;//跳转到H5，可分享
    public static final int ACTION_COUPONS_LIST = 14;//卡券列表
    public static final int ACTION_LOGIN_AND_REGIST = 15;//登录注册
    public static final int ACTION_ACCUMULATED_INCOME = 16;//累积收益
    public static final int ACTION_WAILET_OUT_IN = 17;//钱包转入转出
    public static final int ACTION_BUY_DETAILS = 18;//用户购买记录详情

    /**
     * A null or empty string, or JSON that Gson can't parse, yields a blank instance, so callers
     * still get an object. An action of zero after parsing is replaced by defaultAction. With
     * defaultAction 5 and a JSON holding only url, the result is a web action; an explicit action
     * in the JSON wins.
     */
    public static ActionTools toAction(int defaultAction,String json){
        ActionTools tools;
        if (TextUtils.isEmpty(json)) {
            tools = new ActionTools();
        } else {
            try {
                Gson gson = new Gson();
                tools = gson.fromJson(json, new ActionToolsTypeToken().getType());
            } catch (Exception e) {
                tools = new ActionTools();
            }
        }
        tools.action = tools.action != 0 ? tools.action : defaultAction;
        return tools;
    }

    public void doAction() {
        // Zero means no action was set, so nothing happens.
        if (action == 0) {
            return;
        }
        // main is null when no MainActivity is alive; comparing it with the current activity tells
        // whether the user is already there.
        MainActivity main = (MainActivity) StoneApp.findActivity(MainActivity.class.getSimpleName());
        BaseActivity activity = (BaseActivity) StoneApp.getCurrentActivity();
        switch (action) {
            case ACTION_MINE:
                // Brings MainActivity forward when another screen is on top, then switches tabs on
                // the existing instance; if none exists yet, only the start call runs.
                if (main != activity) {
                    Navigator.startMain(activity);
                }
                if (main != null) {
                    main.selectTab(MainActivity.TAB_MINE);
                }
                break;
            case ACTION_WEB:
                if (!TextUtils.isEmpty(url)) {
                    Navigator.openWebPage(activity, url);
                }else{
                    Logger.d(TAG,"ACTION_WEB url为空");
                }
                break;
            case ACTION_PROJECT_DETAIL:
                Navigator.startProjectOrWalletDetail(activity, title, id, type);
                break;
            case ACTION_PERSONAL:
                //个人中心
                Navigator.startPersonal(activity);
                break;
            case ACTION_MODIFY_BANK:
                //编辑银行卡
                Navigator.startModifyBankInfo(activity,cardNo);
                break;
            case ACTION_WEB_WITH_SHARE:
                //跳转到H5，可分享
                if (!TextUtils.isEmpty(url)) {
                    Navigator.openWebPageWithId(activity, url, id);
                }else{
                    Logger.d(TAG,"ACTION_WEB_WITH_SHARE url为空");
                }
                break;
            case ACTION_INVITE:
                //邀请好友
                Navigator.openInvite(activity);
                break;
            case ACTION_FIND:
                //发现
                if(main != activity){
                    Navigator.startMain(activity);
                }
                if (main != null) {
                    main.selectTab(MainActivity.TAB_FIND);
                }
                break;
            case ACTION_COUPONS_LIST:
                //卡券
                if(UserSession.isLoggedIn()){
                    Navigator.startFragmentByClass(activity,TicketFragment.class);
                }
                break;
            case ACTION_LOGIN_AND_REGIST:
                //登录注册
                if (!UserSession.isLoggedIn()) {
                    Navigator.startLogin(activity,false);
                }
                break;
            case ACTION_RECOMMEND:
                if (main != activity) {
                    Navigator.startMain(activity);
                }
                if (main != null) {
                    main.selectTab(MainActivity.TAB_RECOMMEND);
                }
                break;
            case ACTION_WAILET_OUT_IN:
                if(UserSession.isLoggedIn()){
                    Bundle bundle = new Bundle();
                    // Tells the fragment to open in select mode, using the BankChooseDialog
                    // constant.
                    bundle.putInt("_TYPE",BankChooseDialog.MODE_SELECT);
                    Navigator.startFragment(activity,WalletInOutFragment.class, "", bundle);
                }


                break;
            case ACTION_PERSONAL_MESSAGE:
                Navigator.startMessage(activity, "消息中心");
                break;
            case ACTION_BUY_DETAILS:
                // Needs both a session and a non-zero id; otherwise nothing is opened.
                if (UserSession.isLoggedIn()&&id!=0) {
                    Navigator.startInvestDetailForResult(activity,id);
                }
                break;
            default:
                break;
        }
    }

}
