/*
 * Switches ProjectInstrcutionFragment's web view between two description pages when a tab is
 * checked. It shows the progress view until the page listener hides it and records which tab is
 * selected.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import cn.peltanix.app.ui.fragment.ProjectInstrcutionFragment;

public class ProjectInstructionTabListener implements RadioGroup.OnCheckedChangeListener {
    final ProjectInstrcutionFragment fragment;

    public ProjectInstructionTabListener(ProjectInstrcutionFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both pages are built from one base address plus the project id and differ only in the
        // trailing target: 1 for the first tab, 2 for the second. An id of 42 ends in
        // /id/42/target/1. A checkedId that matches neither tab changes nothing.
        if (checkedId == ProjectInstrcutionFragment.getFirstTab(this.fragment).getId()) {
            ProjectInstrcutionFragment.getWebView(this.fragment).loadUrl("https://admin.lender.example/stone_admin2015.php/mobile/projectdescr/id/" + ProjectInstrcutionFragment.getProject(this.fragment).id + "/target/1");
            ProjectInstrcutionFragment.getProgressView(this.fragment).setVisibility(View.VISIBLE);
            ProjectInstrcutionFragment.setFirstTabSelected(this.fragment, true);
        } else if (checkedId == ProjectInstrcutionFragment.getSecondTab(this.fragment).getId()) {
            ProjectInstrcutionFragment.getWebView(this.fragment).loadUrl("https://admin.lender.example/stone_admin2015.php/mobile/projectdescr/id/" + ProjectInstrcutionFragment.getProject(this.fragment).id + "/target/2");
            ProjectInstrcutionFragment.getProgressView(this.fragment).setVisibility(View.VISIBLE);
            ProjectInstrcutionFragment.setFirstTabSelected(this.fragment, false);
        }
    }
}
