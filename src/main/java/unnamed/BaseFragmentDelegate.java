/*
 * Base for delegates bound to a BaseFragment, offering one overridable hook per fragment
 * lifecycle, menu and saved-state callback. Only createView is abstract; every other hook is empty
 * or returns false, so subclasses override just what they need. The delegate keeps its owning
 * fragment, and findView and the resource lookups all go through that fragment or its activity.
 * DefaultDelegate is the minimal concrete case, yielding a blank View.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.BaseFragment;

import com.luki.x.util.WidgetUtils;

public abstract class BaseFragmentDelegate {

    /**
     * Fallback delegate whose whole view is one empty View.
     */
    public static final class DefaultDelegate extends BaseFragmentDelegate {

        public DefaultDelegate(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Builds the View from the container's context, so a null container throws
            // NullPointerException here.
            return new View(container.getContext());
        }

    }

    /**
     * 创建这个代理的 fragment
     */
    BaseFragment fragment;

    public BaseFragmentDelegate(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each subclass supplies the fragment's root view; whether it attaches to container is up to
     * the implementation.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Looks the view up through the owning fragment; T is inferred from the assignment target.
     */
    public <T extends View> T findView(int resId) {
        return fragment.findView(resId);
    }

    // ===========================================================
    // Fragment 实现
    // ===========================================================

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /**
     * False means the delegate did not consume the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onAttach(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onCreated(Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    public void onViewCreated(View view) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    // ===========================================================
    // Menu 实现
    // ===========================================================

    public boolean onOptionsItemSelected(MenuItem item) {
        // False leaves the menu item unhandled by this delegate.
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onDestroyOptionsMenu() {
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public void onPrepareMenu(Menu menu) {
    }

    public void onSaveState(Bundle outState) {}

    /**
     * 按资源类型查找名称对应的资源值
     * @param fieldName 资源名称
     * @param type 资源类型
     */
    public int findResource(String fieldName, WidgetUtils.ResType type) {
        // Resolves the resource id by name and type through WidgetUtils, using the fragment's
        // activity as the context; getActivity() is null while the fragment is detached.
        return WidgetUtils.a(fragment.getActivity(), fieldName, type);
    }

    /**
     * 获取id对应的值
     */
    public int findId(String id) {
        // Shorthand for findResource with ResType.ID.
        return WidgetUtils.a(fragment.getActivity(), id, WidgetUtils.ResType.ID);
    }

    /**
     * 获取 layout对应的值
     */
    public int findLayout(String layoutId) {
        // Shorthand for findResource with ResType.LAYOUT.
        return WidgetUtils.a(fragment.getActivity(), layoutId, WidgetUtils.ResType.LAYOUT);
    }
}
