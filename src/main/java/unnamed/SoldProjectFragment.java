/*
 * Sold-out project list. loadPage fetches pages of the project type given by the "_TYPE" argument
 * through a lazily created ApiClient. Rows are drawn by a fresh ProjectListRenderer, and a tap
 * opens the project. The list is refreshable and always reports more pages.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.StatisticBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 已售罄
 */
@Tag(value = "已售罄")
public class SoldProjectFragment extends BaseListFragment<ProjectBean> {
    private ApiClient<List<ProjectBean>> recordsCache;
    private Context context;

    @Override
    public void showData(List<? extends ProjectBean> data) {
        if (data == null) {
            // A null page is shown as an empty list instead of being passed on as null.
            data = new ArrayList<>();
        }
        super.showData(data);
    }

    @Override
    public void onInit(Bundle args) {
        // A missing "_TYPE" yields 0.
        recordType = args.getInt("_TYPE");
    }

    private int recordType;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_project_list_item;
    }

    @Override
    protected void loadPage(int page) {
        if (recordsCache == null)
            recordsCache = new ApiClient<List<ProjectBean>>(listView.getContext());

        ApiRequests.getMoreProjects(recordsCache, recordType, page, taskCallback);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The first parent's context is kept for onItemClick, which has no view to take a context
        // from.
        if(context==null)
        context=parent.getContext();
        // No countdown map is passed, unlike in GroupedProjectAdapter.
        return new ProjectListRenderer().createItemView(convertView, parent,
                getItem(position), null);
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void onItemClick(int position) {
        ProjectBean entry = getItem(position);
        // Logs event "27" with the project id after opening the project.
        Navigator.openProject(context, entry);
        StatisticBean.onEvent("27", "1", entry.id);
    }

}
