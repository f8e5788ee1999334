/*
 * Binds a 28-view home page header, but only two views have bound expressions: headerTitleText
 * takes the click listener and interestText shows the rate line's total interest. Every other view
 * is exposed as a public field for callers to set up directly. setClickListener sets bit 0x8,
 * setRateLine sets 0x10 and invalidateAll sets 0x20. executeBindings tests mask 0x28 for the
 * listener and 0x30 for the text, so each setter touches only its own view. setInvitation,
 * setLoyal and setAssets store nothing, and setVariable accepts ids 3, 9 and 10 without effect.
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

public class FragmentHomePageHeader2Binding extends ViewDataBinding {
  @SuppressWarnings("unused")
  private static final ViewDataBinding.BindingIncludes includes = null;
  @SuppressWarnings("unused")
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rl_home_header, 3);
    viewsWithIds.put(R.id.ll_home_middle, 4);
    viewsWithIds.put(R.id.ll_login_gift, 5);
    viewsWithIds.put(R.id.imageView2, 6);
    viewsWithIds.put(R.id.iv_8888, 7);
    viewsWithIds.put(R.id.tv_zhuce, 8);
    viewsWithIds.put(R.id.tv_total, 9);
    viewsWithIds.put(R.id.tv_bbin, 10);
    viewsWithIds.put(R.id.tv_bbin1, 11);
    viewsWithIds.put(R.id.ll_bbin_gift, 12);
    viewsWithIds.put(R.id.imageView, 13);
    viewsWithIds.put(R.id.iv_5555, 14);
    viewsWithIds.put(R.id.tv_loyal, 15);
    viewsWithIds.put(R.id.tv_loyal_add, 16);
    viewsWithIds.put(R.id.ll_invite_gift, 17);
    viewsWithIds.put(R.id.imageView3, 18);
    viewsWithIds.put(R.id.iv_1111, 19);
    viewsWithIds.put(R.id.tv_invite1, 20);
    viewsWithIds.put(R.id.tv_invite2, 21);
    viewsWithIds.put(R.id.tv_invite_add, 22);
    viewsWithIds.put(R.id.rl_home_buy, 23);
    viewsWithIds.put(R.id.home_login_buy, 24);
    viewsWithIds.put(R.id.iv_buy_out, 25);
    viewsWithIds.put(R.id.iv_buy_int, 26);
    viewsWithIds.put(R.id.ll_load_more, 27);
  }
  // views
  public final TextView headerTitleText;
  public final LinearLayout loginBuyContainer;
  public final ImageView giftIconBbin;
  public final ImageView giftIconLoyal;
  public final ImageView giftIconInvite;
  public final ImageView inviteIcon;
  public final ImageView loyalIcon;
  public final ImageView registerIcon;
  public final ImageView buyInterestIcon;
  public final ImageView buyOutIcon;
  public final LinearLayout bbinGiftContainer;
  public final LinearLayout homeMiddleContainer;
  public final LinearLayout inviteGiftContainer;
  public final LinearLayout loadMoreContainer;
  public final LinearLayout loginGiftContainer;
  private final LinearLayout rootLayout;
  private final TextView interestText;
  public final RelativeLayout buyContainer;
  public final RelativeLayout homeHeaderContainer;
  public final TextView bbinText;
  public final TextView bbinSubText;
  public final TextView inviteText;
  public final TextView inviteSubText;
  public final TextView inviteAddText;
  public final TextView loyalText;
  public final TextView loyalAddText;
  public final TextView totalText;
  public final TextView registerText;
  // variables
  private View.OnClickListener clickListener;
  private ProductRateLineBean rateLine;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets 0x20. Bits 0x40 and 0x80
   * exist only on the local copy inside executeBindings.
   */
  private long dirtyFlags = -1L;

  public FragmentHomePageHeader2Binding(BindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] boundViews = mapBindings(bindingComponent, root, 28, includes, viewsWithIds);
    // Only headerTitleText and interestText have their tags cleared, since they are the two views
    // with bound expressions; the rest are located by id.
    this.headerTitleText = (TextView) boundViews[2];
    this.headerTitleText.setTag(null);
    this.loginBuyContainer = (LinearLayout) boundViews[24];
    this.giftIconBbin = (ImageView) boundViews[13];
    this.giftIconLoyal = (ImageView) boundViews[6];
    this.giftIconInvite = (ImageView) boundViews[18];
    this.inviteIcon = (ImageView) boundViews[19];
    this.loyalIcon = (ImageView) boundViews[14];
    this.registerIcon = (ImageView) boundViews[7];
    this.buyInterestIcon = (ImageView) boundViews[26];
    this.buyOutIcon = (ImageView) boundViews[25];
    this.bbinGiftContainer = (LinearLayout) boundViews[12];
    this.homeMiddleContainer = (LinearLayout) boundViews[4];
    this.inviteGiftContainer = (LinearLayout) boundViews[17];
    this.loadMoreContainer = (LinearLayout) boundViews[27];
    this.loginGiftContainer = (LinearLayout) boundViews[5];
    this.rootLayout = (LinearLayout) boundViews[0];
    this.interestText = (TextView) boundViews[1];
    this.interestText.setTag(null);
    this.buyContainer = (RelativeLayout) boundViews[23];
    this.homeHeaderContainer = (RelativeLayout) boundViews[3];
    this.bbinText = (TextView) boundViews[10];
    this.bbinSubText = (TextView) boundViews[11];
    this.inviteText = (TextView) boundViews[20];
    this.inviteSubText = (TextView) boundViews[21];
    this.inviteAddText = (TextView) boundViews[22];
    this.loyalText = (TextView) boundViews[15];
    this.loyalAddText = (TextView) boundViews[16];
    this.totalText = (TextView) boundViews[9];
    this.registerText = (TextView) boundViews[8];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 lies inside both the 0x28 and 0x30 masks, so a full invalidation rewrites both bound
      // views.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      // accepted but not bound by this layout
      case 3:
      case 9:
      case 10:
        break;
      case 17:
        setClickListener((android.view.View.OnClickListener) variable);
        break;
      case 19:
        setRateLine((cn.peltanix.app.bean.ProductRateLineBean) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * These three setters discard their argument, and their getters always return null, so the beans
   * never reach any view.
   */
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
    this.clickListener = clickListener;
    synchronized (this) {
      // 0x8 falls only under the 0x28 mask, so a new listener rewrites headerTitleText's handler
      // and leaves interestText alone.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public static class HeaderClickWrapper implements View.OnClickListener {
    private View.OnClickListener actual;

    public HeaderClickWrapper wrap(View.OnClickListener listener) {
      actual = listener;
      // A null listener yields null, so the title view has its handler removed instead of getting
      // a wrapper that would dereference null on click.
      return actual == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      actual.onClick(view);
    }
  }

  /**
   * Created lazily on the first pass with a non-null listener and reused after that; later passes
   * only rewrap it.
   */
  private HeaderClickWrapper clickHandler;

  public void setRateLine(ProductRateLineBean rateLine) {
    this.rateLine = rateLine;
    synchronized (this) {
      // 0x10 falls only under the 0x30 mask, so a new rate line rewrites interestText only.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  public ProductRateLineBean getRateLine() {
    return this.rateLine;
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListenerAndroidViewViewOnClickListener = this.clickListener;
    ProductRateLineBean rateLine = this.rateLine;
    boolean rateLineIsNull = false;
    HeaderClickWrapper clickListener;

    // The listener is recomputed on 0x8 or 0x20; a null listener gives null, which clears the
    // title's click handler.
    if ((dirtyFlags & 0x28L) != 0 && clickListenerAndroidViewViewOnClickListener != null) {
      HeaderClickWrapper handler;
      if (clickHandler == null) {
        handler = new HeaderClickWrapper();
        clickHandler = handler;
      } else {
        handler = clickHandler;
      }
      clickListener = handler.wrap(clickListenerAndroidViewViewOnClickListener);
    } else {
      clickListener = null;
    }
    if ((dirtyFlags & 0x30L) != 0) {

      // read rateLine == null
      rateLineIsNull = (rateLine) == (null);
      if ((dirtyFlags & 0x30L) != 0) {
        // A non-null rate line sets 0x40, which allows the getTotalInterset read below. 0x80 is
        // set for null but is never tested afterwards.
        if (rateLineIsNull) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
    }
    // read String.valueOf(rateLine.getTotalInterset())
    java.lang.String interestTextValue = (dirtyFlags & 0x40L) != 0
        ? String.valueOf(rateLine != null ? rateLine.getTotalInterset() : null) : null;
    // Example: a null rateLine under 0x10 or 0x20 shows "0.00". A non-null one shows
    // String.valueOf of its getTotalInterset() value.
    if ((dirtyFlags & 0x30L) != 0) {
      if (rateLineIsNull) {
        interestTextValue = "0.00";
      }
    } else {
      // This null is never applied, because the setText call is guarded by the same 0x30 mask.
      interestTextValue = null;
    }
    if ((dirtyFlags & 0x28L) != 0) {
      // The same wrapper instance serves every pass, so after the first assignment only its
      // delegate changes.
      this.headerTitleText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextBindingAdapter.setText(this.interestText, interestTextValue);
    }
  }

  public static FragmentHomePageHeader2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
  }

  public static FragmentHomePageHeader2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent component) {
    return (FragmentHomePageHeader2Binding) BindingUtil.inflate(inflater, R.layout.fragment_home_page_header2, root, attachToRoot, component);
  }

  public static FragmentHomePageHeader2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, BindingUtil.getDefaultComponent());
  }

  public static FragmentHomePageHeader2Binding inflate(LayoutInflater inflater, BindingComponent component) {
    return bind(inflater.inflate(R.layout.fragment_home_page_header2, null, false), component);
  }

  public static FragmentHomePageHeader2Binding bind(View view) {
    return bind(view, BindingUtil.getDefaultComponent());
  }

  public static FragmentHomePageHeader2Binding bind(View view, BindingComponent component) {
    // Throws RuntimeException when the view was not inflated from this header layout.
    if (!"layout/fragment_home_page_header2_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHomePageHeader2Binding(component, view);
  }

}
