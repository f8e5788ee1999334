/*
 * Shows banner items in an endlessly scrolling pager with a row of radio-button dots at the
 * bottom. setData swaps in a new BannerPagerAdapter, whose setItems jumps far into the pager and
 * starts or stops auto-play, and then rebuilds the dots from the real item count. Pager positions
 * map to items by position modulo that count. setCurrentItem and setCurrentIndex pick the page to
 * show, skipping items by their summary and the login state, and record the choice under INTTIMES
 * in the shared preferences.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.BannerBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.SharedPrefs;
import unnamed.BannerPageListener;
import unnamed.BannerClickListener;
import unnamed.UserSession;

/**
 * Banner轮播的Viewpager
 * 
 */
public class BannerView extends ZoomFrameLayout {

	public static final ImageLoader imageLoader = ImageLoader.getInstance();

	private XViewPager viewPager;
	private BannerPagerAdapter adapter;
	private RadioGroup indicatorGroup;
	/**
	 * The same items as the adapter's list, typed as BannerBean so setCurrentItem can read
	 * summary; null until setData runs, which makes setCurrentItem do nothing.
	 */
	private List<BannerBean> bannerList;

	public static BannerPagerAdapter getAdapter(BannerView instance) {
		return instance.adapter;
	}

	public static RadioGroup getIndicatorGroup(BannerView instance) {
		return instance.indicatorGroup;
	}

	/** 当前pager跳过的页面数 */
	private int skipCount;

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// 跳过的页面数
		skipCount = 0;

		viewPager = new XViewPager(getContext(),null);
		addView(viewPager, -1, -1);
		// Lets children of this layout draw outside their own bounds.
		setClipChildren(false);

		indicatorGroup = new RadioGroup(getContext());
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The dots sit centred at the bottom and draw over the pager because they are added after
		// it.
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		indicatorGroup.setGravity(Gravity.CENTER);
		indicatorGroup.setOrientation(RadioGroup.HORIZONTAL);
		addView(indicatorGroup, layoutParams);

		adapter = new BannerPagerAdapter();
		viewPager.setOnPageChangeListener(new BannerPageListener(this));
		viewPager.setAdapter(adapter);
	}

	public void setData(final List<? extends BannerItem> items) {
		// The old adapter is cleared first, which also stops auto-play, before a fresh adapter
		// replaces it.
		if (adapter != null) {
			adapter.clearItems();
		}
		// The cast is unchecked, so items must really be BannerBean objects or reading summary in
		// setCurrentItem fails.
		bannerList = (List<BannerBean>) items;
		adapter = new BannerPagerAdapter();
		viewPager.setAdapter(adapter);
		adapter.setItems(items);
		// Runs after setItems so the dots match the new real count.
		updateIndicators();
	}

	public void startAutoPlay() {
		// One item or none never auto-scrolls.
		if (getCount() > 1) {
			viewPager.startAutoScroll();
		}
	}

	/**
	 * 广告条的条数
	 * 
	 * @return
	 */
	public int getCount() {
		// Returns the real item count, not the pager count, which is Integer.MAX_VALUE for two or
		// more items.
		return adapter.getRealCount();
	}

	/**
	 * 页面停止滚动
	 */
	public void stopAutoPlay() {
		viewPager.stopAutoScroll();
	}

	/**
	 * 设置点点的个数
	 */
	private void updateIndicators() {
		indicatorGroup.removeAllViews();
		int count = adapter.getRealCount();
		if (count > 1) {
			// Dot size and gap come from the screen width: at 1080 px the margin is 21, so each
			// dot is 21 px square with 10 px on each side and the row sits 21 px above the bottom.
			// The group's params are the FrameLayout params from initView, so the
			// MarginLayoutParams cast holds.
			int margin = getContext().getResources().getDisplayMetrics().widthPixels / 50;
			for (int i = 0; i < count; i++) {
				RadioButton indicator = createIndicator(i, margin);
				indicatorGroup.addView(indicator);
			}
			((ViewGroup.MarginLayoutParams) indicatorGroup.getLayoutParams()).bottomMargin = margin;
		}
	}

	private RadioButton createIndicator(int position, int margin) {
		final RadioButton indicator = new RadioButton(getContext());
		indicator.setBackgroundResource(R.drawable.point_selector);
		// An empty bitmap drawable replaces the radio circle, so only the point_selector
		// background shows as the dot.
		indicator.setButtonDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// The id equals the item index, so a dot can be checked by position.
		indicator.setId(position);
		indicator.setPadding(0, 0, 0, 0);
		final RadioGroup.LayoutParams pointLayoutParams = new RadioGroup.LayoutParams(margin, margin);
		pointLayoutParams.leftMargin = margin / 2;
		pointLayoutParams.rightMargin = margin / 2;
		indicator.setLayoutParams(pointLayoutParams);
		// Only the first dot starts checked, matching item 0, which setItems lands on.
		if (position == 0) {
			indicator.setChecked(true);
		}
		return indicator;
	}

	/**
	 * 设置当前显示的图片
	 * 
	 * @param index 当前显示的位置
	 */
	public void setCurrentItem(int index) {
		if (bannerList != null) {
			// Logged-in users see only items whose summary is 活动; logged-out users skip exactly
			// those items. Null and empty summaries count as not 活动.
			if (UserSession.isLoggedIn()) {
				if (bannerList.get(index % bannerList.size()).summary == null
						|| TextUtils.isEmpty(bannerList.get(index % bannerList.size()).summary)
						|| !"活动".equals(bannerList.get(index % bannerList.size()).summary)) {
					if (skipCount < bannerList.size()) {
						skipCount++;
						// Steps forward one page at a time, at most bannerList.size() steps, then
						// falls back to the page after the start. With 3 items starting at 10 it
						// tries 11, 12 and 13, then shows index 11, page 2. skipCount returns to 0
						// whenever a page is shown (setCurrentIndex), so each call has its own steps.
						setCurrentItem(index + 1);
					} else {
						skipCount = 0;
						setCurrentIndex(index - bannerList.size() + 1);
					}
				} else {
					setCurrentIndex(index);
				}
			} else {
				if ("活动".equals(bannerList.get(index % bannerList.size()).summary)) {
					if (skipCount < bannerList.size()) {
						skipCount++;
						setCurrentItem(index + 1);
					} else {
						skipCount = 0;
						setCurrentIndex(index - bannerList.size() + 1);
					}
				} else {
					setCurrentIndex(index);
				}
			}
		}
	}

	public void setCurrentIndex(int index) {
		// Stores the index plus one under INTTIMES, then selects the wrapped page within the round
		// the pager is in, so it stays deep in its endless range: index 11 with 3 items stores 12
		// and shows page 2.
		skipCount = 0;
		SharedPrefs.getDefault().put("INTTIMES", index + 1);
		int current = viewPager.getCurrentItem();
		viewPager.setCurrentItem(current - current % bannerList.size() + index % bannerList.size());
	}

	public interface BannerItem {
		void onClick();

		String getImage();
		
		String getImgUrl();
	}

	public class BannerPagerAdapter extends PagerAdapter {

		/**
		 * items and imageViews keep the same length; imageViews holds one cached view slot per
		 * item, null until that item is first shown.
		 */
		private List<BannerItem> items = new ArrayList<BannerItem>();
		private List<XImageView> imageViews = new ArrayList<XImageView>();
		private DisplayImageOptions displayOptions =
				new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
						.cacheInMemory(true).showImageOnLoading(R.drawable.default_find).
						showImageForEmptyUri(R.drawable.default_find).showImageOnFail(R.drawable.default_find).build();

		private BannerPagerAdapter() {

		}

		public void setItems(final List<? extends BannerItem> items) {
			clearItems();
			this.items.addAll(items);
			final int count = items.size();
			for (int i = 0; i < count; i++) {
				imageViews.add(null);
			}

			notifyDataSetChanged();

			// 滑动相关
			if (getRealCount() > 1) {
				// Starting at count times 2048 leaves many pages on both sides and maps to item 0;
				// with 3 items the pager opens at 6144.
				viewPager.setCurrentItem(getRealCount() * 2048);
				startAutoPlay();
			} else {
				stopAutoPlay();
			}
		}

		public int getRealCount() {
			return items.size();
		}

		public void clearItems() {
			items.clear();
			imageViews.clear();
			stopAutoPlay();
		}

		@Override
		public int getCount() {
			// Two or more items make the pager virtually endless; one item or none keeps the real
			// count.
			return (getRealCount() >= 2) ? Integer.MAX_VALUE : getRealCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final int imageIndex = position % getRealCount();
			XImageView imageView = imageViews.get(imageIndex);
			final BannerItem item = items.get(imageIndex);
			// A cached view already in a parent cannot be added again, so a second copy is made
			// and cached instead. This happens when two live pages show the same item: with 2
			// items, positions 4095 and 4097 both map to index 1.
			if (imageView == null || imageView.getParent() instanceof ViewGroup) {
				imageView = new XImageView(getContext());
				imageView.setOnClickListener(new BannerClickListener(this, item));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageViews.set(imageIndex, imageView);
			}
			container.addView(imageView, -1, -1);
			// The image is requested each time a page is created, through the shared loader with
			// disk and memory caching on.
			imageLoader.displayImage(item.getImgUrl(), imageView, displayOptions);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so new
			// items replace old views.
			return POSITION_NONE;
		}

		@Override
		public void notifyDataSetChanged() {
			// This setVisibility belongs to the enclosing BannerView, so an empty banner
			// disappears entirely.
			if (getCount() == 0) {
				setVisibility(View.GONE);
			} else {
				setVisibility(View.VISIBLE);
			}

			super.notifyDataSetChanged();
		}
	}
}
