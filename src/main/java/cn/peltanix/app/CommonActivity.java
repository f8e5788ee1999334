/*
 * Hosts a stack of BaseFragment screens, starting with the fragment class in the intent's "_CLASS"
 * extra. showFragment adds a fragment through the superclass, pushes it on fragmentStack and
 * updates the title. After DELAY_MS it posts a runnable that hides every other stacked fragment
 * and shows this one. Back presses go to the top fragment first, then pop the stack or finish the
 * activity. The intent extras are saved with the instance state and merged back into the intent on
 * re-creation, so the same fragment is rebuilt.
 */
package cn.peltanix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

import unnamed.PushStatUtils;
import unnamed.StatusBarUtils;

public class CommonActivity extends BaseActivity {

	/**
	 * The top is the current screen. Stack.peek throws EmptyStackException when empty, so
	 * getCurrentFragment and onBackPressed expect at least one fragment to have been shown.
	 */
	private Stack<BaseFragment> fragmentStack = new Stack<BaseFragment>();
	private View loadingView;


	private static final Handler handler = new Handler();
	private static final int DELAY_MS = 150;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle;
		// A restored bundle holds the extras that onSaveInstanceState copied, so after process
		// re-creation openFragmentFromIntent sees the original "_CLASS" and arguments.
		if (savedInstanceState == null) {
			bundle = new Bundle();
		} else {
			bundle =  savedInstanceState;
		}
		getIntent().putExtras(bundle);

		setContentView(R.layout.activity_common);
		StatusBarUtils.setColor(this, R.color.color_ff00a0f0);
		loadingView = findViewById(R.id.content_loading);

		openFragmentFromIntent(getIntent());

		StoneApp.addActivity(this);
		// Hidden at start; callers show the overlay with setLoading(true).
		setLoading(false);
	}


	 public void setLoading(boolean isLoading) {
		 loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	 }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		openFragmentFromIntent(intent);
	}

	// 由Intent打开fragment
	private void openFragmentFromIntent(final Intent intent) {
		// A missing extra, or a class that is not a BaseFragment with a public no-argument
		// constructor, lands in the catch block and the activity finishes.
		Class<?> clazz = (Class<?>) intent.getSerializableExtra("_CLASS");
		try {
			final BaseFragment fragment = (BaseFragment) clazz.newInstance();
			fragment.setArguments(intent.getExtras());
			showFragment(0, fragment, false);
		} catch (final Exception e) {
			e.printStackTrace();
			this.finish();
		}
	}

	public Fragment addFragment(BaseFragment fragment, boolean animated){
		return showFragment(R.id.content_frame, fragment, animated);
	}
	// 实现fragment  切换。
	@Override
	public BaseFragment showFragment(int parentId, final BaseFragment fragment,final boolean animated) {
		// 0 selects the default container, which is how BaseFragment.startFragmentWithRequestCode
		// reaches content_frame.
		parentId = parentId == 0 ? R.id.content_frame : parentId;
		final BaseFragment f = (BaseFragment) super.showFragment(parentId, fragment, animated);
		fragmentStack.push(f);
		updateActionBarTitle();
		// Every call posts its own runnable, and they run in order, so with two quick calls the
		// second fragment ends up shown.
		handler.postDelayed( new ShowFragmentRunnable(f), DELAY_MS);
		return f;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundle intentExtras = getIntent().getExtras();
		outState.putAll(intentExtras);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		// The top fragment may handle the back press itself. Otherwise it ends its page view, and
		// the new top is shown after DELAY_MS while the superclass pops the framework back stack.
		BaseFragment fragment = fragmentStack.peek();
		if (!fragment.handleBackPressed()) {
			if ( fragmentStack.size() > 1) {
				BaseFragment top = fragmentStack.pop();
				top.onHiddenChanged(true);
				handler.postDelayed(new ShowFragmentRunnable(fragmentStack.peek()), DELAY_MS);
				super.onBackPressed();
				updateActionBarTitle();
			} else {
				if (!fragmentStack.isEmpty()) {
					fragmentStack.peek().onHiddenChanged(true);
				}
				finish();
			}
		}
	}

	public void updateActionBarTitle() {
		if (fragmentStack.size() > 0) {
			BaseFragment fragment = fragmentStack.peek();
			String title = fragment.getTitle();
			if (!TextUtils.isEmpty(title)) {
				setActionBarTitle(title);
			}
			// An action-bar fragment redraws its bar each time it becomes the top.
			if (fragment instanceof BaseActionbarFragment) {
				((BaseActionbarFragment) fragment).initActionbar();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		PushStatUtils.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		PushStatUtils.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		StoneApp.removeActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	class ShowFragmentRunnable implements Runnable {
		private BaseFragment fragment;

		ShowFragmentRunnable(final BaseFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			for (int i = 0; i < fragmentStack.size(); ++i) {
				Fragment stacked = fragmentStack.get(i);
				// Compared by identity, so only the exact instance passed in stays visible.
				if (stacked != fragment) {
					if (!stacked.isHidden()) {
						transaction.hide(stacked);
					}
				} else if (stacked.isHidden()) {
					transaction.show(stacked);
				}
			}
			try {
				// A commit after state has been saved throws IllegalStateException. It is
				// swallowed, and the visibility then stays unchanged.
				transaction.commit();
			} catch (final Exception e) {
				/* Ignoring */
			}

		}

	}

	@Override
	protected void onBackKeyPressed() {
		onBackPressed();
	}

	public BaseFragment getCurrentFragment() {
		return fragmentStack.peek();
	}

 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results go only to the current top fragment.
		if (fragmentStack.peek() !=null ) {
			fragmentStack.peek().onActivityResult(requestCode, resultCode, data);
		}
	}



}
