/*
 * Base class for the app's screens, driven by the fragment lifecycle. onCreate reads the arguments
 * (caller tag, request code, title). onCreateView builds the subclass view, optionally inside a
 * loading overlay and an extra wrapper. onActivityCreated then calls onViewReady, reports the page
 * start and calls loadData. Screens are opened through the owning BaseActivity's showFragment, and
 * a positive request code stores this fragment's tag in the new fragment's arguments. When the new
 * fragment is destroyed, it passes its stored result to the fragment with that tag and cancels the
 * ApiClient, AsyncTask and Subscription fields found by reflection.
 */
package cn.peltanix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luki.x.task.base.AsyncTask;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import unnamed.ApiClient;
import unnamed.CommonConstants;
import unnamed.Logger;
import rx.Subscription;
import unnamed.ReloadClickListener;
import unnamed.RetryLoadClickListener;
import unnamed.ToastUtils;

/**
 * 
 * 所有Fragment类的 根类。
 * 
 */
public abstract class BaseFragment extends Fragment implements CommonConstants {
	/**
	 * Set from the "_TITLE" argument at the end of initArguments and read back through getTitle.
	 */
	public String title; // fragment的标题

	private static final String REFRESH_TAG_KEY = "REFRESH_TAG";
	private static final String REQUEST_CODE_KEY = "request_code";

	/**
	 * These are public and not final. startFragment passes NO_REQUEST_CODE, and because only codes
	 * above zero are written into arguments, such a fragment reads back -1 by default.
	 */
	public static int NO_REQUEST_CODE = -1;
	public static int DEFAULT_RESULT_CODE = 0;

	/**
	 * Stays 0 unless setResult runs before onDestroy.
	 */
	private int resultCode = DEFAULT_RESULT_CODE;

	private Bundle resultExtras;

	/**
	 * One Handler shared by every instance. A no-argument Handler binds to the looper of the
	 * thread that first loads this class.
	 */
	private static final Handler handler = new Handler();

	// 返回加载失败时显示的View
	public static View getLoadingFailedView(final BaseFragment fragment) {
		// Null until onCreateView has built the loading layout, which happens only when loading
		// was requested first.
		return fragment.loadingFailedView;
	}

	// 返回loading遮罩的容器
	public static ViewGroup getLoadingContainer(final BaseFragment fragment) {
		return fragment.loadingContainer;
	}

	/**
	 * Normalized to "" in initArguments and passed to deliverResult in onDestroy.
	 */
	private String refreshTag; // 销毁时接收返回数据的fragment的TAG
	/**
	 * Falls back to the simple class name in onCreate unless setTag gave a non-empty value
	 * earlier, which is why navigateTo can find fragments by class name.
	 */
	private String tag; // fragment Tag
	/**
	 * The cast in onCreate fails with ClassCastException if the host activity is not a
	 * BaseActivity.
	 */
	public BaseActivity activity; // fragment所属Activity
	public Context context; // fragment对应的Activtiy的context

	private boolean loadingShown;
	private ViewGroup loadingContainer;
	private View loadingFailedView;
	private TextView loadingFailedText;
	/**
	 * -1 means no color was chosen, so the layout's own background is kept.
	 */
	private int loadingBackgroundColor = -1;

	protected int requestCode;
	private boolean activityCreated;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log(getRequestTag(), "onCreate");
		// Reset on every onCreate, so isActivityCreated is false between a re-creation and the
		// next onActivityCreated.
		activityCreated = false;
		activity = (BaseActivity) getActivity();
		context = activity;
		String name = this.getClass().getSimpleName();
		// Keeps a tag set through setTag before onCreate, as startFragmentFromIntent does with the
		// "_TAG" extra.
		if (TextUtils.isEmpty(tag)) {
			tag = name;
		}
		initArguments();
	}

	private void initArguments() {
		Bundle arguments = getArguments();
		if (arguments == null) {
			arguments = new Bundle();
		}
		refreshTag = arguments.getString(REFRESH_TAG_KEY);
		// A fragment not started for a result reads NO_REQUEST_CODE here.
		requestCode = arguments.getInt(REQUEST_CODE_KEY, NO_REQUEST_CODE);
		refreshTag = refreshTag == null ? "" : refreshTag;
		// The hook runs before title is read, so getTitle inside onArgumentsRead still returns the
		// old value (null on a new instance).
		onArgumentsRead(arguments);
		title = arguments.getString("_TITLE");
	}

	protected void onArgumentsRead(Bundle args) {
	}

	protected String getTitle() {
		return this.title;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// onViewReady runs before the superclass call. A clickable root consumes touches on empty
		// areas instead of letting them reach views underneath.
		View view = getView();
		if (view != null) {
			view.setClickable(true);
			onViewReady(view);
		}
		super.onActivityCreated(savedInstanceState);
		activityCreated = true;
		// Reports the page start for the first display, because the framework calls
		// onHiddenChanged only when visibility changes.
		onHiddenChanged(false);
		// Runs after onViewReady, so onLoadData may use views looked up there.
		loadData();
	}

	public boolean isActivityCreated() {
		return activityCreated;
	}

	// 返回包裹内容View的外层View，为null时不包裹
	public ViewGroup createExtraView(final LayoutInflater inflater,
			final ViewGroup container) {
		return null;
	}

	/**
	 * Final, so subclasses supply their content through createView and createExtraView instead.
	 */
	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		Logger.log(getRequestTag(), "onCreateView");
		View view;
		// True only if showLoading or showLoadingWithColor was called before the view was built.
		// Otherwise the loading views stay null and the show/hide methods do nothing.
		if (loadingShown) {
			view = inflater.inflate(R.layout.fragment_loading, container, false);
			final ViewGroup contentHolder = (ViewGroup) view
					.findViewById(R.id.base_loading_content);
			loadingContainer = (ViewGroup) view
					.findViewById(R.id.base_content_loading);
			loadingFailedView = view
					.findViewById(R.id.base_content_loading_failed);
			loadingFailedText = (TextView) view
					.findViewById(R.id.base_loading_failed_text);
			loadingFailedView
					.setOnClickListener(new RetryLoadClickListener(this));
			if (loadingBackgroundColor != -1) {
				loadingContainer.setBackgroundColor(loadingBackgroundColor);
			}
			final View child = createView(inflater, container,
					savedInstanceState);
			// Added only when createView did not attach it itself, because addView on a view that
			// already has a parent throws IllegalStateException.
			if (child.getParent() == null) {
				contentHolder.addView(child);
			}
			// Makes the new overlay visible and clears any retry listener on it.
			showLoading();
		} else {
			view = createView(inflater, container, savedInstanceState);
		}
		final ViewGroup extraView = createExtraView(inflater, container);
		if (extraView != null) {
			extraView.addView(view);
			view = extraView;
		}
		return view;
	}

	@Override
	public void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.log(getRequestTag(), "onHiddenChanged -> " + hidden);
		// The same page name is used for start and end, so the analytics agent can pair them.
		final String pageName = getPageName();
		if (hidden) {
			Logger.log(getRequestTag(), "onPageEnd");
			MobclickAgent.onPageEnd(pageName);
		} else {
			Logger.log(getRequestTag(), "onPageStart");
			MobclickAgent.onPageStart(pageName);
		}
	}

	protected String getPageName() {
		return getClass().getSimpleName();
	}

	@Override
	public final void onInflate(final Activity activity,
			final AttributeSet attrs, final Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
	}

	/**
	 * Before the view exists it returns a new View attached to no layout, so calls on it change
	 * nothing on screen. The generic cast is unchecked.
	 */
	public final <T extends View> T findView(final int id) {
		if (getView() == null) {
			return (T) new View(context);
		}
		final View view = getView().findViewById(id);
		return (T) view;
	}

	/**
	 * 当View完成后执行的方法。
	 * 
	 * @param view
	 *            子类继承，通过findView方法找到View，并进行相关操作
	 */
	protected void onViewReady(final View view) {
	}

	/**
	 * Called once per onActivityCreated; subclasses override onLoadData rather than this.
	 */
	public void loadData() {
		onLoadData();
	}

	/**
	 * 加载数据，可以是网络数据，也可以是本地数据。
	 */
	public void onLoadData() {
	}

	/**
	 * 响应返回事件
	 * 
	 * @return true，fragment消费返回事件。false，fragment不消费返回事件
	 */
	protected boolean handleBackPressed() {
		// Returning false lets CommonActivity pop this fragment or finish.
		hideLoading();
		return false;
	}

	public final void showToast(final String message) {
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(message);
		}
	}

	/**
	 * 响应返回结果。
	 * 
	 * @param requestCode
	 *            调用开启fragment时，设置的RequestCode
	 * @param resultCode
	 *            返回的ResultCode
	 * @param data
	 *            数据
	 */
	protected void onFragmentResult(final int requestCode, final int resultCode,
			final Bundle data) {
	}

	/**
	 * 以类名为TAG，返回数据给对应的fragment。
	 */
	public final void navigateTo(final Class<? extends Fragment> fragmentClass,
			final Bundle args) {
		// The simple class name matches the default tag that onCreate assigns when no other tag
		// was set.
		deliverResult(fragmentClass.getSimpleName(), args);
	}

	/**
	 * 
	 * 返回数据给另一个fragment
	 * 
	 * @param refreshTag
	 *            提供给另一个Fragment的标示，方便做出响应。
	 * @param bundle
	 *            数据
	 */
	public final void deliverResult(final String refreshTag,
			final Bundle bundle) {

		// Finds the receiver in this fragment's own FragmentManager; nothing happens when no
		// fragment holds the tag.
		FragmentManager manager = getFragmentManager();

		final BaseFragment fragment = (BaseFragment) manager
				.findFragmentByTag(refreshTag);
		if (fragment != null) {
			fragment.onFragmentResult(resultCode, requestCode, bundle);
		}
	}

	final String getRequestTag() {
		return tag;
	}

	/**
	 * An empty tag keeps the current one, or falls back to the class name when none is set yet.
	 */
	public final void setTag(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			this.tag = tag;
		} else if (TextUtils.isEmpty(this.tag)) {
			this.tag = this.getClass().getSimpleName();
		}
	}

	/**
	 * Only stored here; the values are delivered from onDestroy.
	 */
	public final void setResult(final int resultCode, final Bundle extras) {
		this.resultCode = resultCode;
		resultExtras = extras;
	}

	public final void startFragment(final BaseFragment f) {
		startFragmentWithRequestCode(f, NO_REQUEST_CODE);
	}

	public final void startFragmentFromIntent(final Intent intent) {
		if (intent == null) {
			throw new NullPointerException("intent");
		}
		// The intent needs an explicit component. Lookup and instantiation failures inside the try
		// are only printed, and nothing is started.
		String className = intent.getComponent().getClassName();
		try {
			BaseFragment fragment = (BaseFragment) Class.forName(className)
					.newInstance();
			fragment.setArguments(intent.getExtras());
			if (intent.getExtras() != null
					&& intent.getExtras().containsKey("_TAG")) {
				// Replaces the class-name default, so deliverResult and popFragment can find the
				// fragment by this tag.
				fragment.setTag(intent.getExtras().getString("_TAG"));
			}
			startFragment(fragment);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
    
	public final void startFragmentFromIntentForResult(final Intent intent,int requestCode) {
		if (intent == null) {
			throw new NullPointerException("intent");
		}
		String className = intent.getComponent().getClassName();
		try {
			BaseFragment fragment = (BaseFragment) Class.forName(className)
					.newInstance();
			fragment.setArguments(intent.getExtras());
			if (intent.getExtras() != null
					&& intent.getExtras().containsKey("_TAG")) {
				fragment.setTag(intent.getExtras().getString("_TAG"));
			}
			startFragmentWithRequestCode(fragment, requestCode);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}


	public final void startFragmentWithRequestCode(final BaseFragment f,
			final int requestCode) {
		boolean doAnim = true;
		// Only positive codes are recorded. For example, code 1 writes this fragment's tag and 1
		// into f's arguments, so f's onDestroy delivers back here. Code -1 leaves the arguments
		// unchanged and always animates.
		if (f != null && requestCode > 0) {
			Bundle bundle = f.getArguments();
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString(REFRESH_TAG_KEY, getRequestTag());
			bundle.putInt(REQUEST_CODE_KEY, requestCode);
			// "_ANIM" = false turns off the transition, but it is read only on the positive-code
			// path.
			doAnim = bundle.getBoolean("_ANIM", true);
			f.setArguments(bundle);
		}
		// Parent id 0 lets the activity choose its default container; CommonActivity maps it to
		// content_frame.
		activity.showFragment(0, f, doAnim);
	}

	public void goBack() {
		activity.onBackPressed();
	}

	public final void popFragment(final String fragmentTag) {
		// The same string serves as the fragment tag and as the back-stack entry name. The
		// inclusive flag pops that entry and everything above it.
		BaseFragment fragment = (BaseFragment) getFragmentManager().findFragmentByTag(fragmentTag);
		if (fragment != null) {
			getFragmentManager().beginTransaction().show(fragment).commit();
		}
		getFragmentManager().popBackStackImmediate(fragmentTag,
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Uses the shared static handler, so the runnable runs unless the caller removes it, whether
	 * or not this fragment still exists.
	 */
	public void postDelayed(final Runnable r, final long delay) {
		handler.postDelayed(r, delay);
	}

	@Override
	public void onDestroyView() {
		Logger.log(getRequestTag(), "onDestroyView");
		View view = getView();
		if (view != null) {
			ToastUtils.recycleView(view);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.log(getRequestTag(), "onDestroy");
		// Runs even when setResult was never called, in which case the receiver gets null extras.
		deliverResult(refreshTag, resultExtras);
		// Reflection sees only fields declared directly on the runtime class, and only when their
		// type is exactly ApiClient, AsyncTask or Subscription. Fields typed as a subclass, or
		// declared in an intermediate superclass, are not scanned.
		cancelInjectedTasks();
		unsubscribeInjectedSubscriptions();
	}

	public void onExtraCleanup() {
	}

	// 取消字段中的请求和任务
	public void cancelInjectedTasks() {
		try {
			// setAccessible lets private fields be read. A field holding null is skipped by the
			// cancel helpers.
			final Field[] fields = getClass().getDeclaredFields();
			final int length = fields != null ? fields.length : 0;
			for (int i = 0; i < length; ++i) {
				fields[i].setAccessible(true);
				Class<?> type = fields[i].getType();
				if (type == ApiClient.class) {
					ApiClient<?> request = (ApiClient<?>) fields[i].get(this);
					cancelRequests(request);
				}
				if (type == AsyncTask.class) {
					AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) fields[i]
							.get(this);
					cancelAsyncTasks(task);
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	// 取消所有的订阅
	public void unsubscribeInjectedSubscriptions() {
		try {
			final Field[] fields = getClass().getDeclaredFields();
			for (final Field f : fields) {
				f.setAccessible(true);
				final Class<?> type = f.getType();
				// Only live subscriptions are unsubscribed; null or finished ones are left as they
				// are.
				if (type == Subscription.class) {
					final Subscription sub = (Subscription) f.get(this);
					if ((sub != null) && (!sub.isUnsubscribed())) {
						sub.unsubscribe();
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示loading遮罩，并启用loading布局
	 */
	public void showLoading() {
		// Setting the flag before onCreateView makes the next view build include the loading
		// layout.
		loadingShown = true;
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.VISIBLE);
			// Removes the retry listener that showLoadFailed attaches.
			loadingContainer.setOnClickListener(null);
		}
	}

	// 显示正常loading，并设置背景颜色
	public void showLoadingWithColor(final int loadingBackgroundColor) {
		loadingShown = true;
		// Stored so that onCreateView applies it if the view is built later.
		this.loadingBackgroundColor = loadingBackgroundColor;
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.VISIBLE);
			loadingContainer.setBackgroundColor(loadingBackgroundColor);
		}
	}

	/**
	 * 隐藏loading遮罩
	 */
	public void hideLoading() {
		// loadingShown stays true, so a view rebuilt later (for example after returning from the
		// back stack) starts with the overlay visible again.
		if (loadingContainer != null) {
			loadingContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示加载失败，并listener加载失败点
	 */
	public void showLoadFailed(final String reason) {
		// All loading views are assigned together in onCreateView, so checking the text alone
		// covers the others.
		if (loadingFailedText != null) {
			loadingFailedView.setVisibility(View.VISIBLE);
			// An empty reason keeps the layout's default failure text.
			if (!TextUtils.isEmpty(reason)) {
				loadingFailedText.setText(reason);
			}
			// Retry is attached to the container. showLoading removes it.
			loadingContainer.setOnClickListener(new ReloadClickListener(this));
		}
	}

	// 取消所有的请求
	private void cancelRequests(ApiClient<?>... requests) {
		// Requests that are null or not running are skipped.
		for (ApiClient<?> request : requests) {
			if (request != null && request.isTasking()) {
				request.cancel();
			}
		}
	}

	// 取消所有的任务
	private void cancelAsyncTasks(AsyncTask<?, ?, ?>... tasks) {
		// Null entries are skipped.
		for (AsyncTask<?, ?, ?> task : tasks) {
			if (task != null && task.f()) {
				task.a(true);
			}
		}
	}

	/**
	 * 
	 * 加载并显示View
	 * 
	 * @param inflater
	 *            inflate View的inflater
	 * @param container
	 *            显示框
	 * @param savedInstanceState
	 *            数据bundle
	 * @return 加载的View
	 */
	protected abstract View createView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState);
}
