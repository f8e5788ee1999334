/*
 * Click handler that opens a web page screen on a fixed help address with an empty title. It
 * builds an intent aimed at WebPowerfulFragment and passes it to the fragment's
 * startFragmentFromIntent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;

public class OpenFaqClickListener implements View.OnClickListener {
    final BaseActionbarFragment fragment;

    public OpenFaqClickListener(BaseActionbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, WebPowerfulFragment.class);
        intent.putExtra("_TITLE", "");
        intent.putExtra("_DATA", "https://h5.example/build/html/commonProblem/common_problem.html");
        this.fragment.startFragmentFromIntent(intent);
    }
}
