/*
 * Loads the invite screen's big-customer details and updates the screen from them. On success the
 * bean is stored, its layout is shown and the invite background is set. A share URL is built when
 * possible, and a QR code is generated from the fragment's share URL.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.BigCustomerAndCodeBean;
import cn.peltanix.app.ui.fragment.InviteFriendFragment;

import com.luki.x.task.AsyncResult;

public class InviteDetailCallback extends ApiClient.AsyncCallback {
    final InviteFriendFragment fragment;

    public InviteDetailCallback(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        showBigCustomer((BigCustomerAndCodeBean) data);
    }

    public void showBigCustomer(BigCustomerAndCodeBean bigCustomer) {
        InviteFriendFragment.setBigCustomer(fragment, bigCustomer);
        InviteFriendFragment.getBigCursorLayout(fragment).setVisibility(View.VISIBLE);
        InviteFriendFragment.getInviteLayout(fragment).setBackgroundResource(R.drawable
                .invite_background);
        // The URL is rebuilt only when both the phone number and the bean just stored exist.
        // Otherwise the share URL the fragment already holds is used for the QR code.
        if (InviteFriendFragment.getPhoneNum(fragment) != null && InviteFriendFragment.getBigCustomer(fragment) != null) {
            // For example, phone P and invitation code C give the invitation page with
            // ydjrphone=P&ydjrcode=C as its query.
            InviteFriendFragment.setShareUrl(fragment, "https://h5.example/build/html/invitation/index.html?ydjrphone=" + InviteFriendFragment.getPhoneNum(fragment) +
                    "&ydjrcode=" + InviteFriendFragment.getBigCustomer(fragment).invitationCode);
        }
        fragment.generateQrCode(InviteFriendFragment.getShareUrl(fragment));
        fragment.hideLoading();
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
        // Loading is hidden after the base class has handled the result, so the spinner also
        // clears on paths that never reach showBigCustomer.
        fragment.hideLoading();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
    }
}
