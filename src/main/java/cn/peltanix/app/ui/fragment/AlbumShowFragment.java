/*
 * Shows a swipeable, full-screen album of images whose URLs and title arrive in the fragment
 * arguments. onArgumentsRead stores the list. createView builds a HackyViewPager in code and keeps
 * it in a field, and onViewReady then hands the list to an AlbumPagerAdapter, so these three steps
 * must run in that order. The adapter inflates one page per URL and asks the shared ImageLoader
 * for the bitmap. It passes a SwitchImageListener that flips the page's ViewSwitcher and fills its
 * PhotoView once the image arrives. Taps on the photo and around it go to listeners that receive
 * the adapter, and through getFragment they can reach its fragment.
 */
package cn.peltanix.app.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

import unnamed.AlbumTapListener;
import unnamed.AlbumOutsideTapListener;

public class AlbumShowFragment extends BaseActionbarFragment {

    /**
     * The "_DATA" argument replaces this list outright, and the adapter then keeps that same list
     * object.
     */
    private List<String> imageUrls = new ArrayList<>();
    private String title;

    @Override
    protected String getTitle() {
        return title;
    }

    @Override
    protected void onArgumentsRead(Bundle arguments) {
        super.onArgumentsRead(arguments);
        // This is an unchecked cast, so the "_DATA" entry must be a Serializable List of URL
        // strings; if the key is absent the list becomes null, and getCount is then called on it.
        imageUrls = (List<String>) arguments.getSerializable("_DATA");
        title = arguments.getString("_TITLE");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager is built in code and fills its parent; it is also kept in viewPager so that
        // onViewReady can attach the adapter.
        viewPager = new HackyViewPager(container.getContext());
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return viewPager;
    }

    private ViewPager viewPager;

    @Override
    protected void onViewReady(View rootView) {
        viewPager.setAdapter(new AlbumPagerAdapter(this, imageUrls));
    }

    public static class AlbumPagerAdapter extends PagerAdapter {

        /**
         * This is one ImageLoader shared by every adapter instance; getInstance returns the
         * library's singleton.
         */
        private static ImageLoader imageLoader = ImageLoader.getInstance();

        /**
         * This static accessor lets code that holds only the adapter reach the owning fragment.
         */
        public static Fragment getFragment(AlbumPagerAdapter adapter) {
            return adapter.fragment;
        }

        private Fragment fragment;
        private List<String> imageUrls = new ArrayList<>();

        /**
         * The constructor keeps the caller's list reference, so getCount reports whatever that
         * list holds.
         */
        public AlbumPagerAdapter(Fragment fragment, List<String> imageUrls) {
            this.fragment = fragment;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        /**
         * Each call inflates a fresh page, starts an asynchronous load of the URL at that
         * position, wires both tap listeners, and adds the page to the container at full size. It
         * then returns the page as the page key.
         */
        public View createPageView(ViewGroup container, int position) {
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_album_show_item,
                    container, false);
            PhotoView photoView = (PhotoView) rootView.findViewById(R.id.photoView);
            ViewSwitcher switcher = (ViewSwitcher) rootView.findViewById(R.id.viewSwitcher);

            // The load is not bound to the PhotoView; the listener carries the views, so the
            // bitmap reaches the page only through onLoadingComplete.
            imageLoader.loadImage(imageUrls.get(position), new SwitchImageListener(switcher, photoView));

            photoView.setOnPhotoTapListener(new AlbumTapListener(this));
            photoView.setOnViewTapListener(new AlbumOutsideTapListener(this));
            container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the page view itself, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough here because every page key is its page view.
            return view == object;
        }
    }

    /**
     * Links one image load to one page. A successful load flips the switcher and shows the bitmap.
     * The start, failure and cancel callbacks do nothing, so after a failure the switcher stays on
     * its first child.
     */
    public static class SwitchImageListener implements ImageLoadingListener {

        private ViewSwitcher switcher;
        private PhotoView photoView;

        public SwitchImageListener(ViewSwitcher switcher, PhotoView photoView) {
            this.switcher = switcher;
            this.photoView = photoView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // showNext moves the switcher to its next child, once for each successful load.
            switcher.showNext();
            photoView.setImageBitmap(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }
}
