/*
 * Shows a fixed page titled 平台规则 by inflating the fragment_about layout without attaching it to
 * the container; onViewReady is empty, so everything on the page comes from that layout.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;

public class AboutFragment extends BaseActionbarFragment {

	@Override
	protected String getTitle() {
		return "平台规则";
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about, container, false);
	}

	@Override
	protected void onViewReady(View rootView) {
	}
}
