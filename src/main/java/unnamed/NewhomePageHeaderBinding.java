/*
 * Binds a home-page header layout to three inputs: an AssetsBean, a ProductRateLineBean and a
 * click listener. Each setter stores its value, ORs one bit into mDirtyFlags under the object lock
 * and asks for a rebind. executeBindings later takes and clears those bits in one locked step and
 * refreshes only the views whose inputs changed. The constructor reads 22 views once from
 * mapBindings and calls invalidateAll, so the first pass writes every bound view. Static inflate
 * and bind methods create instances, and bind rejects a root whose tag does not name this layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.R;

public class NewhomePageHeaderBinding extends ViewDataBinding  {

    /**
     * No included layouts are declared, so null is passed straight to mapBindings.
     */
    private static final BindingIncludes sIncludes;
    /**
     * Maps the resource ids of views that receive no bound value to slots 12 to 21 of the 22-entry
     * bindings array; slots 0 to 11 are the other views read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;  static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_avatar_img_ticket, 12);
        sViewsWithIds.put(R.id.tv_phone_number, 13);
        sViewsWithIds.put(R.id.iv_total_money, 14);
        sViewsWithIds.put(R.id.tv_total_money, 15);
        sViewsWithIds.put(R.id.iv_wallet_money, 16);
        sViewsWithIds.put(R.id.tv_wallet_money, 17);
        sViewsWithIds.put(R.id.iv_yestoday_money, 18);
        sViewsWithIds.put(R.id.tv_yestoday_money, 19);
        sViewsWithIds.put(R.id.iv_add_money, 20);
        sViewsWithIds.put(R.id.tv_add_money, 21);
    }
    /**
     * Dirty bits: 0x1 assets, 0x2 click listener, 0x4 rate line, 0x8 full refresh; the higher bits
     * are only ever set on the local copy inside executeBindings. The all-ones start value is
     * replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.TextView totalMoneyLabel;
    public final android.widget.ImageView addMoneyIcon;
    public final android.widget.ImageView totalMoneyIcon;
    public final android.widget.ImageView walletMoneyIcon;
    public final android.widget.ImageView yesterdayMoneyIcon;
    private final android.widget.LinearLayout headerLayout;
    private final android.widget.TextView phoneText;
    public final android.widget.LinearLayout accountLayout;
    public final cn.peltanix.app.view.XImageView avatarImage;
    public final android.widget.RelativeLayout totalMoneyLayout;
    public final android.widget.RelativeLayout walletMoneyLayout;
    public final android.widget.RelativeLayout yesterdayMoneyLayout;
    public final android.widget.RelativeLayout addMoneyLayout;
    public final android.widget.TextView addMoneyLabel;
    public final android.widget.TextView addMoneyText;
    public final cn.peltanix.app.view.XTextView phoneNumberText;
    public final android.widget.TextView walletMoneyText;
    public final android.widget.TextView totalMoneyText;
    public final android.widget.TextView yesterdayMoneyText;
    public final android.widget.TextView walletMoneyValueText;
    public final android.widget.TextView totalMoneyValueText;
    public final android.widget.TextView yesterdayMoneyValueText;

    /**
     * Reads each view from the bindings array by slot and clears the tag on the views that take
     * bound values or listeners. executeBindings writes through these fields, so all of them are
     * assigned before invalidateAll asks for a rebind.
     */
    public NewhomePageHeaderBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 22 covers slots 0 to 21, the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.totalMoneyLabel = (android.widget.TextView) bindings[3];
        this.totalMoneyLabel.setTag(null);
        this.addMoneyIcon = (android.widget.ImageView) bindings[20];
        this.totalMoneyIcon = (android.widget.ImageView) bindings[14];
        this.walletMoneyIcon = (android.widget.ImageView) bindings[16];
        this.yesterdayMoneyIcon = (android.widget.ImageView) bindings[18];
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.phoneText = (android.widget.TextView) bindings[2];
        this.phoneText.setTag(null);
        this.accountLayout = (android.widget.LinearLayout) bindings[1];
        this.accountLayout.setTag(null);
        this.avatarImage = (cn.peltanix.app.view.XImageView) bindings[12];
        this.totalMoneyLayout = (android.widget.RelativeLayout) bindings[10];
        this.totalMoneyLayout.setTag(null);
        this.walletMoneyLayout = (android.widget.RelativeLayout) bindings[4];
        this.walletMoneyLayout.setTag(null);
        this.yesterdayMoneyLayout = (android.widget.RelativeLayout) bindings[6];
        this.yesterdayMoneyLayout.setTag(null);
        this.addMoneyLayout = (android.widget.RelativeLayout) bindings[8];
        this.addMoneyLayout.setTag(null);
        this.addMoneyLabel = (android.widget.TextView) bindings[11];
        this.addMoneyLabel.setTag(null);
        this.addMoneyText = (android.widget.TextView) bindings[21];
        this.phoneNumberText = (cn.peltanix.app.view.XTextView) bindings[13];
        this.walletMoneyText = (android.widget.TextView) bindings[5];
        this.walletMoneyText.setTag(null);
        this.totalMoneyText = (android.widget.TextView) bindings[15];
        this.yesterdayMoneyText = (android.widget.TextView) bindings[7];
        this.yesterdayMoneyText.setTag(null);
        this.walletMoneyValueText = (android.widget.TextView) bindings[17];
        this.totalMoneyValueText = (android.widget.TextView) bindings[9];
        this.totalMoneyValueText.setTag(null);
        this.yesterdayMoneyValueText = (android.widget.TextView) bindings[19];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x8, which each mask used in executeBindings (0x9, 0xa, 0xc) includes, so the
        // next pass recomputes all three inputs.
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any input change or a full refresh is still waiting for executeBindings.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 3 is assets, 19 the rate line and 17 the click listener; any other id
        // returns false so the caller knows it was not taken. A value of the wrong type makes the
        // cast throw ClassCastException.
        switch(variableId) {
            case 3 :
                setAssets((cn.peltanix.app.bean.AssetsBean) variable);
                return true;
            case 19 :
                setRateLine((cn.peltanix.app.bean.ProductRateLineBean) variable);
                return true;
            case 17 :
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    /**
     * Each setter keeps the same order: store the value, mark its bit under the lock, notify with
     * its variable id, then ask for a rebind, so the pass that reads the bit also sees the new
     * value.
     */
    public void setAssets(cn.peltanix.app.bean.AssetsBean assets) {
        this.mAssets = assets;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public cn.peltanix.app.bean.AssetsBean getAssets() {
        return mAssets;
    }

    /**
     * Marks bit 0x2 and notifies id 17.
     */
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Marks bit 0x4 and notifies id 19.
     */
    public void setRateLine(cn.peltanix.app.bean.ProductRateLineBean rateLine) {
        this.mRateLine = rateLine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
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
        // Copies and clears mDirtyFlags in one locked step, so a setter that runs during this pass
        // leaves its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rateLinePercentText = null;
        boolean assetsIsNull = false;
        java.lang.String assetsTextYesterDayInterrest = null;
        java.lang.String rateLineValueText = null;
        cn.peltanix.app.bean.AssetsBean assets = mAssets;
        java.lang.String assetsWalletTotle = null;
        java.lang.String assetsAccumulationTotle = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        cn.peltanix.app.bean.ProductRateLineBean rateLine = mRateLine;
        boolean rateLineIsNull = false;
        // Mask 0x9 means assets changed or a full refresh. The null test then sets branch bits on
        // the local copy: 0x80, 0x200 and 0x2000 for a null AssetsBean, or 0x40, 0x100 and 0x1000
        // for a present one. These decide below which asset strings get built.
        if((dirtyFlags & 0x9L) != 0) {
            // read assets == null
            assetsIsNull = assets == null;
            if((dirtyFlags & 0x9L) != 0) {
                if(assetsIsNull) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x1000L;
                }
            }
        }
        // One OnClickListenerImpl is kept and reused across passes. Its setListener returns null
        // for a null listener, so a cleared listener hands null to the six views below rather than
        // a wrapper. Without 0xa the value stays null and is not applied.
        android.view.View.OnClickListener clickListenerImpl = ((dirtyFlags & 0xaL) != 0 && clickListener != null) ? ((mClickListenerImpl == null) ? (mClickListenerImpl = new OnClickListenerImpl()) : mClickListenerImpl).setListener(clickListener) : null;
        // The same scheme for the rate line under mask 0xc: 0x20 and 0x800 when it is null, 0x10
        // and 0x400 when it is present.
        if((dirtyFlags & 0xcL) != 0) {
            // read rateLine == null
            rateLineIsNull = rateLine == null;
            if((dirtyFlags & 0xcL) != 0) {
                if(rateLineIsNull) {
                    dirtyFlags = 0x20L | dirtyFlags | 0x800L;
                } else {
                    dirtyFlags = 0x10L | dirtyFlags | 0x400L;
                }
            }
        }
        if((dirtyFlags & 0x40L) != 0) {
            // Example: an accumulationTotle of "12.50" gives "+12.50".
            assetsAccumulationTotle = "+" + ((assets != null) ? assets.accumulationTotle : null);
        }
        java.lang.String totalIntersetValue;
        java.lang.String totalIntersetPercent;
        // 0x410 is only set for a present rate line. Example: getTotalInterset() returning "6.8"
        // yields "6.8%" for the percent text and "6.8" for the value text.
        if ((dirtyFlags & 0x410L) != 0) {
            java.lang.String rateLineTotalInterset;
            if(rateLine != null) {
                // read rateLine.getTotalInterset()
                rateLineTotalInterset = rateLine.getTotalInterset();
            } else {
                rateLineTotalInterset = null;
            }
            // read String.valueOf(rateLineTotalInterset + "%")
            totalIntersetPercent = ((dirtyFlags & 0x10L) != 0) ? String.valueOf(rateLineTotalInterset + "%") : null;
            // read String.valueOf(rateLineTotalInterset)
            totalIntersetValue = ((dirtyFlags & 0x400L) != 0) ? String.valueOf(rateLineTotalInterset) : null;
        } else {
            totalIntersetValue = null;
            totalIntersetPercent = null;
        }
        // The wallet total is shown as is, with no plus sign.
        if((dirtyFlags & 0x1000L) != 0 && assets != null) {
            assetsWalletTotle = assets.walletTotle;
        }
        if((dirtyFlags & 0x100L) != 0) {
            // Yesterday's interest gets the same "+" prefix, taken from textYesterDayInterrest().
            assetsTextYesterDayInterrest = "+" + ((assets != null) ? assets.textYesterDayInterrest() : null);
        }
        // A missing rate line shows "0.00" in both rate texts instead of the computed strings.
        if((dirtyFlags & 0xcL) != 0) {
            // read rateLine == null
            rateLineValueText = (rateLineIsNull) ? "0.00" : totalIntersetValue;
            rateLinePercentText = (rateLineIsNull) ? "0.00" : totalIntersetPercent;
        }
        java.lang.String accumulationText;
        java.lang.String yesterdayInterestText;
        java.lang.String walletTotleText;
        // A missing AssetsBean shows "0" in all three asset texts. When 0x9 is clear, the texts
        // stay null and the block at the end does not apply them.
        if((dirtyFlags & 0x9L) != 0) {
            // read assets == null
            accumulationText = (assetsIsNull) ? "0" : assetsAccumulationTotle;
            yesterdayInterestText = (assetsIsNull) ? "0" : assetsTextYesterDayInterrest;
            walletTotleText = (assetsIsNull) ? "0" : assetsWalletTotle;
        } else {
            walletTotleText = null;
            yesterdayInterestText = null;
            accumulationText = null;
        }
        // The same wrapper, or null, goes to all six clickable views whenever the listener changed
        // or a full refresh runs.
        if((dirtyFlags & 0xaL) != 0) {
            this.totalMoneyLabel.setOnClickListener(clickListenerImpl);
            this.accountLayout.setOnClickListener(clickListenerImpl);
            this.totalMoneyLayout.setOnClickListener(clickListenerImpl);
            this.walletMoneyLayout.setOnClickListener(clickListenerImpl);
            this.yesterdayMoneyLayout.setOnClickListener(clickListenerImpl);
            this.addMoneyLayout.setOnClickListener(clickListenerImpl);
        }
        // phoneText gets the plain rate value, and yesterdayMoneyText gets the value with "%".
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.phoneText, rateLineValueText);
            TextBindingAdapter.setText(this.yesterdayMoneyText, rateLinePercentText);
        }
        // As the code maps them, addMoneyLabel shows the accumulation, walletMoneyText the wallet
        // total and totalMoneyValueText yesterday's interest.
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapter.setText(this.addMoneyLabel, accumulationText);
            TextBindingAdapter.setText(this.walletMoneyText, walletTotleText);
            TextBindingAdapter.setText(this.totalMoneyValueText, yesterdayInterestText);
        }
    }
    private cn.peltanix.app.bean.AssetsBean mAssets;
    private android.view.View.OnClickListener mClickListener;
    private cn.peltanix.app.bean.ProductRateLineBean mRateLine;
    /**
     * Created for the first non-null listener and kept for later passes.
     */
    private OnClickListenerImpl mClickListenerImpl;
    /**
     * Overloads without a BindingComponent use BindingUtil's default component.
     */
    public static NewhomePageHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    public static NewhomePageHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        return BindingUtil.<NewhomePageHeaderBinding>inflate(inflater, cn.peltanix.app.R.layout.fragmet_newhome_page_header, root, attachToRoot, bindingComponent);
    }
    public static NewhomePageHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind so the tag check still
     * applies.
     */
    public static NewhomePageHeaderBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.peltanix.app.R.layout.fragmet_newhome_page_header, null, false), bindingComponent);
    }
    public static NewhomePageHeaderBinding bind(android.view.View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    public static NewhomePageHeaderBinding bind(android.view.View view, BindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string; any other tag, null included,
        // throws RuntimeException.
        if (!"layout/fragmet_newhome_page_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewhomePageHeaderBinding(bindingComponent, view);
    }

    /** Forwards clicks to the bound listener. */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Returns this for a real listener and null otherwise, so the caller binds null instead of
         * a wrapper with nothing to forward to.
         */
        public OnClickListenerImpl setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
