/*
 * Orders investment records by dueDay ascending, so the nearest due day comes first, for the
 * expire-date sort in InvestRecordFragment.
 */
package unnamed;

import cn.peltanix.app.bean.InvestListBean;

import java.util.Comparator;

class DueDayComparator implements Comparator<InvestListBean> {
    final InvestRecordFragment fragment;

    DueDayComparator(final InvestRecordFragment investRecordFragment) {
        this.fragment = investRecordFragment;
    }

    @Override
    public int compare(final InvestListBean first, final InvestListBean second) {
        return compareDueDay(first, second);
    }

    /**
     * Returns 1 when first is later, -1 when it is earlier and 0 when they are equal. For example,
     * dueDay 3 against 10 gives -1, so 3 sorts first.
     */
    public int compareDueDay(final InvestListBean first, final InvestListBean second) {
        int n;
        if (first.dueDay > second.dueDay) {
            n = 1;
        } else if (first.dueDay < second.dueDay) {
            n = -1;
        } else {
            n = 0;
        }
        return n;
    }
}
