/*
 * Long-press handler on a bank card that opens ManagerCardFragment under the title "银行卡详情" with no
 * arguments, using the fragment's context.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.personal.ManagerCardFragment;
import cn.peltanix.app.ui.fragment.personal.PersonalFragment;

/**
 * A long press on a bank card of the personal centre opens the card details.
 */
public class BankCardLongClickListener implements View.OnLongClickListener {
    final PersonalFragment fragment;

    public BankCardLongClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        Navigator.startFragment(fragment.context, ManagerCardFragment.class, "银行卡详情", null);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
