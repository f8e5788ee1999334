/*
 * Binds one FindBean to a six-view list item: an icon image, a status container holding a status
 * text and status icon, and a title. setFindBean, or setVariable with id 5, stores the bean, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads the bean once, works out whether
 * the status container and the status icon are shown, and pushes every value to the views.
 * Instances come from the static inflate and bind factories, which reject a root view that lacks
 * this layout's tag.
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
import cn.peltanix.app.bean.FindBean;
import cn.peltanix.app.view.XImageView;
import cn.peltanix.app.view.XTextView;

public class FragmentFindItemBinding extends ViewDataBinding {

	@SuppressWarnings("unused")
	private static final ViewDataBinding.BindingIncludes includes = null;
	@SuppressWarnings("unused")
	private static final SparseIntArray viewsWithIds = null;

	private final LinearLayout rootLayout;

  private final XImageView iconImage;
  private final RelativeLayout statusContainer;
  private final TextView statusText;
  private final ImageView statusIcon;
  private final XTextView titleText;

	/**
	 * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
	 * with 0x2. Bit 0x1 marks a new bean and 0x2 a full refresh. Bits 0x4 to 0x80 are only ever
	 * set on the local copy inside executeBindings.
	 */
	private long dirtyFlags = -1L;

	public FragmentFindItemBinding(BindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Collects the six tagged views by binding index; with includes and viewsWithIds both
		// null, no view is found by id. Each tag except the root's is cleared after the cast.
		final Object[] boundViews = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
		rootLayout = (LinearLayout) boundViews[0];

    this.iconImage = (XImageView) boundViews[1];
    this.iconImage.setTag(null);
    this.statusContainer = (RelativeLayout) boundViews[2];
    this.statusContainer.setTag(null);
    this.statusText = (TextView) boundViews[3];
    this.statusText.setTag(null);
    this.statusIcon = (ImageView) boundViews[4];
    this.statusIcon.setTag(null);
    this.titleText = (XTextView) boundViews[5];
    this.titleText.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 lies inside the 0x3 mask that executeBindings tests, so this forces every view
			// to be rewritten on the next pass.
			dirtyFlags = 0x2L;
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
		// Only id 5 is accepted; any other id returns false and leaves the binding untouched.
		boolean variableSet = true;
		switch (variableId) {
			case 5:
				setFindBean((cn.peltanix.app.bean.FindBean) variable);
				break;
			default:
				variableSet = false;
		}
		return variableSet;
	}

	private FindBean findBean;

	public void setFindBean(FindBean findBean) {
		this.findBean = findBean;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	public FindBean getFindBean() {
		return findBean;
	}

	@Override
	protected boolean onFieldChange(int index, Object object, int fieldId) {
		// No field of the bean is observed (the super call passes 0 local fields), so changes
		// inside the same bean show only after setFindBean is called again.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a setter that runs during this
			// pass marks the next pass dirty instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

    String imgUrl = null;
    String findTitle = null;
    String findDetail = null;
    int statusVisible = 0;
    int statusIconVisible = 0;
    int statusIconId = 0;

    int iconStatus = 0;
    int iconType = 0;

    boolean isDetail = false;
    boolean isRedPacket = false;
    boolean showStatusIcon = false;
    FindBean findBean = this.findBean;
		if ((dirtyFlags & 0x3L) != 0) {

			// With a null bean, strings and statusIconId stay at their defaults and status2 and
			// type2 read as 0. That makes the status container VISIBLE and, since 0 is not 3, the
			// status icon GONE.
			if (findBean != null) {
				// read findBean
        imgUrl = findBean.iconImg;
        findTitle = findBean.title;
        findDetail = findBean.getStatus();
				iconStatus = findBean.status2;
				iconType = findBean.type2;
        statusIconId = findBean.statusRes();
			}


			// Example: status2 = 1 gives isDetail true, which hides the whole status container
			// with GONE.
			isDetail = (iconStatus) == (1);
			isRedPacket = (iconType) == (1);

			// The 0x10/0x20 and 0x40/0x80 bits record which branch was taken; only 0x40 (type2 not
			// 1) is read further down.
			if ((dirtyFlags & 0x3L) != 0) {
				if(isDetail) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if(isRedPacket) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}

      statusVisible = isDetail ? View.GONE : View.VISIBLE;

		}
		// For a type2 that is not 1, the icon shows only when type2 is 3. Example: type2 = 3 gives
		// VISIBLE, and type2 = 2 gives GONE.
		if ((dirtyFlags & 0x40L) != 0) {
				showStatusIcon = (iconType) == (3);
		}
		// the status icon shows for type 1 or type 3
		if ((dirtyFlags & 0x3L) != 0) {
			if (isRedPacket) {
				showStatusIcon = true;
			}

			if ((dirtyFlags & 0x3L) != 0) {
				if(showStatusIcon) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}

      statusIconVisible = showStatusIcon ? View.VISIBLE : View.GONE;

		}

		if ((dirtyFlags & 0x3L) != 0) {
      // All six view updates run together whenever bit 0x1 or 0x2 was set. The status icon's image
      // comes from the int resource returned by statusRes, not from a URL.
      DataBindingAdapters.setImageUrl(this.iconImage, imgUrl);
      this.statusContainer.setVisibility(statusVisible);
      TextBindingAdapter.setText(this.statusText, findDetail);
      this.statusIcon.setVisibility(statusIconVisible);
      DataBindingAdapters.setImageUrl(this.statusIcon, statusIconId);
      TextBindingAdapter.setText(this.titleText, findTitle);
		}
	}

	public static FragmentFindItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
	}

	public static FragmentFindItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent component) {
		return (FragmentFindItemBinding)BindingUtil.inflate(inflater, cn.peltanix.app.R.layout.fragment_find_item, root, attachToRoot, component);
	}

	public static FragmentFindItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, BindingUtil.getDefaultComponent());
	}

	public static FragmentFindItemBinding inflate(LayoutInflater inflater, BindingComponent component) {
		return bind(inflater.inflate(cn.peltanix.app.R.layout.fragment_find_item, null, false), component);
	}

	public static FragmentFindItemBinding bind(View view) {
		return bind(view, BindingUtil.getDefaultComponent());
	}

	public static FragmentFindItemBinding bind(View view, BindingComponent component) {
		if (!"layout/fragment_find_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentFindItemBinding(component, view);
	}

}
