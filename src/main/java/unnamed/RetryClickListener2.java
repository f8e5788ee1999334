package unnamed;

import android.view.View;

import cn.peltanix.app.BaseFragment;

public class RetryClickListener2 implements View.OnClickListener {
    final BaseFragment fragment;

    public RetryClickListener2(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadData();
    }
}
