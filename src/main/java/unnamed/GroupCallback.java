/*
 * Relays the three parser callbacks for one group row to the adapter's onGroup hooks, adding the
 * group position and expanded flag. ExpandableInjectAdapter.getGroupView builds a new one each
 * time it binds a group view.
 */
package unnamed;

import android.view.View;

import com.luki.x.inject.content.InjectHolder;

class GroupCallback implements ExtendedInjectCallback {
    final ExpandableInjectAdapter adapter;
    final int groupPosition;
    /**
     * The same expansion state that getGroupView used to choose the group layout.
     */
    final boolean isExpanded;

    GroupCallback(ExpandableInjectAdapter adapter, int groupPosition, boolean isExpanded) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.isExpanded = isExpanded;
    }

    @Override
    public void onFieldBound(String fieldName, View view) {
        this.adapter.onGroupFieldBound(fieldName, view, groupPosition, isExpanded);
    }

    @Override
    public void onHolderReady(InjectHolder holder) {
        this.adapter.onGroupHolderReady(holder, groupPosition, isExpanded);
    }

    @Override
    public void onFieldInjected(String fieldName, View view) {
        this.adapter.onGroupFieldInjected(fieldName, view, groupPosition, isExpanded);
    }
}
