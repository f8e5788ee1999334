/*
 * Binds PlatformWalletRecords and a click listener to a home page footer. Two ZoomTextViews show
 * the formatted invest and interest sums, and two LinearLayouts receive the listener through one
 * reused FooterClickWrapper. setClickListener sets bit 0x1, setWalletRecords sets 0x2 and
 * invalidateAll sets 0x4. executeBindings tests mask 0x5 for click updates and 0x6 for text
 * updates, so changing one variable rewrites only its own views. Null records show fixed zero
 * strings instead of formatted values.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.PlatformWalletRecords;
import cn.peltanix.app.view.ZoomTextView;

/**
 * HomePageFooter data binder
 */
public class FragmentHomePageFooterBinding extends ViewDataBinding {

	@SuppressWarnings("unused")
	private static final ViewDataBinding.BindingIncludes includes = null;

	/**
	 * Filled by the static block at the end of the class, which maps R.id.ll_footer to binding
	 * index 5. It runs at class initialization, before any constructor reads it.
	 */
	@SuppressWarnings("unused")
	private static final SparseIntArray viewsWithIds;

	//[ Data Model View
	private PlatformWalletRecords walletRecords;
  public PlatformWalletRecords getWalletRecords() {
		return walletRecords;
	}
	/**
	 * Sets bit 0x2, which falls only under the 0x6 text mask. The 15 sent to notifyPropertyChanged
	 * matches the id that setVariable accepts for the records.
	 */
	public void setWalletRecords(cn.peltanix.app.bean.PlatformWalletRecords walletRecords) {
		this.walletRecords = walletRecords;

		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}
	//]

	//[ key to track binding dirty flags
	private long dirtyFlags = -1L;

	public FragmentHomePageFooterBinding(BindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Indices 0 to 4 come from layout tags, and index 5 (footerContainer) comes from
		// viewsWithIds. The root at index 0 and footerContainer keep their tags; the other four
		// are cleared.
		final Object[] boundViews = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
    footerContainer = (LinearLayout) boundViews[5];
		investContainer = (LinearLayout) boundViews[0];
		interestContainer = (LinearLayout) boundViews[1];
		interestContainer.setTag(null);

		investSumText = (ZoomTextView) boundViews[2];
		investSumText.setTag(null);

		interestBlock = (LinearLayout) boundViews[3];
		interestBlock.setTag(null);

		interestSumText = (ZoomTextView) boundViews[4];
		interestSumText.setTag(null);


		setRootTag(root);
		invalidateAll();
	}
	//]

	private final LinearLayout investContainer;

 	private final LinearLayout interestContainer;

	private final LinearLayout interestBlock;

	public final LinearLayout footerContainer;

	private final ZoomTextView investSumText;

	private final ZoomTextView interestSumText;

	//[ listeners
  private View.OnClickListener clickListener;
	public View.OnClickListener getClickListener() {
		return clickListener;
	}
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}
  //]

	public static class FooterClickWrapper implements View.OnClickListener{

		private View.OnClickListener actual;

		/**
		 * Returns null for a null listener, so setOnClickListener(null) removes click handling
		 * instead of installing a wrapper whose onClick would dereference null.
		 */
		public FooterClickWrapper wrap(View.OnClickListener listener) {
			actual = listener;
			return actual == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			actual.onClick(view);
		}
	}
  /**
   * Created lazily on the first pass that has a listener and reused afterwards; each wrap call
   * only swaps the delegate.
   */
  private FooterClickWrapper clickHandler;


	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 lies inside both the 0x5 and 0x6 masks, so a full invalidation rewrites the
			// listeners and both texts.
			dirtyFlags = 0x4L;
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
			case 15:
				setWalletRecords((cn.peltanix.app.bean.PlatformWalletRecords) variable);
				break;
			case 17:
				setClickListener((android.view.View.OnClickListener) variable);
				break;
			default:
				variableSet = false;
		}
		return variableSet;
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
		boolean _walletRecordsIsNull = false;
		View.OnClickListener clickListener = this.clickListener;
		PlatformWalletRecords walletRecords = this.walletRecords;
		FooterClickWrapper listener;

		// The listener is recomputed when 0x1 or 0x4 is set; a null clickListener yields a null
		// listener, which clears the two views' handlers below.
		if ((dirtyFlags & 0x5L) != 0 && clickListener != null) {
			FooterClickWrapper handler;
			if (clickHandler == null) {
				handler = new FooterClickWrapper();
				clickHandler = handler;
			} else {
				handler = clickHandler;
			}
			listener = handler.wrap(clickListener);
		} else {
			listener = null;
		}

		if ((dirtyFlags & 0x6L) != 0) {
			// A null record sets 0x10/0x40 and a non-null record sets 0x8/0x20. Only 0x8 and 0x20
			// are read afterwards, to decide whether the formatting calls run.
			_walletRecordsIsNull = (walletRecords) == (null);
			if ((dirtyFlags & 0x6L) != 0) {
				if(_walletRecordsIsNull) {
					dirtyFlags |= 0x10L;
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x8L;
					dirtyFlags |= 0x20L;
				}
			}
		}
		// Example: non-null records with bit 0x2 set give formatInvestSum(walletInvestSum) and
		// formatInterestSum(walletInterestSum). Null records skip formatting and fall back to
		// "0.00" and "0.0000".
		String strInvestSum = (dirtyFlags & 0x8L) != 0
				? ToastUtils.formatInvestSum(walletRecords != null ? walletRecords.walletInvestSum : 0.0) : null;
		String strInterestSum = (dirtyFlags & 0x20L) != 0
				? ToastUtils.formatInterestSum(walletRecords != null ? walletRecords.walletInterestSum : 0.0) : null;
		String _strInvestSum;
		if ((dirtyFlags & 0x6L) != 0) {
			_strInvestSum = _walletRecordsIsNull ? "0.00" : strInvestSum;
			if (_walletRecordsIsNull) {
				strInterestSum = "0.0000";
			}
		} else {
			// These nulls are never applied, because the text update further down is guarded by
			// the same 0x6 mask.
			strInterestSum = null;
			_strInvestSum = null;
		}

    if ((dirtyFlags & 0x5L) != 0) {
			// Both containers share the one listener; the View passed to onClick tells which of
			// them was tapped.
			this.interestContainer.setOnClickListener(listener);
			this.interestBlock.setOnClickListener(listener);
		}
    if ((dirtyFlags & 0x6L) != 0) {
			TextBindingAdapter.setText(this.investSumText, _strInvestSum);
			TextBindingAdapter.setText(this.interestSumText, strInterestSum);
    }
	}

	public static FragmentHomePageFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
	}

	public static FragmentHomePageFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent component) {
		return (FragmentHomePageFooterBinding)BindingUtil.inflate(inflater, R.layout.fragment_home_page_footer, root, attachToRoot, component);
	}

	public static FragmentHomePageFooterBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, BindingUtil.getDefaultComponent());
	}

	public static FragmentHomePageFooterBinding inflate(LayoutInflater inflater, BindingComponent component) {
		return bind(inflater.inflate(R.layout.fragment_home_page_footer, null, false), component);
	}

	public static FragmentHomePageFooterBinding bind(View view) {
		return bind(view, BindingUtil.getDefaultComponent());
	}

	public static FragmentHomePageFooterBinding bind(View view, BindingComponent component) {
		// Throws RuntimeException when the view was not inflated from the footer layout.
		if (!"layout/fragment_home_page_footer_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentHomePageFooterBinding(component, view);
	}
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.ll_footer, 5);
	}

}
