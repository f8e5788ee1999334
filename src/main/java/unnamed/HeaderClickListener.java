/*
 * Click listener that BaseListFragment attaches to its empty-state image header.
 */
package unnamed;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final BaseListFragment owner;

    HeaderClickListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }

}
