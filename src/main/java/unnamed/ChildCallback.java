/*
 * Forwards the parser's callbacks for one child row to the adapter's onChild hooks, adding the
 * group position, child position and last-child flag that the callbacks themselves lack.
 * ExpandableInjectAdapter.getChildView builds a new one on each call and passes it to
 * XParser.parse.
 */
package unnamed;

import android.view.View;

import com.luki.x.inject.content.InjectHolder;

class ChildCallback implements ExtendedInjectCallback {

    final ExpandableInjectAdapter adapter;
    final int groupPosition;
    final int childPosition;
    /**
     * Fixed at construction, so every forwarded call reports the row this view was bound for.
     */
    final boolean isLastChild;

    ChildCallback(ExpandableInjectAdapter adapter, int groupPosition, int childPosition, boolean isLastChild) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.isLastChild = isLastChild;
    }

    @Override
    public void onFieldBound(String fieldName, View view) {
        adapter.onChildFieldBound(fieldName, view, groupPosition, childPosition, isLastChild);
    }

    @Override
    public void onHolderReady(InjectHolder holder) {
        adapter.onChildHolderReady(holder, groupPosition, childPosition, isLastChild);
    }

    @Override
    public void onFieldInjected(String fieldName, View view) {
        adapter.onChildFieldInjected(fieldName, view, groupPosition, childPosition, isLastChild);
    }

}
