/*
 * Binds a wallet header to a ProductRateLineBean, filling four texts from its interestDesc and its
 * first three labels. setRateLine stores the bean, sets dirty bit 0x1 under the lock and asks for
 * a rebind, while invalidateAll sets 0x4. executeBindings takes and clears the bits and rewrites
 * the four texts when either is set. The constructor reads 19 views by slot. The chart, radio
 * buttons, web view, progress bar and other id-only views are exposed as fields for callers to
 * drive, and nothing in this class writes to them. Static inflate and bind create instances, and
 * bind checks the root's layout tag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.R;

public class WalletHeader2Binding extends ViewDataBinding  {

    private static final BindingIncludes sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no bound value to slots 5 to 18 of the 19-entry bindings
        // array; slots 0 to 4 are the root and the four bound texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_left, 5);
        sViewsWithIds.put(R.id.wallet_interest_rate, 6);
        sViewsWithIds.put(R.id.tvPlus, 7);
        sViewsWithIds.put(R.id.tvAddrate, 8);
        sViewsWithIds.put(R.id.tvAddratePrecent, 9);
        sViewsWithIds.put(R.id.ra_all, 10);
        sViewsWithIds.put(R.id.rb_seven, 11);
        sViewsWithIds.put(R.id.rb_month, 12);
        sViewsWithIds.put(R.id.rb_thrid_month, 13);
        sViewsWithIds.put(R.id.rb_since, 14);
        sViewsWithIds.put(R.id.wallet_chart, 15);
        sViewsWithIds.put(R.id.wallet_detail_laod, 16);
        sViewsWithIds.put(R.id.xWebView, 17);
        sViewsWithIds.put(R.id.wallet_detail_fail, 18);
    }
    /**
     * Bits: 0x1 rate line, 0x4 full refresh; their union 0x5 gates the whole pass.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView chartIcon;
    private final android.widget.LinearLayout rootLayout;
    private final cn.peltanix.app.view.XTextView titleText;
    private final cn.peltanix.app.view.XTextView timeText;
    public final android.widget.RadioGroup rateGroup;
    public final android.widget.RadioButton monthRadio;
    public final android.widget.RadioButton sevenDayRadio;
    public final android.widget.RadioButton sinceRadio;
    public final android.widget.RadioButton thirdMonthRadio;
    public final cn.peltanix.app.view.XTextView addRateText;
    public final cn.peltanix.app.view.XTextView addRatePercentText;
    public final cn.peltanix.app.view.XTextView interestDescText;
    public final cn.peltanix.app.view.XTextView plusText;
    public final cn.peltanix.app.view.XTextView interestLabelText;
    public final lecho.lib.hellocharts.view.LineChartView chart;
    public final android.widget.TextView detailFailText;
    public final android.widget.ProgressBar loadingBar;
    public final cn.peltanix.app.view.XTextView interestRateText;
    public final cn.peltanix.app.view.XWebView webView;

    public WalletHeader2Binding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 19 covers slots 0 to 18, the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.chartIcon = (android.widget.ImageView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.titleText = (cn.peltanix.app.view.XTextView) bindings[2];
        this.titleText.setTag(null);
        this.timeText = (cn.peltanix.app.view.XTextView) bindings[3];
        this.timeText.setTag(null);
        this.rateGroup = (android.widget.RadioGroup) bindings[10];
        this.monthRadio = (android.widget.RadioButton) bindings[12];
        this.sevenDayRadio = (android.widget.RadioButton) bindings[11];
        this.sinceRadio = (android.widget.RadioButton) bindings[14];
        this.thirdMonthRadio = (android.widget.RadioButton) bindings[13];
        this.addRateText = (cn.peltanix.app.view.XTextView) bindings[8];
        this.addRatePercentText = (cn.peltanix.app.view.XTextView) bindings[9];
        // Tags are cleared only on slots 1 to 4, the four texts that executeBindings writes.
        this.interestDescText = (cn.peltanix.app.view.XTextView) bindings[1];
        this.interestDescText.setTag(null);
        this.plusText = (cn.peltanix.app.view.XTextView) bindings[7];
        this.interestLabelText = (cn.peltanix.app.view.XTextView) bindings[4];
        this.interestLabelText.setTag(null);
        this.chart = (lecho.lib.hellocharts.view.LineChartView) bindings[15];
        this.detailFailText = (android.widget.TextView) bindings[18];
        this.loadingBar = (android.widget.ProgressBar) bindings[16];
        this.interestRateText = (cn.peltanix.app.view.XTextView) bindings[6];
        this.webView = (cn.peltanix.app.view.XWebView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which the 0x5 mask includes, so the next pass rewrites all four
                // texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 13 sets the rate line. Id 17 returns true without storing anything, as does the empty
        // setClickHandler.
        switch(variableId) {
            case 13 :
                setRateLine((cn.peltanix.app.bean.ProductRateLineBean) variable);
                return true;
            case 17 :
                return true;
        }
        return false;
    }

    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
    }

    public android.view.View.OnClickListener getClickHandler() {
        return null;
    }

    /**
     * Store, mark 0x1 under the lock, notify id 13, then ask for a rebind.
     */
    public void setRateLine(cn.peltanix.app.bean.ProductRateLineBean rateLine) {
        this.mRateLine = rateLine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public cn.peltanix.app.bean.ProductRateLineBean getRateLine() {
        return mRateLine;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String interestDesc = null;
        java.lang.String[] rateLineLabels = null;
        java.lang.String rateLineLabel0 = null;
        java.lang.String rateLineLabel1 = null;
        java.lang.String rateLineLabel2 = null;
        // Snapshot and clear under the lock, so a bean set during the pass leaves its bit for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.peltanix.app.bean.ProductRateLineBean rateLine = mRateLine;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null bean leaves interestDesc and all three labels null, so the four texts receive
            // null.
            if(rateLine != null) {
                // read rateLine.interestDesc
                interestDesc = rateLine.interestDesc;
                // read rateLine.labels
                rateLineLabels = rateLine.labels;
            }
            // read rateLine.labels != null
            if(rateLineLabels != null) {
                // Labels are read by index through getFromArray: 0 goes to titleText, 1 to
                // timeText and 2 to interestLabelText. Example: labels {"A","B","C"} give title
                // "A", time "B" and label "C".
                rateLineLabel0 = getFromArray(rateLineLabels, 0);
                rateLineLabel2 = getFromArray(rateLineLabels, 2);
                rateLineLabel1 = getFromArray(rateLineLabels, 1);
            }
        }
        // Written only under the same 0x5 mask, so a pass with no dirty bit leaves the texts as
        // they were.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.titleText, rateLineLabel0);
            TextBindingAdapter.setText(this.timeText, rateLineLabel1);
            TextBindingAdapter.setText(this.interestDescText, interestDesc);
            TextBindingAdapter.setText(this.interestLabelText, rateLineLabel2);
        }
    }
    private cn.peltanix.app.bean.ProductRateLineBean mRateLine;
    public static WalletHeader2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    public static WalletHeader2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        // Overloads without a BindingComponent use BindingUtil's default component.
        return BindingUtil.<WalletHeader2Binding>inflate(inflater, R.layout.fragment_wallet_header2, root, attachToRoot, bindingComponent);
    }
    public static WalletHeader2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }
    public static WalletHeader2Binding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_wallet_header2, null, false), bindingComponent);
    }
    public static WalletHeader2Binding bind(android.view.View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    public static WalletHeader2Binding bind(android.view.View view, BindingComponent bindingComponent) {
        // Any root whose tag is not this layout's marker, null included, makes bind throw
        // RuntimeException.
        if (!"layout/fragment_wallet_header2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WalletHeader2Binding(bindingComponent, view);
    }
}
