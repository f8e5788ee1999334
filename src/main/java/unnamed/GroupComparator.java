/*
 * Orders projects by group ascending, so GroupedProjectAdapter can find where each group's run
 * starts.
 */
package unnamed;

import cn.peltanix.app.bean.ProjectBean;

import java.util.Comparator;

class GroupComparator implements Comparator<ProjectBean> {
    final GroupedProjectAdapter adapter;

    GroupComparator(final GroupedProjectAdapter groupedProjectAdapter) {
        this.adapter = groupedProjectAdapter;
    }

    @Override
    public int compare(final ProjectBean first, final ProjectBean second) {
        return compareGroup(first, second);
    }

    /**
     * The subtraction gives the sign. For example, group 2 against 5 yields -3, so group 2 comes
     * first.
     */
    public int compareGroup(final ProjectBean first, final ProjectBean second) {
        return first.group - second.group;
    }
}
