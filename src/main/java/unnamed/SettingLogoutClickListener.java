/*
 * Click handler tied to a MessageDialog in SettingFragment. It logs a statistic event, ends the
 * user session, navigates back, and then dismisses the dialog passed in at construction.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.SettingFragment;

public class SettingLogoutClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    final MessageDialog dialog;

    public SettingLogoutClickListener(SettingFragment outer, MessageDialog dlg) {
        this.fragment = outer;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        StatisticBean.onEvent("57", "1");
        UserSession.logout();
        this.fragment.goBack();

        this.dialog.dismiss();
    }
}
