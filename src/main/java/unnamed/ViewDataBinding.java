/*
 * Keeps a layout's root view and fills a slot array with its bound views by walking the view tree.
 * It coalesces binding requests so that at most one executePendingBindings() is queued on the main
 * looper at a time. Subclasses supply the dirty tracking (hasPendingBindings) and the actual view
 * updates (executeBindings). The pending flag is shared across threads under the object's lock,
 * while the executing flag is touched only on the thread running the bindings.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.R;

/**
 * Base of the generated-style binding classes: holds the root of an inflated layout, finds its
 * bound views (by the "layout/..." tag on the root, "binding_N" tags, or ids) and runs the
 * subclass's executeBindings() on the main thread after its variables change.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * Bound to the main looper, so posts from any thread run on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected final BindingComponent mBindingComponent;

    private final View mRoot;

    /** A rebind is posted and has not run yet. */
    private boolean mPendingRebind;

    /** executeBindings() is running; a change made meanwhile is bound on the next pass. */
    private boolean mIsExecutingPendingBindings;

    /**
     * Clears the pending flag before binding, so a change made while bindings run can post a fresh
     * rebind instead of being dropped.
     */
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(BindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Sets the variable with the given id; false when this layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Binds every pending change now; must run on the main thread. */
    public void executePendingBindings() {
        // A call made from inside executeBindings() is deferred to a later posted pass rather than
        // re-entering the subclass.
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        // Nothing is dirty, so the subclass is never called.
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules one executePendingBindings() on the main thread, however often it is called. */
    protected void requestRebind() {
        // The check and the set happen together under the lock, so two threads calling at once
        // still post only one runnable.
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN_HANDLER.post(mRebindRunnable);
    }

    /** The outermost view of the bound layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Lets the root view lead back to this binding. */
    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    /** The binding that bound this root view, or null. */
    static ViewDataBinding getBinding(View root) {
        // Reads the tag that setRootTag stores; a view never tagged yields null.
        return root == null ? null : (ViewDataBinding) root.getTag(R.id.dataBinding);
    }

    protected static String getFromArray(String[] arr, int index) {
        // Returns null for a null array or an index outside 0..length-1 instead of throwing.
        if (arr == null || index < 0 || index >= arr.length) {
            return null;
        }
        return arr[index];
    }

    /**
     * Walks the layout from root and returns its views by binding slot: the root (tagged
     * "layout/name_0") in slot 0, a view tagged "binding_N" in slot N, and an untagged view whose id
     * viewsWithIds maps to a slot in that slot.
     */
    protected static Object[] mapBindings(BindingComponent bindingComponent, View root, int numBindings,
                                          BindingIncludes includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // Starts the walk at the root, which is the only view whose "layout..." tag is read.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        // A view that already carries a binding is skipped together with its whole subtree.
        if (getBinding(view) != null) {
            // already bound by another binding (an included layout)
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            // Takes the digits after the last underscore, e.g. "layout/activity_main_0" gives 0. A
            // root tag without a numeric suffix falls through to the id lookup.
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                // The first view found for a slot keeps it; the walk is depth-first from the root,
                // so an earlier view wins.
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX) && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        // Ids are consulted only for views that no tag placed.
        if (!isBound && viewsWithIds != null) {
            int id = view.getId();
            // Views without an id report a negative value, so they are never looked up.
            if (id > 0) {
                // -1 marks an id that has no slot.
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String s, int start) {
        // An empty suffix counts as not numeric, e.g. "binding_" with start 8.
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Included layouts of a binding; none of this app's layouts includes one. */
    public static class BindingIncludes {
    }
}
