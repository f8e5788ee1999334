/*
 * Backs a sectioned project list. setData sorts projects by group, which indexes the categories
 * array, and records where each group starts so the SectionIndexer methods can map between
 * sections and positions. Rows and headers come from an ItemViewFactory obtained through
 * PluginLoader with a ProjectListRenderer. setData also cancels the countdown tasks of the
 * previous data and starts one per pre-sale project; getView ties each row's countdown view to a
 * listener that refreshes the list. setData must run before any view or section call, because
 * categories is only set there.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.ProjectCategoryBean;
import cn.peltanix.app.view.CountDownView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupedProjectAdapter extends BaseAdapter implements SectionIndexer, SectionProvider {
    private ProjectCategoryBean[] categories;
    private List<ProjectBean> items = new ArrayList<ProjectBean>();
    /**
     * The index is the section ordinal and the value is the position where that group's run
     * begins. Entry 0 stays 0 from array creation, and slots past the last run also stay 0.
     */
    public int[] sectionStarts;
    private ItemViewFactory adapterHelper;
    /**
     * Running countdown tasks, keyed by project id.
     */
    private Map<String, CountDownView.CountDownTask> countDownViews = new HashMap<String, CountDownView.CountDownTask>();
    private Context context;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public Object[] getSections() {
        return getCategories();
    }

    public GroupedProjectAdapter(Context context) {
        this.context = context;
        this.adapterHelper = PluginLoader.instantiate(context, new ProjectListRenderer(), null);
    }

    public void setData(List<ProjectBean> items,
                        ProjectCategoryBean[] categories) {
        // A fresh array is made on each call, so every slot starts at 0. Slot 0 never needs a
        // write because the first run always begins at position 0.
        sectionStarts = new int[categories.length];
        this.categories = categories;
        // A null list becomes empty, so every section then resolves to position 0.
        if (items == null) items = new ArrayList<ProjectBean>();

        // 当设置数据时，把持有的task关闭
        Set<String> keys = countDownViews.keySet();
        // Tasks from the previous data are cancelled before the map is cleared, so none keeps
        // running for projects no longer listed.
        for (String key : keys) {
            CountDownView.CountDownTask task = countDownViews.get(key);
            task.cancel(true);
        }

        // 清空
        countDownViews.clear();

        // Only pre-sale projects get a task. Each task runs on the bean itself as its TimeInfo and
        // is keyed by the project id as a string.
        for (ProjectBean bean : items) {
            if (ProjectListRenderer.isPreSale(bean)) {
                CountDownView.CountDownTask task = new CountDownView.CountDownTask();
                task.execute(new CountDownView.TimeInfo[]{bean});
                countDownViews.put(String.valueOf(bean.id), task);
            }
        }

        // Sorts the caller's list in place. Collections.sort is stable, so projects keep their
        // incoming order within a group.
        Collections.sort(items, new GroupComparator(this));

        // A new run starts wherever the group differs from the previous item's. For example,
        // groups 0,0,1,1,1,2 with three categories give sectionStarts {0,2,5}.
        if (items.size() > 1) {
            ProjectBean item, last;
            int section = 1;
            for (int i = 1; i < items.size(); ++i) {
                item = items.get(i);
                last = items.get(i - 1);
                if (item.group != last.group) {
                    sectionStarts[section++] = i;
                }
            }
        }
        // The sorted list itself is kept, not a copy.
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ProjectBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProjectBean entry = getItemAt(position);
        view = adapterHelper.createItemView(view, viewGroup, entry, countDownViews);

        // The cast relies on the factory having set an ItemViewHolder as the row's tag.
        ProjectListRenderer.ItemViewHolder holder = (ProjectListRenderer.ItemViewHolder) view.getTag();

        View bottomLine = holder.bottomLine;
        MarginLayoutParams lp = (MarginLayoutParams) holder.itemLayout.getLayoutParams();
        MarginLayoutParams lp1 = (MarginLayoutParams) holder.tagImage.getLayoutParams();
        // Compares the category names of this row and the previous one. Position 0 compares with
        // itself, so the position check alone decides it.
        String categoryName = categories[entry.group].categoryName;
        String categoryName1 = categories[getItemAt(position > 0 ? position - 1 : position).group].categoryName;
        // The divider is hidden on the first row of each category and shown on every other row.
        // With sectionStarts {0,2,5}, it is hidden at rows 0, 2 and 5.
        if (position == 0 || !categoryName.equals(categoryName1)) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        lp.topMargin = ToastUtils.dpToPx(context, 0);
        lp1.topMargin = ToastUtils.dpToPx(context, 0);

        // Placeholder entries stay in the data and still count toward positions and sections, but
        // their rows are hidden.
        if (ProjectListRenderer.isPlaceholder(entry)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // A fresh listener is set on every bind, so a recycled row's countdown refers to the entry
        // now shown in it.
        holder.countDownView
                .setOnCountDownListener(new CountDownTextListener(this, entry));

        return view;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        ProjectBean entry = getItemAt(position);

        view = adapterHelper.createCategoryView(view, viewGroup, entry, categories);

        MarginLayoutParams lp = (MarginLayoutParams) ((ProjectListRenderer.HeaderViewHolder) view
                .getTag()).rootLayout.getLayoutParams();

        // The header of the category with id 0 is pulled up by 60dp; every other header gets no
        // top margin.
        if (categories[entry.group].categoryId == 0) {
            lp.topMargin = ToastUtils.dpToPx(context, -60);
        } else {
            lp.topMargin = ToastUtils.dpToPx(context, 0);
        }

        return view;
    }

    public ProjectCategoryBean[] getCategories() {
        return categories;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no categories, every section maps to position 0. Out-of-range sections are clamped:
        // with starts {0,2,5}, section 9 gives 5 and section -1 gives 0.
        if (sectionStarts.length == 0)
            return 0;

        if (section >= sectionStarts.length) {
            section = sectionStarts.length - 1;
        } else if (section < 0) {
            section = 0;
        }

        return sectionStarts[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the index of the last start at or below position. Example with starts {0,2,4}:
        // position 3 gives 1, position 5 gives 2. A 0 past entry 0 is a slot of no group: with
        // starts {0,2,0}, position 3 gives 1.
        for (int i = 0; i < this.sectionStarts.length; i++)
            if (position < this.sectionStarts[i] || i > 0 && this.sectionStarts[i] == 0)
                return i - 1;
        return -1 + this.sectionStarts.length;
    }

    @Override
    public long getSectionId(int position) {
        // The group number is the section id, so all rows of one group report the same id.
        return items.get(position).group;
    }


}
