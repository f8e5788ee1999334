/*
 * Handles a category header's more button by opening the stone list screen with
 * SoldProjectFragment and then recording statistics event 77.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.StatisticBean;

class MoreClickListener implements View.OnClickListener {
    final ProjectListRenderer renderer;
    final ProjectBean bean;

    MoreClickListener(ProjectListRenderer adapter, ProjectBean projectBean) {
        this.renderer = adapter;
        this.bean = projectBean;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The bean's status goes into the _TYPE argument and also picks the title: status 5 gets
        // one title and every other status gets the other.
        args.putInt("_TYPE", this.bean.status);
        Navigator.startStoneList(v.getContext(), this.bean.status == 5 ? "已还款" : "已满标", SoldProjectFragment.class, args);
        StatisticBean.onEvent("77", "1");
    }
}
