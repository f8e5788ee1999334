/*
 * MessageDialog set up in its constructor as a one-button notice.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Tells the buyer about the cash red packet paid into the wallet with the purchase: one
 * "知道了" button that closes it.
 */
public class RedPacketDialog extends MessageDialog {

    public RedPacketDialog(Context context) {
        super(context);
        setTitle("恭喜您获得现金红包");
        setFirstButton("知道了", null);
        // secondButton is an inherited field; GONE also gives up its layout space, leaving only
        // the first button.
        secondButton.setVisibility(View.GONE);
    }
}
