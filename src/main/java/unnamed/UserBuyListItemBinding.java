/*
 * Binds one purchase-list row, made of three texts and a background colour, to a PlatWalletRecord.
 * setWalletRecord stores the record, sets dirty bit 0x1 under the lock and asks for a rebind,
 * while invalidateAll sets 0x2. executeBindings takes and clears the bits and, for either one,
 * rewrites all four views. The constructor reads the four views by slot and starts the first full
 * pass. Static inflate and bind create instances, and bind checks the root's layout tag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UserBuyListItemBinding extends ViewDataBinding  {

    private static final BindingIncludes sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 record, 0x2 full refresh. 0x4 and 0x8 are set only on the local copy in
     * executeBindings, to record whether the row is white.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.TextView timeText;
    private final android.widget.TextView mobileText;
    private final android.widget.TextView moneyText;
    public final android.widget.RelativeLayout rootLayout;

    public UserBuyListItemBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root layout whose background is set, and 1 to 3 are the texts whose
        // tags are cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.mobileText = (android.widget.TextView) bindings[2];
        this.mobileText.setTag(null);
        this.moneyText = (android.widget.TextView) bindings[3];
        this.moneyText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, which the 0x3 mask includes, so the next pass rewrites all views.
                mDirtyFlags = 0x2L;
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
        // Only id 12 is taken; any other id returns false.
        switch(variableId) {
            case 12 :
                setWalletRecord((cn.peltanix.app.bean.PlatWalletRecord) variable);
                return true;
        }
        return false;
    }

    /**
     * Store, mark 0x1 under the lock, notify id 12, then ask for a rebind.
     */
    public void setWalletRecord(cn.peltanix.app.bean.PlatWalletRecord walletRecord) {
        this.mWalletRecord = walletRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public cn.peltanix.app.bean.PlatWalletRecord getWalletRecord() {
        return mWalletRecord;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int rootLayoutBackgroundColor = 0;
        java.lang.String walletRecordMoney = null;
        java.lang.String walletRecordMobile = null;
        java.lang.String walletRecordTimes = null;
        boolean walletRecordIswhite = false;
        // Snapshot and clear under the lock, so a record set during the pass is marked again for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.peltanix.app.bean.PlatWalletRecord walletRecord = mWalletRecord;
        // A null record leaves all three texts null and iswhite false.
        if ((dirtyFlags & 0x3L) != 0) {
            if(walletRecord != null) {
                // read walletRecord.fromatMoney()
                walletRecordMoney = walletRecord.fromatMoney();
                // read walletRecord.iswhite
                walletRecordIswhite = walletRecord.iswhite;
                // read walletRecord.fromatTimes()
                walletRecordTimes = walletRecord.fromatTimes();
                // read walletRecord.mobile
                walletRecordMobile = walletRecord.mobile;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(walletRecordIswhite) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // iswhite true picks the white colour resource, otherwise color_F6F6F6, so a null record
        // gets color_F6F6F6. Colours are resolved through the root view; when 0x3 is clear the
        // value is 0 and not applied.
        rootLayoutBackgroundColor = ((dirtyFlags & 0x3L) != 0) ? (walletRecordIswhite) ? ContextColors.getColor(getRoot(), cn.peltanix.app.R.color.white) : ContextColors.getColor(getRoot(), cn.peltanix.app.R.color.color_F6F6F6) : 0;
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.timeText, walletRecordTimes);
            TextBindingAdapter.setText(this.mobileText, walletRecordMobile);
            TextBindingAdapter.setText(this.moneyText, walletRecordMoney);
            // The colour is wrapped in a new drawable on each pass that touches the row.
            ViewBackgroundBindings.setBackground(this.rootLayout, ColorDrawables.fromColor(rootLayoutBackgroundColor));
        }
    }
    private cn.peltanix.app.bean.PlatWalletRecord mWalletRecord;
    /**
     * Overloads without a BindingComponent use BindingUtil's default component.
     */
    public static UserBuyListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    public static UserBuyListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        return BindingUtil.<UserBuyListItemBinding>inflate(inflater, cn.peltanix.app.R.layout.fragment_user_buy_list_item, root, attachToRoot, bindingComponent);
    }
    public static UserBuyListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }
    public static UserBuyListItemBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(cn.peltanix.app.R.layout.fragment_user_buy_list_item, null, false), bindingComponent);
    }
    public static UserBuyListItemBinding bind(android.view.View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    public static UserBuyListItemBinding bind(android.view.View view, BindingComponent bindingComponent) {
        // Any root whose tag is not this layout's marker, null included, makes bind throw
        // RuntimeException.
        if (!"layout/fragment_user_buy_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserBuyListItemBinding(bindingComponent, view);
    }
}
