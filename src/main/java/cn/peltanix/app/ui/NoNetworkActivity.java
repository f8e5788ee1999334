/*
 * Screen shown when the network is lost, with a control whose click listener receives this
 * activity. Once waitingForNetwork is set through the static setter, the next resume clears it and
 * closes the screen if NetStatusUtils.b() returns true.
 */
package cn.peltanix.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;

import com.luki.x.util.NetStatusUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.PushStatUtils;
import unnamed.NoNetworkClickListener;

public class NoNetworkActivity extends BaseActivity {
    private boolean waitingForNetwork = false;

    /**
     * This setter is static so that code outside the class can set the private flag; it returns
     * the value it was given.
     */
    public static boolean setWaitingForNetwork(NoNetworkActivity activity, boolean waiting) {
        activity.waitingForNetwork = waiting;
        return waiting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("网络未连接");
        setContentView(R.layout.activity_no_network);
        StoneApp.addActivity(this);
        TextView setWork = (TextView) findViewById(R.id.set_work);

        setWork.setOnClickListener(new NoNetworkClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        PushStatUtils.reportResume(this);
        MobclickAgent.onResume(this);
        if (waitingForNetwork) {
            // The flag is cleared before the check, so each setting allows one check. If b()
            // returns false, the screen stays until the flag is set again.
            waitingForNetwork = false;
            if (NetStatusUtils.b()) {

                finish();

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushStatUtils.reportPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StoneApp.removeActivity(this);
    }

}
