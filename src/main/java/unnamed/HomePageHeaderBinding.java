/*
 * Binds the home page header layout to two inputs, a click listener and a product rate line, and
 * pushes them into two views: the action text's click handler and the interest text. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the object lock, notifies observers and
 * requests a rebind. executeBindings later copies and clears the flags and applies only the parts
 * whose bits are set. The constructor pulls every view out of the inflated tree by slot index and
 * then invalidates, so the first pass binds both views. The static inflate and bind helpers build
 * instances, and bind rejects a root whose tag doesn't match this layout.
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
import cn.peltanix.app.view.BannerView;

public class HomePageHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.BindingIncludes includes = null;
    /**
     * Maps layout view IDs to their slots in the array that mapBindings fills. Slots 0 to 2, which
     * the constructor also reads, have no entry here. The highest slot, 25, sets the array size of
     * 26 used below.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.rl_home_header, 3);
        viewIndexMap.put(R.id.iv_cover, 4);
        viewIndexMap.put(R.id.ll_home_middle, 5);
        viewIndexMap.put(R.id.ll_login_gift, 6);
        viewIndexMap.put(R.id.imageView2, 7);
        viewIndexMap.put(R.id.tv_login_gift, 8);
        viewIndexMap.put(R.id.tv_total, 9);
        viewIndexMap.put(R.id.ll_bbin_gift, 10);
        viewIndexMap.put(R.id.imageView, 11);
        viewIndexMap.put(R.id.tv_loyal, 12);
        viewIndexMap.put(R.id.ll_invite_gift, 13);
        viewIndexMap.put(R.id.imageView3, 14);
        viewIndexMap.put(R.id.tv_invite1, 15);
        viewIndexMap.put(R.id.rl_protect_safe, 16);
        viewIndexMap.put(R.id.divide, 17);
        viewIndexMap.put(R.id.ll_rule, 18);
        viewIndexMap.put(R.id.tv_sub_instruction1, 19);
        viewIndexMap.put(R.id.tv_sub_instruction2, 20);
        viewIndexMap.put(R.id.tv_sub_instruction3, 21);
        viewIndexMap.put(R.id.rl_home_buy, 22);
        viewIndexMap.put(R.id.home_login_buy, 23);
        viewIndexMap.put(R.id.iv_buy_out, 24);
        viewIndexMap.put(R.id.iv_buy_int, 25);
    }
    public final LinearLayout dividerLayout;
    public final TextView actionText;
    public final LinearLayout loginBuyLayout;
    public final ImageView giftIcon;
    public final ImageView loginGiftIcon;
    public final ImageView inviteGiftIcon;
    public final ImageView buyInterestIcon;
    public final ImageView buyOutIcon;
    public final ImageView coverImage;
    public final LinearLayout bbinGiftLayout;
    public final LinearLayout homeMiddleLayout;
    public final LinearLayout inviteGiftLayout;
    public final LinearLayout loginGiftLayout;
    public final LinearLayout ruleLayout;
    private final LinearLayout rootLayout;
    private final TextView interestText;
    public final RelativeLayout buyLayout;
    public final BannerView banner;
    public final RelativeLayout protectLayout;
    public final TextView inviteText;
    public final TextView loginGiftText;
    public final TextView loyalText;
    public final TextView instructionText1;
    public final TextView instructionText2;
    public final TextView instructionText3;
    public final TextView totalText;
    private OnClickListenerImpl mClickListenerImpl;
    private ProductRateLineBean rateLineBean;
    // 0x8: click listener, 0x10: rate line, 0x20: invalidate all
    private long mDirtyFlags = -1L;
    private View.OnClickListener clickListener;

    public HomePageHeaderBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every field below is a cast of one slot of this array. If a view at a slot has another
        // type, the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, includes, viewIndexMap);
        this.dividerLayout = (LinearLayout) bindings[17];
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        this.loginBuyLayout = (LinearLayout) bindings[23];
        this.giftIcon = (ImageView) bindings[11];
        this.loginGiftIcon = (ImageView) bindings[7];
        this.inviteGiftIcon = (ImageView) bindings[14];
        this.buyInterestIcon = (ImageView) bindings[25];
        this.buyOutIcon = (ImageView) bindings[24];
        this.coverImage = (ImageView) bindings[4];
        this.bbinGiftLayout = (LinearLayout) bindings[10];
        this.homeMiddleLayout = (LinearLayout) bindings[5];
        this.inviteGiftLayout = (LinearLayout) bindings[13];
        this.loginGiftLayout = (LinearLayout) bindings[6];
        this.ruleLayout = (LinearLayout) bindings[18];
        this.rootLayout = (LinearLayout) bindings[0];
        this.interestText = (TextView) bindings[1];
        this.interestText.setTag(null);
        this.buyLayout = (RelativeLayout) bindings[22];
        // The view registered under rl_home_header sits in slot 3 and is cast to BannerView.
        this.banner = (BannerView) bindings[3];
        this.protectLayout = (RelativeLayout) bindings[16];
        this.inviteText = (TextView) bindings[15];
        this.loginGiftText = (TextView) bindings[8];
        this.loyalText = (TextView) bindings[12];
        this.instructionText1 = (TextView) bindings[19];
        this.instructionText2 = (TextView) bindings[20];
        this.instructionText3 = (TextView) bindings[21];
        this.totalText = (TextView) bindings[9];
        setRootTag(root);
        // Runs after every field is assigned. The 0x20 it sets falls in both the 0x28 and 0x30
        // masks of executeBindings, so the first pass writes both the listener and the interest
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x8 or 0x10 is dropped. Nothing is lost,
                // because 0x20 on its own triggers both update branches.
                mDirtyFlags = 0x20L;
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
            // Returns true for the five IDs handled below and false for any other. The value is
            // cast unchecked, so an object of the wrong type for 17 or 19 throws
            // ClassCastException.
            switch (variableId) {
        case 3:
        case 9:
        case 10: {
            // accepted, but not bound to any view
            break;
        }
        case 17: {
            setClickListener((View.OnClickListener) variable);
            break;
        }
        case 19: {
            setRateLine((ProductRateLineBean) variable);
            break;
        }
        default:
            variableSet = false;
            break;
        }
        return variableSet;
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
    public void setClickListener(View.OnClickListener clickListener) {
        // The field is written before the dirty bit, so the pass that requestRebind schedules
        // reads the new listener.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    public void setRateLine(ProductRateLineBean rateLine) {
        this.rateLineBean = rateLine;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public ProductRateLineBean getRateLine() {
        return rateLineBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A setter that runs
        // after this point sets fresh bits and schedules another pass instead of having them
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        ProductRateLineBean rateLine = this.rateLineBean;
        boolean rateLineIsNull = false;
        OnClickListenerImpl clickListenerImpl = null;

        // 0x28 is the listener bit 0x8 plus the invalidate-all bit 0x20. A null listener leaves
        // clickListenerImpl null, so the action text's handler is cleared below. Otherwise the one
        // cached wrapper is repointed at the current listener.
        if ((dirtyFlags & 0x28L) != 0) {
                if (clickListener != null) {
                    if (mClickListenerImpl == null) {
                        mClickListenerImpl = new OnClickListenerImpl();
                    }
                    clickListenerImpl = mClickListenerImpl.setValue(clickListener);
                }
        }
        // 0x30 is the rate-line bit 0x10 plus 0x20. Only the local copy gains 0x80 for a null rate
        // line or 0x40 otherwise. For example, flags 0x10 with a rate line present become 0x50,
        // which selects the total-interest text below.
        if ((dirtyFlags & 0x30L) != 0) {
                rateLineIsNull = rateLine == null;
            if((dirtyFlags & 0x30L) != 0) {
                if(rateLineIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Computed only under 0x40, that is, when the rate line is present.
        String interestTextValue = (dirtyFlags & 0x40L) != 0 ? String.valueOf(rateLine != null ? rateLine.getTotalInterset() : null) : null;
        // When neither 0x10 nor 0x20 is set, the value is discarded and the interest text is left
        // as it was.
        if ((dirtyFlags & 0x30L) != 0) {
                // no rate line: show a placeholder
                if (rateLineIsNull) {
                        interestTextValue = "--";
                }
        } else {
                interestTextValue = null;
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // Receives the wrapper rather than the caller's listener, so a later listener
                // change only repoints the same wrapper.
                this.actionText.setOnClickListener(clickListenerImpl);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                TextBindingAdapter.setText(this.interestText, interestTextValue);
        }
    }
    /**
     * Forwards clicks to the listener stored by setValue. setValue returns null for a null
     * listener, so no wrapper is installed in that case, and executeBindings only calls it with a
     * non-null listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
    public static HomePageHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    public static HomePageHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        // Hands this layout to BindingUtil.inflate and casts its result to this binding type.
        return (HomePageHeaderBinding) BindingUtil.inflate(inflater, R.layout.fragment_home_page_header, root, attachToRoot, bindingComponent);
    }
    public static HomePageHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingUtil.getDefaultComponent());
    }
    public static HomePageHeaderBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root's tag check applies.
        return bind(inflater.inflate(R.layout.fragment_home_page_header, null, false), bindingComponent);
    }
    public static HomePageHeaderBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
    public static HomePageHeaderBinding bind(View view, BindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view, including one with
        // no tag, throws RuntimeException.
        if (!"layout/fragment_home_page_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomePageHeaderBinding(bindingComponent, view);
    }
}
