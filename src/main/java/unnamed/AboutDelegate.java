/*
 * Fragment delegate that inflates the fragment_about layout as its view and does nothing further
 * once that view exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.BaseFragment;
import cn.peltanix.app.R;

public class AboutDelegate extends BaseFragmentDelegate {

    public AboutDelegate(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to container to the fragment.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view) {
    }

}
