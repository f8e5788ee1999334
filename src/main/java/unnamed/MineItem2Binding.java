/*
 * Binds one investment list entry to seven text views: project title, invested amount, fund,
 * status, rate, interest description and card text. setInvestList stores the entry, sets bit 0x1,
 * notifies observers and requests a rebind. executeBindings takes and clears the flags, and when
 * 0x1 or the invalidate-all bit 0x2 is set it reads all fields at once and writes every view. The
 * amount and fund go through the HTML text adapter, and the rest are set as plain text. The static
 * inflate and bind helpers build instances after checking the root's layout tag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.InvestListBean;
import cn.peltanix.app.view.XTextView;

public class MineItem2Binding extends ViewDataBinding {
    private static final ViewDataBinding.BindingIncludes includes = null;
    /**
     * No ID map is needed, because the eight views occupy slots 0 to 7 filled by mapBindings.
     */
    private static final SparseIntArray viewIndexMap = null;

    public final XTextView cardText;
    private final LinearLayout rootLayout;
    private final XTextView projectTitleText;
    private final XTextView investAmountText;
    private final XTextView fundText;
    private final XTextView statusText;
    private final XTextView rateText;
    private final XTextView interestDescText;

    private InvestListBean investList;
    // 0x1: invest list, 0x2: invalidate all
    private long mDirtyFlags = -1L;
    public MineItem2Binding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIndexMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.projectTitleText = (XTextView) bindings[1];
        this.projectTitleText.setTag("lth");
        this.investAmountText = (XTextView) bindings[3];
        this.investAmountText.setTag(null);
        this.fundText = (XTextView) bindings[4];
        this.fundText.setTag(null);
        this.statusText = (XTextView) bindings[5];
        this.statusText.setTag(null);
        this.rateText = (XTextView) bindings[6];
        this.rateText.setTag(null);
        this.interestDescText = (XTextView) bindings[7];
        this.interestDescText.setTag(null);
        // The card text comes from slot 2, between the title and the amount.
        this.cardText = (XTextView) bindings[2];
        this.cardText.setTag(null);
        setRootTag(root);
        // The 0x2 set here lies in the 0x3 mask, so the first pass writes every view even before
        // an entry is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
        // 6 is the only accepted variable ID. A value of another type throws ClassCastException on
        // the cast.
        case 6: {
            setInvestList((InvestListBean) variable);
            variableSet = true;
            break;
        }
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setInvestList(InvestListBean investList) {
        // Stored before the flag is set, so the rebind reads the new entry.
        this.investList = investList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public InvestListBean getInvestList() {
        return investList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statusDesc = null;
        String rate1 = null;
        // Stays 0.0 for a null entry, so the amount view then shows "0.0" rather than empty text.
        double investListInvSucc = 0.0;
        String fund = null;
        String projectTitle = null;
        String interestDesc = null;
        String cardLast = null;
        InvestListBean investList = this.investList;
        String investListInvSuccText;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entry leaves every string null, and the matching views are cleared.
                if (investList != null) {
                    statusDesc = investList.statusDesc;
                    rate1 = investList.getRate1();
                    investListInvSucc = investList.invSucc;
                    fund = investList.getFund();
                    projectTitle = investList.projectTitle;
                    interestDesc = investList.interestDesc;
                    cardLast = investList.cardLastString();
                }
                // Uses Java's double formatting. For example, 1500.0 becomes "1500.0", and
                // 10000000.0 becomes "1.0E7".
                investListInvSuccText = String.valueOf(investListInvSucc);
        } else {
                // Set only so the variable is assigned; the write step below is skipped under the
                // same condition.
                investListInvSuccText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextBindingAdapter.setText(this.projectTitleText, projectTitle);
                // The amount and fund are rendered as HTML, while the other five views take plain
                // text.
                DataBindingAdapters.setHtmlText(this.investAmountText, investListInvSuccText);
                DataBindingAdapters.setHtmlText(this.fundText, fund);
                TextBindingAdapter.setText(this.statusText, statusDesc);
                TextBindingAdapter.setText(this.rateText, rate1);
                TextBindingAdapter.setText(this.interestDescText, interestDesc);
                TextBindingAdapter.setText(this.cardText, cardLast);
        }
    }
    public static MineItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    public static MineItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        // Hands this layout to BindingUtil.inflate and casts its result.
        return (MineItem2Binding) BindingUtil.inflate(inflater, R.layout.fragment_mine_item2, root, attachToRoot, bindingComponent);
    }
    public static MineItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }
    public static MineItem2Binding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root's tag check applies.
        return bind(inflater.inflate(R.layout.fragment_mine_item2, null, false), bindingComponent);
    }
    public static MineItem2Binding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    public static MineItem2Binding bind(View view, BindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag, including a missing tag, throws
        // RuntimeException.
        if (!"layout/fragment_mine_item2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineItem2Binding(bindingComponent, view);
    }
}
