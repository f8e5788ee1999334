/*
 * Binds one wallet record to a list-item layout: background color, title, time, amount, and a
 * description whose visibility and color depend on fields of the record. setWalletRecord stores
 * the record, sets bit 0x1, notifies observers and requests a rebind. executeBindings takes and
 * clears the flags, and when 0x1 or the invalidate-all bit 0x2 is set it recomputes every value
 * and writes all five views together. A null record takes the same path with null texts and the
 * default branch of each choice. The static inflate and bind helpers build instances and check the
 * root's layout tag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.WalletRecordBean;
import cn.peltanix.app.view.XTextView;

public class IncomeItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.BindingIncludes includes = null;
    /**
     * No ID map is needed, because all five views come straight from indexed slots 0 to 4.
     */
    private static final SparseIntArray viewIndexMap = null;

    public final LinearLayout rootLayout;
    private final XTextView titleText;
    private final XTextView timeText;
    private final XTextView amountText;
    private final XTextView descText;

    private WalletRecordBean walletRecord;
    // 0x1: wallet record, 0x2: invalidate all
    private long mDirtyFlags = -1L;
    public IncomeItemBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIndexMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.titleText = (XTextView) bindings[1];
        this.titleText.setTag(null);
        this.timeText = (XTextView) bindings[2];
        this.timeText.setTag(null);
        this.amountText = (XTextView) bindings[3];
        this.amountText.setTag(null);
        this.descText = (XTextView) bindings[4];
        this.descText.setTag(null);
        setRootTag(root);
        // Called last so the 0x2 it sets, which lies in the 0x3 mask, makes the first pass bind
        // every view.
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
        // 18 is the only variable ID this binding accepts. A value of another type throws
        // ClassCastException on the cast.
        case 18: {
            setWalletRecord((WalletRecordBean) variable);
            variableSet = true;
            break;
        }
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setWalletRecord(WalletRecordBean walletRecord) {
        // The record is stored before the flag is set, so the rebind that follows reads it.
        this.walletRecord = walletRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public WalletRecordBean getWalletRecord() {
        return walletRecord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a record set during this pass
            // sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in effect for a null record. walletRecordHighlight is not reset in
        // the null branch, but it keeps its initial 0.
        int descTextColor = 0;
        WalletRecordBean walletRecord = this.walletRecord;
        int rootLayoutBackgroundColor = 0;
        String title = null;
        String desc = null;
        String formattedMoney = null;
        int descTextVisibility = 0;
        int walletRecordHighlight = 0;
        String walletRecordTimeFormat = null;

        // The mask 0x3 covers both the record bit and invalidate-all, so either one recomputes
        // everything.
        if ((dirtyFlags & 0x3L) != 0) {
                int walletRecordType;
                boolean walletRecordWhiteBack;
                if (walletRecord != null) {
                    walletRecordWhiteBack = walletRecord.whiteBack;
                    walletRecordType = walletRecord.type;
                    title = walletRecord.title;
                    desc = walletRecord.desc;
                    formattedMoney = walletRecord.formatMoney();
                    walletRecordHighlight = walletRecord.highlight;
                    walletRecordTimeFormat = walletRecord.TimeFormat();
                } else {
                    walletRecordTimeFormat = null;
                    title = null;
                    desc = null;
                    walletRecordType = 0;
                    formattedMoney = null;
                    walletRecordWhiteBack = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(walletRecordWhiteBack) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // whiteBack true gives the white resource. False, including the default for a null
                // record, gives the color_f6f6f6 resource.
                rootLayoutBackgroundColor = walletRecordWhiteBack ? ContextColors.getColor(getRoot(), R.color.white) : ContextColors.getColor(getRoot(), R.color.color_f6f6f6);
                // Type 2 makes the description visible. Any other type, such as 1 or the 0 used
                // for a null record, hides it.
                boolean walletRecordTypeIs2 = walletRecordType == 2;
                // Only a highlight of exactly 1 selects bar_red for the description. Values like 0
                // or 2 fall back to color_FF999999.
                boolean walletRecordHighlighted = walletRecordHighlight == 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(walletRecordTypeIs2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(walletRecordHighlighted) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // the description is only shown for type 2 records
                descTextVisibility = walletRecordTypeIs2 ? View.VISIBLE : View.GONE;
                descTextColor = walletRecordHighlighted ? ContextColors.getColor(getRoot(), R.color.bar_red) : ContextColors.getColor(getRoot(), R.color.color_FF999999);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The resolved color int is wrapped in a color drawable and set as the row's
                // background.
                ViewBackgroundBindings.setBackground(this.rootLayout, ColorDrawables.fromColor(rootLayoutBackgroundColor));
                TextBindingAdapter.setText(this.titleText, title);
                TextBindingAdapter.setText(this.timeText, walletRecordTimeFormat);
                TextBindingAdapter.setText(this.amountText, formattedMoney);
                // Visibility is applied before the text, and the text and color are still written
                // while the description is hidden.
                this.descText.setVisibility(descTextVisibility);
                TextBindingAdapter.setText(this.descText, desc);
                this.descText.setTextColor(descTextColor);
        }
    }
    public static IncomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    public static IncomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        // Hands this layout to BindingUtil.inflate and casts its result.
        return (IncomeItemBinding) BindingUtil.inflate(inflater, R.layout.fragment_income_item, root, attachToRoot, bindingComponent);
    }
    public static IncomeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }
    public static IncomeItemBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root's tag check applies.
        return bind(inflater.inflate(R.layout.fragment_income_item, null, false), bindingComponent);
    }
    public static IncomeItemBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    public static IncomeItemBinding bind(View view, BindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag, including a missing tag, throws
        // RuntimeException.
        if (!"layout/fragment_income_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncomeItemBinding(bindingComponent, view);
    }
}
