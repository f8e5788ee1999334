/*
 * Orders investment records by addTime with the largest first, for the buy-date sort in
 * InvestRecordFragment.
 */
package unnamed;

import cn.peltanix.app.bean.InvestListBean;

import java.util.Comparator;

class AddTimeComparator implements Comparator<InvestListBean> {
    final InvestRecordFragment fragment;

    AddTimeComparator(final InvestRecordFragment investRecordFragment) {
        this.fragment = investRecordFragment;
    }

    @Override
    public int compare(final InvestListBean first, final InvestListBean second) {
        return compareAddTime(first, second);
    }

    /**
     * Returns -1 when first is later, 1 when it is earlier and 0 when they are equal. For example,
     * addTime 200 against 100 gives -1, so 200 sorts ahead.
     */
    public int compareAddTime(final InvestListBean first, final InvestListBean second) {
        int n;
        if (first.addTime > second.addTime) {
            n = -1;
        } else if (first.addTime < second.addTime) {
            n = 1;
        } else {
            n = 0;
        }
        return n;
    }
}
