/*
 * A binding for a layout whose only mapped view is a FrameLayout root and which has no bound
 * expressions. setVariable accepts ids 2 and 17 without storing anything. The typed setters
 * discard their argument and the getters return null. executeBindings only clears the dirty flags,
 * so an invalidate and rebind cycle finishes without changing any view. The static factories check
 * the root's layout tag before constructing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.AppConfigBean;

public class FragmentHomePageBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.BindingIncludes includes = null;
  @SuppressWarnings("unused")
  private static final SparseIntArray viewsWithIds = null;
  // views
  private final FrameLayout rootFrame;

  // variables
  private long dirtyFlags = -1L;

	public FragmentHomePageBinding(BindingComponent bindingComponent, View view){
		super(bindingComponent, view, 0);
    // A count of 1 means mapBindings returns only the root view at index 0.
    final Object[] boundViews = mapBindings(bindingComponent, view, 1, includes, viewsWithIds);
        this.rootFrame = (FrameLayout) boundViews[0];


    setRootTag(view);
		invalidateAll();
	}

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the only bit ever set. hasPendingBindings() is therefore true only from here until
      // the next executeBindings().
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
      // accepted but not bound by this layout
      case 2 :
      case 17 :
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }


  /**
   * The listener is dropped; getClickListener returns null whatever was passed here.
   */
  public void setClickListener(View.OnClickListener clickListener) {
  }
  public View.OnClickListener getClickListener() {
    return null;
  }


  /**
   * The config bean is dropped in the same way, and getAppConfig returns null.
   */
  public void setAppConfig(AppConfigBean appConfigValue) {
  }

  public AppConfigBean getAppConfig() {
    return null;
  }


  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {

    synchronized (this) {
      // The local copy is not used; the point is resetting the flags to 0 so that
      // hasPendingBindings reports false after the pass.
      long dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

	public static FragmentHomePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
	}

	public static FragmentHomePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent component) {
		return (FragmentHomePageBinding)BindingUtil.inflate(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
	}

	public static FragmentHomePageBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, BindingUtil.getDefaultComponent());
	}

	public static FragmentHomePageBinding inflate(LayoutInflater inflater, BindingComponent component) {
		return bind(inflater.inflate(R.layout.fragment_home_page, null, false), component);
	}

	public static FragmentHomePageBinding bind(View view) {
		return bind(view, BindingUtil.getDefaultComponent());
	}

	public static FragmentHomePageBinding bind(View view, BindingComponent component) {
		// Throws RuntimeException when the root carries another tag, for example a view inflated
		// from a different layout.
		if (!"layout/fragment_home_page_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentHomePageBinding(component, view);
	}

}
