package unnamed;

import android.content.Context;
import android.os.Bundle;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class ActionRouter {


    public static void routeAction(String action, Context context) {

        MainActivity mainActivity = (MainActivity) StoneApp.findActivity(MainActivity.class.getSimpleName());
        BaseActivity baseActivity = (BaseActivity) StoneApp.getCurrentActivity();

        // Splits on a literal "$", since the regex escape stops it from acting as an anchor.
        String[] actions = action.split("\\$");
        // A single part is a navigation keyword, matched by substring in the order login, index,
        // invest, and the first match wins. More parts open the share dialog.
        if (actions.length == 1) {  //不分享
            //解析action
            if (actions[0].contains("login")) {
                if (!UserSession.isLoggedIn()) {
                    Navigator.startLogin(context, false);
                }
            } else if (actions[0].contains("index")) {
                // Main is started only when another activity is in front. The recommend tab is then
                // selected if a MainActivity exists.
                if (mainActivity != baseActivity) {
                    Navigator.startMain(baseActivity);
                }
                if (mainActivity != null) {
                    mainActivity.selectTab(MainActivity.TAB_RECOMMEND);
                }
            } else if (actions[0].contains("invest")) {
                Bundle bundle = new Bundle();
                bundle.putInt("_TYPE", WithdrawType.MODE_SELECT);
                Navigator.startFragmentForResult(context, WalletInOutFragment.class, "", bundle, 2);
            }
        } else {
            ShareDialog dialog = new ShareDialog(context, 3);
            // Part 4 is the share URL and part 2 the share text; a shorter action leaves them unset.
            dialog.setShareUrl(actions.length > 4 ? actions[4] : null);
            dialog.setShareText(actions.length > 2 ? actions[2] : null);
            dialog.show();
        }
    }

}
