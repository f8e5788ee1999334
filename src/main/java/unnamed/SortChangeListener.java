/*
 * Sort-button listener for InvestRecordFragment. On a change, it re-sorts the list it was given,
 * in place, by the chosen button. It then stores the choice in the fragment's sortByBuyDate, so
 * later loads follow it.
 */
package unnamed;

import android.widget.RadioGroup;

import java.util.List;

class SortChangeListener implements RadioGroup.OnCheckedChangeListener {
    final InvestRecordFragment fragment;
    final List dataList;

    SortChangeListener(final InvestRecordFragment investRecordFragment, final List list) {
        this.fragment = investRecordFragment;
        this.dataList = list;
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        // A null list, or an id other than the two buttons, changes nothing.
        if (this.dataList != null) {
            if (checkedId == this.fragment.rbBuyDate.getId()) {
                // The sort runs before the flag is set; both happen in the same call.
                this.fragment.sortByAddTime(this.dataList);
                this.fragment.sortByBuyDate = true;
                return;
            }
            if (checkedId == this.fragment.rbExpireDate.getId()) {
                this.fragment.sortByDueDay(this.dataList);
                this.fragment.sortByBuyDate = false;
            }
        }
    }
}
