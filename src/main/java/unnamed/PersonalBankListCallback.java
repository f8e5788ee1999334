/*
 * Stores the loaded card list in the fragment's bankCards and redraws the card views from it; the
 * no-card error goes through the same redraw with a null list.
 */
package unnamed;

import java.util.List;

import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.ui.fragment.personal.PersonalFragment;

/**
 * Bank cards of the personal centre. Code 21016 (no card bound) empties the card row without a
 * message.
 */
public class PersonalBankListCallback extends ApiClient.AsyncCallback<List<BankResultBean.BankBean>> {
    final PersonalFragment fragment;

    public PersonalBankListCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<BankResultBean.BankBean> result) {
        fragment.bankCards = result;
        PersonalFragment.updateBankCardViewsOf(fragment);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (errorCode == ResultCodes.RC_21016) {
            // Null rather than an empty list, so updateBankCardViewsOf must handle null.
            fragment.bankCards = null;
            PersonalFragment.updateBankCardViewsOf(fragment);
        } else {
            // Other errors leave bankCards as it was and go to the base error handling.
            super.onError(errorCode, errorMessage);
        }
    }
}
