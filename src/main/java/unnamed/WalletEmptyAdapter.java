/*
 * Adapter for WalletFragment2 that reports zero items, so a list using it shows no rows and never
 * requests a row view. getItem and getItemId return null and 0 for any position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.peltanix.app.ui.fragment.WalletFragment2;

public class WalletEmptyAdapter extends BaseAdapter {
    final WalletFragment2 fragment;

    public WalletEmptyAdapter(WalletFragment2 outer) {
        this.fragment = outer;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
