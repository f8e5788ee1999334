/*
 * Shows one fixed toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The note shown after a purchase that also opened the buyer's account: it tells them they can
 * now log in with their mobile number. Shown for the given number of seconds (more than two
 * shows the long toast).
 */
public class SuccessTipHelper {
    static final String TIP = "账户已开通，可使用手机号登录查看投资";

    public void showTip(Context context, int seconds) {
        // Toasts have only two lengths: 3 or more seconds gives LENGTH_LONG and 2 or fewer gives
        // LENGTH_SHORT, so the exact count is not kept.
        Toast.makeText(context, TIP, seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
