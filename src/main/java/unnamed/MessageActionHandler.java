/*
 * Runs page-triggered actions on the main looper: msg.what picks the action, msg.obj must be the
 * BaseActivity to act on, and the arguments come from the message's data Bundle. It opens an image
 * preview, wallet screens, share dialogs, toasts, main tabs, URLs or the login screen. Message
 * codes outside 0 to 9 are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.extra.JSConfirm;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;
import cn.peltanix.app.widget.AlbumShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MessageActionHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // The cast fails with ClassCastException when a sender puts anything other than a
        // BaseActivity in obj.
        final BaseActivity activity = (BaseActivity) msg.obj;

        switch (msg.what) {
            case 0:
                // 弹出图片预览
                String url = msg.getData().getString("_DATA");
                List<String> pictures = new ArrayList<>();
                pictures.add(url);

                Bundle bundle = new Bundle();
                // The single URL is wrapped in an ArrayList so the preview dialog gets a
                // Serializable list under the same _DATA key.
                bundle.putSerializable("_DATA", (Serializable) pictures);

                AlbumShowDialog alDialog = new AlbumShowDialog();
                alDialog.setArguments(bundle);
                FragmentTransaction transaction = activity.getFragmentTransaction(true);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                alDialog.show(transaction, "AlbumShowDialog");
                break;
            case 1:
                bundle = new Bundle();
                bundle.putInt("_TYPE", BankChooseDialog.MODE_SELECT);
                // Opened for a result with request code 2, so the activity's result handling must
                // match that code.
                Navigator.startFragmentForResult(activity, WalletInOutFragment.class, "", bundle, 2);
                break;
            case 2:
                String dis = msg.getData().getString("dis");
                String url1 = msg.getData().getString("url");
                String imageUrl = msg.getData().getString("imageUrl");
                String title = msg.getData().getString("title");
                // Arguments are read by fixed keys; a key that is missing yields null, which is
                // passed through to the share dialog as is.
                ShareDialog shareDialog = new ShareDialog(activity, 6, JSConfirm.h5ActionCallBack);
                shareDialog.setShareText(dis);
                shareDialog.setShareUrl(url1);
                shareDialog.setShareContent(title);
                shareDialog.setShareTitle(imageUrl);
                shareDialog.show();
                break;
            case 3:
                int type = msg.getData().getInt("type", 0);
                String toastMsg = msg.getData().getString("msg");
                // A type of 0 or a missing type gives a short toast; any other value gives a long
                // one.
                if (type == 0)
                    ToastUtils.showToast(toastMsg);
                else
                    ToastUtils.showLongToast(toastMsg);
                break;
            case 4:
                // Unboxing throws NullPointerException when "index" is missing. Index 4 does not
                // switch tabs; it only opens login when no user is logged in, and does nothing
                // otherwise.
                int index = (Integer) msg.getData().get("index");
                if (index != 4)
                    Navigator.startMainAtIndex(activity, index);
                else {
                    if (!UserSession.isLoggedIn())
                        Navigator.startLoginWithData(activity, false, true);
                }
                break;
            case 5:
                String url2 = (String) msg.getData().get("url");
                Navigator.openUrl(activity, url2);
                break;
            case 6:
                if (!UserSession.isLoggedIn())
                    Navigator.startLoginWithData(activity, false, true);
                break;
            case 7://跳转云端钱包
                Navigator.startWallet(activity, "云端钱包");
                break;
            case 8://跳转钱包收益
                // Shows the income page only to logged-in users and sends others to login instead.
                if (UserSession.isLoggedIn())
                    Navigator.startWalletIncome(activity, "收益");
                else
                    Navigator.startLoginWithData(activity, false, true);
                break;
            case 9://用户购买记录
                Navigator.startStoneList(activity, "用户购买记录", UserBuyListFragment.class, null);
                break;
        }
    }
}
