/*
 * Binds the fragment_pay_success_header layout to a BuySuccessFragment and a ProjectBean. Four
 * getters on the fragment supply four text views, and the project supplies only the end time for
 * endTimeText. Setters record a dirty bit and request a rebind. executeBindings takes a snapshot
 * of the bits and rewrites only the views fed by a changed source. The icon, the mark, the success
 * text and the ticket text have no bound value and are reachable only as public fields found
 * through sViewsWithIds.
 */
package unnamed;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.InvestSucInfoBean;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.ui.fragment.BuySuccessFragment;
import cn.peltanix.app.view.XTextView;
import cn.peltanix.app.view.ZoomTextView;

public class PaySuccessHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.BindingIncludes sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 9 come from these ids. Slots 1 to 5 are the bound text views and slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_success_icon, 6);
        sViewsWithIds.put(R.id.pay_success_mark, 7);
        sViewsWithIds.put(R.id.pay_success, 8);
        sViewsWithIds.put(R.id.tv_return_money_tiket, 9);
    }

    // views
    public final XTextView paySuccessText;
    public final ImageView payIcon;
    public final XTextView gainText;
    public final ZoomTextView payMarkText;
    public final XTextView principalText;
    public final XTextView tipText;
    public final TextView returnMoneyTicketText;
    public final XTextView endTimeText;
    public final XTextView titleText;
    // variables
    private BuySuccessFragment mFragment;
    private ProjectBean mProject;

    /**
     * Bits: 0x1 is the fragment, 0x2 the project, 0x8 everything. The -1 start value is replaced
     * by 0x8 in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public PaySuccessHeaderBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots, numbered 0 to 9. Only the five views that executeBindings writes have their
        // tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.paySuccessText = (XTextView) bindings[8];
        this.payIcon = (ImageView) bindings[6];
        this.gainText = (XTextView) bindings[2];
        this.gainText.setTag(null);
        this.payMarkText = (ZoomTextView) bindings[7];
        this.principalText = (XTextView) bindings[3];
        this.principalText.setTag(null);
        this.tipText = (XTextView) bindings[1];
        this.tipText.setTag(null);
        this.returnMoneyTicketText = (TextView) bindings[9];
        this.endTimeText = (XTextView) bindings[5];
        this.endTimeText.setTag(null);
        this.titleText = (XTextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes both masks, 0x9 and 0xa, so every bound view is rewritten on the
            // next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 sets the fragment and id 14 sets the project; other ids not handled here return
        // false. A value of the wrong type throws ClassCastException from the cast.
        switch (variableId) {
            case 4: {
                setFragment((BuySuccessFragment) variable);
                return true;
            }
            case 8: {
                return true;
            }
            case 14: {
                setProject((ProjectBean) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setInvestSucInfo(InvestSucInfoBean investSucInfo) {
    }

    public InvestSucInfoBean getInvestSucInfo() {
        return null;
    }

    /**
     * Marks only bit 0x1. The next pass re-reads all four fragment getters but leaves endTimeText
     * alone.
     */
    public void setFragment(BuySuccessFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public BuySuccessFragment getFragment() {
        return mFragment;
    }

    /**
     * Bit 0x2 affects only endTimeText. Null is allowed and produces a null end time.
     */
    public void setProject(ProjectBean project) {
        this.mProject = project;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public ProjectBean getProject() {
        return mProject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the same lock as the read, so setter calls made during
            // this pass set bits for the next pass.
            mDirtyFlags = 0;
        }
        String fragmentGetInvestInterestText = null;
        Spanned fragmentGetMoneyText = null;
        String fragmentProjectTitle = null;
        Spanned fragmentInterestText = null;
        String projectEndTime = null;
        ProjectBean project = mProject;
        BuySuccessFragment fragment = mFragment;

        // 0x9 is the fragment bit plus the all bit. Example: with dirtyFlags 0x2 after setProject,
        // 0x2 & 0x9 is 0, so the fragment's getters are not called at all.
        if ((dirtyFlags & 0x9L) != 0) {


            // Without a fragment, all four values stay null and are still passed to their views
            // below.
            if (fragment != null) {
                // read fragment.investInterestText
                fragmentGetInvestInterestText = fragment.getInvestInterestText();
                // read fragment.moneyText
                fragmentGetMoneyText = fragment.getMoneyText();
                // read fragment.projectTitle
                fragmentProjectTitle = fragment.getProjectTitle();
                // read fragment.interestText
                fragmentInterestText = fragment.getInterestText();
            }
        }
        // A null project yields a null end time; the update still happens rather than being
        // skipped.
        if ((dirtyFlags & 0xaL) != 0) {


            // read project.endTime
            projectEndTime = project != null ? project.getEndTime() : null;
        }
        // Same mask as the read above. The values are collected first, then all four fragment-fed
        // views are written together.
        if ((dirtyFlags & 0x9L) != 0) {

            // gainText from getInterestText(), principalText from getMoneyText(), tipText from
            // getProjectTitle(), and titleText from getInvestInterestText().
            this.gainText.setText(fragmentInterestText);
            this.principalText.setText(fragmentGetMoneyText);
            DataBindingAdapters.setHtmlText(this.tipText, fragmentProjectTitle);
            DataBindingAdapters.setHtmlText(this.titleText, fragmentGetInvestInterestText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            DataBindingAdapters.setHtmlText(this.endTimeText, projectEndTime);
        }
    }

    public static PaySuccessHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }

    public static PaySuccessHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        // Casts whatever BindingUtil.inflate returns for this layout resource, with the given
        // parent and attach flag passed through.
        return (PaySuccessHeaderBinding) BindingUtil.inflate(inflater, cn.peltanix.app.R.layout.fragment_pay_success_header, root, attachToRoot, bindingComponent);
    }

    public static PaySuccessHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }

    public static PaySuccessHeaderBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Without a parent the root's layout parameters are not applied. The detached view then
        // goes through the tag check in bind.
        return bind(inflater.inflate(cn.peltanix.app.R.layout.fragment_pay_success_header, null, false), bindingComponent);
    }

    public static PaySuccessHeaderBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    public static PaySuccessHeaderBinding bind(View view, BindingComponent bindingComponent) {
        // An untagged view or one from another layout fails here with a RuntimeException naming
        // the tag it found.
        if (!"layout/fragment_pay_success_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaySuccessHeaderBinding(bindingComponent, view);
    }
}
