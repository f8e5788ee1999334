/*
 * On click, opens a fixed common-problem web page through Navigator. It uses the invest fragment's
 * context to do so.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class CommonProblemClickListener implements View.OnClickListener {
    final InvestFragment fragment;

    public CommonProblemClickListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(InvestFragment.getFragmentContext(fragment), "https://h5.example/build/html/commonProblem/common_problem.html");
    }
}
