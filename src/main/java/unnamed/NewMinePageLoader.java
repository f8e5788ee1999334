package unnamed;

import cn.peltanix.app.ui.fragment.NewMineFragment;

/**
 * Adapter with one view type (0). Count changes are ignored.
 */
public class NewMinePageLoader extends PagedListAdapter {
    final NewMineFragment fragment;

    public NewMinePageLoader(NewMineFragment outer) {
        this.fragment = outer;
    }

    @Override
    protected void computeCount(int count) {
    }

    @Override
    protected int getVariableId() {
        return 0;
    }
}
