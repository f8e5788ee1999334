/*
 * Binds the fragment_newhome_page_header2 layout to two variables, a click listener and a
 * ProductRateLineBean. It also hands callers the layout's other views as public fields. The
 * constructor maps the inflated tree into a 28-slot array, casts each slot into a field, then
 * marks everything dirty. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them and
 * rewrites only the views whose inputs changed. The static inflate and bind methods all end in the
 * constructor, after bind has checked the root view's tag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.AssetsBean;
import cn.peltanix.app.bean.InvitationBean;
import cn.peltanix.app.bean.LoyalBean;
import cn.peltanix.app.bean.ProductRateLineBean;

/**
 * Binds fragment_newhome_page_header2. Only two views react to variables: moreText gets the click
 * listener and interestText shows the total interest. Every other view is exposed only so callers
 * can reach it.
 */
public class NewhomePageHeader2Binding extends ViewDataBinding {
    private static final ViewDataBinding.BindingIncludes sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns. Slots 3 to 27 are filled
        // this way. Slot 0 (the root) and slots 1 and 2 (the two views executeBindings writes) are
        // not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_home_header, 3);
        sViewsWithIds.put(R.id.ll_home_middle, 4);
        sViewsWithIds.put(R.id.ll_login_gift, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.tv_login_gift, 7);
        sViewsWithIds.put(R.id.tv_zhuce1, 8);
        sViewsWithIds.put(R.id.tv_total, 9);
        sViewsWithIds.put(R.id.tv_zhuce2, 10);
        sViewsWithIds.put(R.id.ll_bbin_gift, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.tv_loyal1, 13);
        sViewsWithIds.put(R.id.tv_loyal, 14);
        sViewsWithIds.put(R.id.ll_invite_gift, 15);
        sViewsWithIds.put(R.id.imageView3, 16);
        sViewsWithIds.put(R.id.tv_invite1, 17);
        sViewsWithIds.put(R.id.tv_invite2, 18);
        sViewsWithIds.put(R.id.rl_protect_safe, 19);
        sViewsWithIds.put(R.id.ll_rule, 20);
        sViewsWithIds.put(R.id.tv_sub_instruction1, 21);
        sViewsWithIds.put(R.id.tv_sub_instruction2, 22);
        sViewsWithIds.put(R.id.tv_sub_instruction3, 23);
        sViewsWithIds.put(R.id.rl_home_buy, 24);
        sViewsWithIds.put(R.id.home_login_buy, 25);
        sViewsWithIds.put(R.id.iv_buy_out, 26);
        sViewsWithIds.put(R.id.iv_buy_int, 27);
    }

    // views
    public final TextView moreText;
    public final LinearLayout loginBuyLayout;
    public final ImageView giftIcon1;
    public final ImageView giftIcon2;
    public final ImageView inviteIcon;
    public final ImageView buyIntIcon;
    public final ImageView buyOutIcon;
    public final LinearLayout bbinGiftLayout;
    public final LinearLayout homeMiddleLayout;
    public final LinearLayout inviteGiftLayout;
    public final LinearLayout loginGiftLayout;
    public final LinearLayout ruleLayout;
    public final RelativeLayout buyLayout;
    public final RelativeLayout headerLayout;
    public final RelativeLayout protectLayout;
    public final TextView inviteTitle1;
    public final TextView inviteTitle2;
    public final TextView loginGiftText;
    public final TextView loyalText;
    public final TextView loyalTitle;
    public final TextView ruleText1;
    public final TextView ruleText2;
    public final TextView ruleText3;
    public final TextView totalText;
    public final TextView registerTitle;
    public final TextView registerText;
    // variables
    private ProductRateLineBean mProductRateLine;
    /**
     * Kept exactly as given. executeBindings does not put it on moreText directly; it wraps it in
     * mClickListenerImpl instead.
     */
    private View.OnClickListener mClickListener;
    // listeners
    private OnClickListenerImpl mClickListenerImpl;

    /**
     * Bit set of pending changes: 0x8 is the click listener, 0x10 the product rate line and 0x20
     * everything. The constructor's call to invalidateAll replaces the -1 start value with 0x20.
     * Every later read or write happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * Slot 1. Unlike most views here it is private, and within this class only executeBindings
     * writes to it.
     */
    private final TextView interestText;

    public NewhomePageHeader2Binding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 28 is the slot count, so the valid slots are 0 to 27, and the largest slot read below is
        // 27. Any new slot must stay inside this range and be listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.moreText = (TextView) bindings[2];
        // moreText and interestText, slots 2 and 1, are the only views whose tag is cleared once
        // they have been picked up.
        this.moreText.setTag(null);
        this.loginBuyLayout = (LinearLayout) bindings[25];
        this.giftIcon1 = (ImageView) bindings[12];
        this.giftIcon2 = (ImageView) bindings[6];
        this.inviteIcon = (ImageView) bindings[16];
        this.buyIntIcon = (ImageView) bindings[27];
        this.buyOutIcon = (ImageView) bindings[26];
        this.bbinGiftLayout = (LinearLayout) bindings[11];
        this.homeMiddleLayout = (LinearLayout) bindings[4];
        this.inviteGiftLayout = (LinearLayout) bindings[15];
        this.loginGiftLayout = (LinearLayout) bindings[5];
        this.ruleLayout = (LinearLayout) bindings[20];
        this.rootLayout = (LinearLayout) bindings[0];
        this.interestText = (TextView) bindings[1];
        this.interestText.setTag(null);
        this.buyLayout = (RelativeLayout) bindings[24];
        this.headerLayout = (RelativeLayout) bindings[3];
        this.protectLayout = (RelativeLayout) bindings[19];
        this.inviteTitle1 = (TextView) bindings[17];
        this.inviteTitle2 = (TextView) bindings[18];
        this.loginGiftText = (TextView) bindings[7];
        this.loyalText = (TextView) bindings[14];
        this.loyalTitle = (TextView) bindings[13];
        this.ruleText1 = (TextView) bindings[21];
        this.ruleText2 = (TextView) bindings[22];
        this.ruleText3 = (TextView) bindings[23];
        this.totalText = (TextView) bindings[9];
        this.registerTitle = (TextView) bindings[8];
        this.registerText = (TextView) bindings[10];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills both bound views even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing into them. The value 0x20 alone passes both
            // masks used in executeBindings (0x28 and 0x30), so any bits already pending add
            // nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id: 17 goes to setClickListener, 19 to setProductRateLine, and
        // unknown ids return false. A value of the wrong type throws ClassCastException from the
        // cast; null passes the cast and clears the variable.
        switch (variableId) {
            case 3:
            case 9:
            case 10: {
                return true;
            }
            case 17: {
                setClickListener((View.OnClickListener) variable);
                return true;
            }
            case 19: {
                setProductRateLine((ProductRateLineBean) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setInvitation(InvitationBean invitation) {
    }

    public InvitationBean getInvitation() {
        return null;
    }

    public void setLoyal(LoyalBean loyal) {
    }

    public LoyalBean getLoyal() {
        return null;
    }

    public void setAssets(AssetsBean assets) {
    }

    public AssetsBean getAssets() {
        return null;
    }

    /**
     * Sets bit 0x8 under the lock, then notifies property 17 and asks for a rebind. moreText
     * itself is not touched until executeBindings runs.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Null is accepted; the next pass then shows "0.00". Only bit 0x10 is set, so the click
     * listener is not re-applied.
     */
    public void setProductRateLine(ProductRateLineBean productRateLine) {
        this.mProductRateLine = productRateLine;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public ProductRateLineBean getProductRateLine() {
        return mProductRateLine;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, so only the setters and invalidateAll ever mark bits dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen under one lock. A setter that runs during this
            // pass sets bits that survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String productRateLineTotalInterest = null;
        View.OnClickListener clickListener = mClickListener;
        OnClickListenerImpl clickListenerImpl = null;
        ProductRateLineBean productRateLine = mProductRateLine;

        // 0x28 is the listener bit 0x8 plus the all bit 0x20. Example: after only
        // setProductRateLine, dirtyFlags is 0x10. Then 0x10 & 0x28 is 0, so the listener is left
        // alone, while 0x10 & 0x30 is nonzero, so the text is updated.
        if ((dirtyFlags & 0x28L) != 0) {


            // A null listener leaves clickListenerImpl null, so moreText's listener is cleared
            // below. Otherwise a single wrapper is created on first use and reused afterwards,
            // with only its target replaced.
            if (clickListener != null) {
                // read clickListener::onClick
                clickListenerImpl = (mClickListenerImpl == null ? (mClickListenerImpl = new OnClickListenerImpl()) : mClickListenerImpl).setClickListener(clickListener);
            }
        }
        // Reads the bean only when its own bit or the all bit is set.
        if ((dirtyFlags & 0x30L) != 0) {


            // read productRateLine.totalInterest, or "0.00" without a productRateLine
            productRateLineTotalInterest = productRateLine == null ? "0.00" : String.valueOf(productRateLine.getTotalInterset());
        }
        // Both values are computed before any view is written. These checks repeat the same masks,
        // so each view is set only when its inputs changed.
        if ((dirtyFlags & 0x28L) != 0) {

            this.moreText.setOnClickListener(clickListenerImpl);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The value is never null here: it is either String.valueOf of the bean's total, which
            // yields a string even for a null total, or "0.00".
            TextBindingAdapter.setText(this.interestText, productRateLineTotalInterest);
        }
    }

    /**
     * Overloads without a BindingComponent fill it in with BindingUtil.getDefaultComponent().
     */
    public static NewhomePageHeader2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }

    public static NewhomePageHeader2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        return (NewhomePageHeader2Binding)BindingUtil.inflate(inflater, cn.peltanix.app.R.layout.fragment_newhome_page_header2, root, attachToRoot, bindingComponent);
    }

    public static NewhomePageHeader2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }

    public static NewhomePageHeader2Binding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so LayoutInflater does not apply the
        // root's layout parameters. The detached view is then bound.
        return bind(inflater.inflate(cn.peltanix.app.R.layout.fragment_newhome_page_header2, null, false), bindingComponent);
    }

    public static NewhomePageHeader2Binding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    public static NewhomePageHeader2Binding bind(View view, BindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag. That includes an untagged view, for
        // which the message shows "null".
        if (!"layout/fragment_newhome_page_header2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewhomePageHeader2Binding(bindingComponent, view);
    }
    /**
     * Forwards clicks to a replaceable target, so moreText can keep the same listener object
     * across rebinds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setClickListener(View.OnClickListener value) {
            this.value = value;

            // Returns this only when value is non-null. A caller passing null gets null back, not
            // a wrapper with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Delegates to the current target. Each setClickListener call replaces the target;
            // targets are not accumulated.
            this.value.onClick(view);
        }
    }
}
