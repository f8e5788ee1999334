/*
 * Binds one InvestLogBean to the fragment_project_detail_invest_log_item layout. Its three text
 * views show formatTime(), proguardPhone() and getInvSucc() from the bean. No view is exposed
 * publicly; all three are private and change only when the bean is set. setInvestLog marks the
 * data dirty and requests a rebind. executeBindings writes every view through
 * DataBindingAdapters.setHtmlText.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.peltanix.app.bean.InvestLogBean;
import cn.peltanix.app.view.XTextView;

public class ProjectDetailInvestLogItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.BindingIncludes sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id map. Every view this class keeps sits in slots 0 to 3.
        sViewsWithIds = null;
    }

    // views
    private final XTextView timeText;
    private final XTextView succText;
    private final XTextView phoneText;
    // variables
    private InvestLogBean mInvestLog;

    /**
     * Bits: 0x1 is investLog, 0x2 everything. The constructor's invalidateAll replaces the -1
     * start value with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public ProjectDetailInvestLogItemBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, numbered 0 to 3. The three text views have their tags cleared once assigned.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.timeText = (XTextView) bindings[2];
        this.timeText.setTag(null);
        this.succText = (XTextView) bindings[3];
        this.succText.setTag(null);
        this.phoneText = (XTextView) bindings[1];
        this.phoneText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only id 7 is recognised. A value that is not an InvestLogBean throws ClassCastException
        // from the cast; null passes.
        switch (variableId) {
            case 7: {
                setInvestLog((InvestLogBean) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Setting null makes the next pass write null to all three views.
     */
    public void setInvestLog(InvestLogBean investLog) {
        this.mInvestLog = investLog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public InvestLogBean getInvestLog() {
        return mInvestLog;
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
            // Clearing under the lock means a bean set during this pass leaves its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        String investLogProguardPhone = null;
        String investLogFormatTime = null;
        String investLogInvSucc = null;
        InvestLogBean investLog = mInvestLog;

        // Mask 0x3 covers both the bean bit and the all bit. The first pass after construction
        // therefore runs this block even with no bean set.
        if ((dirtyFlags & 0x3L) != 0) {


            // Each getter is called once per pass, and only when a bean is present.
            if (investLog != null) {
                // read investLog.formatTime()
                investLogFormatTime = investLog.formatTime();
                // read investLog.proguardPhone()
                investLogProguardPhone = investLog.proguardPhone();
                // read investLog.invSucc
                investLogInvSucc = investLog.getInvSucc();
            }
        }
        // All three views are rewritten together, even if only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindingAdapters.setHtmlText(this.timeText, investLogFormatTime);
            DataBindingAdapters.setHtmlText(this.succText, investLogInvSucc);
            DataBindingAdapters.setHtmlText(this.phoneText, investLogProguardPhone);
        }
    }

    public static ProjectDetailInvestLogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }

    public static ProjectDetailInvestLogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        // Casts whatever BindingUtil.inflate produces for this layout, with the given parent and
        // attach flag passed through.
        return (ProjectDetailInvestLogItemBinding) BindingUtil.inflate(inflater, cn.peltanix.app.R.layout.fragment_project_detail_invest_log_item, root, attachToRoot, bindingComponent);
    }

    public static ProjectDetailInvestLogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }

    public static ProjectDetailInvestLogItemBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.peltanix.app.R.layout.fragment_project_detail_invest_log_item, null, false), bindingComponent);
    }

    public static ProjectDetailInvestLogItemBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    public static ProjectDetailInvestLogItemBinding bind(View view, BindingComponent bindingComponent) {
        // Any view not tagged for this layout, including an untagged one, is rejected with a
        // RuntimeException.
        if (!"layout/fragment_project_detail_invest_log_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectDetailInvestLogItemBinding(bindingComponent, view);
    }
}
