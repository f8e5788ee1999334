/*
 * Gives NewMineFragment's list an adapter that never requests data; refresh and load-more calls
 * reach requestPage and end there.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.NewMineFragment;

/**
 * Adapter of the mine page's list, whose content is its header and footer: it loads no pages, so
 * the list has no rows.
 */
public class NewMineListAdapter extends PagedListAdapter {
    final NewMineFragment fragment;

    public NewMineListAdapter(NewMineFragment outer) {
        this.fragment = outer;
    }

    @Override
    protected void requestPage(int page) {
    }

    @Override
    protected int getVariableId() {
        return 0;
    }
}
