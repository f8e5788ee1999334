/*
 * Contract for building the list row views of a project: createItemView receives the shared map of
 * countdown tasks keyed by string, and createCategoryView receives the category array. Both take a
 * View and a parent ViewGroup and return the View to display.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.ProjectCategoryBean;
import cn.peltanix.app.view.CountDownView;

import java.util.Map;

public interface ItemViewFactory {
    View createItemView(View view, ViewGroup viewGroup, ProjectBean projectBean,
            Map<String, CountDownView.CountDownTask> countdownTasks);

    View createCategoryView(View view, ViewGroup viewGroup, ProjectBean projectBean,
            ProjectCategoryBean[] projectCategories);
}
