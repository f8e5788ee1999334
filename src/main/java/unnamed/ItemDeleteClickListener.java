/*
 * Delete-button listener for one swipe row, created at bind time with that row's position; a click
 * clears focus in the list and hands the position to the owning list's onDeleteItem.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

class ItemDeleteClickListener implements View.OnClickListener {

    final BaseListFragment owner;
    final ViewGroup group;
    final int position;

    ItemDeleteClickListener(BaseListFragment owner, ViewGroup group, int position) {
        this.owner = owner;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        group.clearFocus();
        owner.onDeleteItem(position);

    }

}
