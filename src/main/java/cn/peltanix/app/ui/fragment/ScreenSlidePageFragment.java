/*
 * Shows one full-screen guide image per page of a slide-style introduction; tapping the last
 * page's image finishes the guide. newInstance stores the page number in the arguments, onCreate
 * reads it back, and onCreateView picks the image. If building the view fails, routeToStart moves
 * on past the guide.
 */
package cn.peltanix.app.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.peltanix.app.R;
import cn.peltanix.app.ui.ScreenSlideActivity;

import unnamed.AppEnvironment;
import unnamed.Navigator;
import unnamed.SharedPrefs;

public class ScreenSlidePageFragment extends Fragment {
	public static final String ARG_PAGE = "page";
	public static final int LAUNCH_HOME = 0;
	public static final int LAUNCH_UNLOCK = 1;
	public static final int LAUNCH_SETUP = 0;

	/**
	 * Four entries, so valid page indexes are 0 to 3, and page 3 is the last.
	 */
	public static int[] guideImages = new int[] { R.drawable.ydjr1, R.drawable.ydjr2, R.drawable.ydjr3,
			R.drawable.ydjr4 };
	private int pageIndex;
	/**
	 * Static, so every page shares it; each newInstance call replaces it with the latest listener.
	 */
	static View.OnClickListener finishListener;

	public static ScreenSlidePageFragment newInstance(int page, View.OnClickListener l) {
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();

		args.putInt(ARG_PAGE, page);
		fragment.setArguments(args);
		finishListener = l;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageIndex = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
		try {
			ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
			imageView.setImageResource(guideImages[pageIndex]);
			// Only the page at index guideImages.length - 1 gets the finish listener.
			if (pageIndex == guideImages.length - 1) {
				rootView.findViewById(R.id.image).setOnClickListener(finishListener);
			}
		} catch (Throwable t) {

			// Any failure above, such as a page index outside guideImages, skips the guide instead
			// of showing the page.
			routeToStart();

		}

		return rootView;
	}

	void routeToStart() {
		// Inside ScreenSlideActivity, the activity decides what comes next; otherwise the next
		// screen is chosen from stored preferences and the host activity is finished.
		if (getActivity() instanceof ScreenSlideActivity) {
			ScreenSlideActivity activity = (ScreenSlideActivity) getActivity();
			activity.openNextScreen();
		} else {
			SharedPrefs prefs = SharedPrefs.getDefault();
			// Records the current version code under SLIDE_VERSION before leaving.
			prefs.put("SLIDE_VERSION", Integer.valueOf(AppEnvironment.versionCode));
			boolean hasLock = !TextUtils.isEmpty(prefs.get("SUDOKO_PWD", ""));

			boolean isFirst = prefs.get("IS_FIRST", Boolean.valueOf(true)).booleanValue();
			// IS_FIRST defaults to true when unset, so the first run goes to the unlock screen
			// with LAUNCH_UNLOCK. Later runs go there with 3 only if SUDOKO_PWD is non-empty;
			// otherwise they go to the main screen.
			if (isFirst) {
				Navigator.startSudokuUnlock(getActivity(), ScreenSlidePageFragment.LAUNCH_UNLOCK);
			} else {
				if (hasLock) {
					Navigator.startSudokuUnlock(getActivity(), 3);
				} else {
					Navigator.startMain(getActivity());
				}

			}
			getActivity().finish();
		}
	}

	public int getPageIndex() {
		return pageIndex;
	}

	private void fitImage(int resId, ImageView imageView) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int winWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int winHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		// Takes the smaller of the width and height ratios so the whole image fits. Example: a
		// 1000x2000 image in a 720x1280 window gives ratios 0.72 and 0.64, so the scale is 0.64
		// and the size is 640x1280.
		float scale = (float) winHeight / height > (float) winWidth / width ? (float) winWidth / width
				: (float) winHeight / height;
		float finalW = width * scale;
		float finalH = height * scale;
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.height = (int) finalH;
		lp.width = (int) finalW;
		imageView.setLayoutParams(lp);
	}
}
