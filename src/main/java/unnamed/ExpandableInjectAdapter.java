package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.luki.x.XParser;
import com.luki.x.inject.content.InjectHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * layout file class bind to the field in data model item class.
 * 
 * @param <Group>
 *            data item class type
 */
public abstract class ExpandableInjectAdapter<Group extends ExpandableGroup<Child>, Child>
        extends
        BaseExpandableListAdapter
        implements
        ListDataAdapter {

    /**
     * Backing list of groups. Every position-based method indexes into it directly, so an
     * out-of-range position throws from the list unless that method checks first.
     */
    private List<Group> groups = new ArrayList<Group>();

    /**
     * Starts at 1, rises by one on each addItems call and is set to -1 by clearItems. It is read
     * through getVersion.
     */
    private int version = 1;

    @Override
    public void setItem(int position, Object item) {
        // After erasure this cast checks only against ExpandableGroup, so any other item type
        // throws ClassCastException here.
        setGroup(position, (Group) item);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupAt(groupPosition);
    }

    @Override
    public Object getItem(int position) {
        return getItemGroup(position);
    }

    @Override
    public Object removeItem(int position) {
        return removeGroupAt(position);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getChildren returns null counts as having zero children.
        List<Child> childList = groups.get(groupPosition).getChildren();
        return childList == null ? 0 : childList.size();
    }

    public Group getGroupAt(int position) {
        return groups.get(position);
    }

    /**
     * return the layout resource file id of group
     */
    protected abstract int getGroupLayoutRes(boolean isExpanded);

    @Override
    public Child getChild(int groupPosition, int childPosition) {
        // Reads the child list directly, so the group must return a non-null list and
        // childPosition must be in range.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are always 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition,
            boolean isExpanded,
            View convertView,
            ViewGroup parent) {

        // The layout is picked from isExpanded only when inflating. A recycled convertView is
        // reused whatever state it was inflated for.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getGroupLayoutRes(isExpanded),
                    parent,
                    false);

        }

        // This hook runs before XParser parses the group, so bindings applied by the parse come
        // after anything set here.
        onBindGroupView(groupPosition, convertView);

        // A new callback per call carries this row's position and expansion state to the onGroup
        // hooks.
        XParser.INSTANCE.parse(this, getGroupAt(groupPosition), convertView, new GroupCallback(this,
                groupPosition,
                isExpanded));
        return convertView;
    }

    /**
     * the callback of binding a field to a view of the group item
     * @param fieldName the field name
     * @param view the view has been bound to the field
     * @param groupPosition group item position
     * @param isExpanded is the current expanded
     */
    protected void onGroupFieldInjected(String fieldName, View view, int groupPosition, boolean isExpanded) {

    }

    /**
     * the callback of generating a {@link InjectHolder} object for the group item
     * @param holder a holder has been generated
     * @param groupPosition group item position
     * @param isExpanded is the current expanded
     */
    protected void onGroupHolderReady(InjectHolder holder, int groupPosition, boolean isExpanded) {

    }

    /**
     * binding data to fields in group item object with the group view
     * @param fieldName the field name
     * @param view the view to bind to the field
     * @param groupPosition the group item position
     * @param isExpanded is the current expanded
     */
    protected void onGroupFieldBound(String fieldName, View view, int groupPosition, boolean isExpanded) {

    }

    /**called with the group view before its fields are parsed
     * @param pos the position of item in adapter
     * @param view the holder view of item
     */
    protected void onBindGroupView(int pos, View view) {

    }

    /**
     * Returns null unless a subclass overrides it.
     */
    protected String getLayoutName() {
        return null;
    }

    @Override
    public View getChildView(final int groupPosition,
            final int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getChildLayoutRes(isLastChild),
                    parent,
                    false);
        }

        // As with groups, this hook runs before the child is parsed.
        onBindChildView(groupPosition, childPosition, convertView);

        // The callback fixes groupPosition, childPosition and isLastChild for the onChild hooks.
        XParser.INSTANCE.parse(this,
                getChild(groupPosition, childPosition),
                convertView,
                new ChildCallback(this, groupPosition, childPosition, isLastChild));

        return convertView;
    }

    /**
     * the callback of binding a field to a view of the child item
     * @param fieldName the field name
     * @param view the view has been bound to the field
     * @param groupPosition group item position
     * @param childPosition child item position
     * @param isLastChild is last item
     */
    protected void onChildFieldInjected(String fieldName,
            View view,
            int groupPosition,
            int childPosition,
            boolean isLastChild) {

    }

    /**
     * the callback of generating a {@link InjectHolder} object for the child item
     * @param holder a holder has been generated
     * @param groupPosition group item position
     * @param childPosition child item position
     * @param isLastChild is last item
     */
    protected void onChildHolderReady(InjectHolder holder, int groupPosition, int childPosition, boolean isLastChild) {

    }

    protected void onChildFieldBound(String fieldName,
            View view,
            int groupPosition,
            int childPosition,
            boolean isLastChild) {

    }

    protected void onBindChildView(int groupPosition, int childPosition, View convertView) {

    }

    /**
     * return the layout resource file id of child
     */
    protected abstract int getChildLayoutRes(boolean isLastChild);

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as not selectable.
        return false;
    }

    @Override
    public void addItems(List list) {
        groups.addAll(list);
        // Duplicates are kept. Each call bumps the version, even for an empty list.
        version++;
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        groups.clear();
        // Clearing sets the version to -1 rather than incrementing it.
        version = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // In the flat Adapter view there is one row per group, and children are not counted.
        return getGroupCount();
    }

    public Group getItemGroup(int position) {
        return getGroupAt(position);
    }

    @Override
    public long getItemId(int position) {
        return getGroupId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The flat view type follows the group type, which BaseExpandableListAdapter reports as 0
        // unless overridden.
        return getGroupType(position);
    }

    @Override
    public final int getVersion() {
        return version;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // In the flat Adapter view a group always renders as collapsed.
        return getGroupView(position, false, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return getGroupTypeCount();
    }

    public final void setGroup(int position, Group group) {
        // Positions rejected by isValidPosition are ignored without any notification.
        if (isValidPosition(position)) {
            groups.set(position, group);
            notifyDataSetChanged();
        }
    }

    /**
     * remove item at assigned location.
     * 
     * @param position
     */
    public final Group removeGroupAt(int position) {
        Group item = null;
        // Positions at or past the size return null and leave the data and observers untouched.
        if (groups.size() > position) {
            item = groups.remove(position);
            notifyDataSetChanged();
        }

        return item;
    }
}
