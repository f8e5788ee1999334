package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import cn.peltanix.app.bean.ISectionBean;

import java.util.ArrayList;
import java.util.List;

public class SectionedAdapter<T extends ISectionBean> extends BaseAdapter
        implements SectionIndexer, SectionProvider {
    /**
     * The key is the run index from 0; the value is the position of the item that starts that
     * run.
     */
    private SparseIntArray sectionPositions = new SparseIntArray();
    private List<T> items = new ArrayList<T>();

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public Object[] getSections() {
        return getSectionNames();
    }

    /**
     * Does not notify the list; the next appendItems call does.
     */
    public void clearItems() {
        sectionPositions.clear();
        items.clear();
    }

    public void appendItems(List<? extends T> others) {
        // A null list is treated as empty.
        if (others == null) others = new ArrayList<T>();

        // The first item of the first batch seeds run 0 at position 0.
        if (items.isEmpty() && !others.isEmpty()) {
            sectionPositions.put(0, 0);
        }

        int i = sectionPositions.size();
        // The section of the last item so far, or of the batch's first item on an empty adapter.
        int lastSection = !items.isEmpty() ? items.get(items.size() - 1).section()
                : others.isEmpty() ? 0 : others.get(0).section();
        int position = items.size();

        // Example: sections 3,3,5,3 on an empty adapter give runs {0:0, 1:2, 2:3}. A section that
        // returns after a different one starts a new run.
        for (T item : others) {
            int section = item.section();
            if (section != lastSection) {
                lastSection = section;
                sectionPositions.put(i++, position);
            }
            position++;
        }

        items.addAll(others);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ISectionBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each item renders its own row and header.
        return getItemAt(position).getView(position, view, viewGroup);
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        return getItemAt(position).getHeaderView(position, view, viewGroup);
    }

    public String[] getSectionNames() {
        // Only the length carries information; every entry is null.
        return new String[sectionPositions.size()];
    }

    @Override
    public int getPositionForSection(int section) {
        if (sectionPositions.size() == 0)
            return 0;

        if (section >= sectionPositions.size()) {
            section = sectionPositions.size() - 1;
        } else if (section < 0) {
            section = 0;
        }

        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < sectionPositions.size(); i++)
            if (position < sectionPositions.get(i))
                return i - 1;
        return -1 + sectionPositions.size();
    }

    @Override
    public long getSectionId(int position) {
        return getItemAt(position).section();
    }

}
