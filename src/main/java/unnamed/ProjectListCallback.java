package unnamed;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.ProjectCategoryBean;
import cn.peltanix.app.ui.fragment.ProjectListFragment;

import com.luki.x.task.AsyncResult;

import java.util.ArrayList;
import java.util.List;

public class ProjectListCallback extends ApiClient.AsyncCallback {
    final ProjectListFragment fragment;

    public ProjectListCallback(ProjectListFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onSuccess(Object o) {
        updateCategories((List<ProjectCategoryBean>) o);
    }

    @Override
    public void onResult(Object result) {
        handleResult((AsyncResult) result);
    }

    /**
     * Flattens every category's spList into one list and tags each project with its category's
     * index and id. group counts empty categories too, so it matches the position in dest. For
     * example, A(empty), B(2 items) gives both projects group 1.
     */
    public void updateCategories(List<ProjectCategoryBean> categories) {
        List<ProjectBean> projects = new ArrayList<ProjectBean>();
        int group = 0;
        for (ProjectCategoryBean category: categories) {
            if (category.spList != null && !category.spList.isEmpty()) {
                for (ProjectBean project: category.spList) {
                    projects.add(project);
                    project.group = group;
                    project.categoryId = category.categoryId;
                }
            }
            ++group;
        }

        // spList is cleared on the same beans that were passed in, so the adapter gets categories
        // without their project lists.
        ProjectCategoryBean[] dest = categories.toArray(new ProjectCategoryBean[categories.size()]);
        for (int i = 0; i < dest.length; ++i) {
            dest[i].spList = null;
        }

        ProjectListFragment.getAdapter(this.fragment).setData(projects, dest);
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
        ProjectListFragment.getListView(this.fragment).stopRefresh();
    }
}
