/*
 * Shows the settings screen: a common-questions page, an about page, a contact page, a
 * customer-service chat, an update check, the app version and a logout entry. initViews binds each
 * row to onClick, which branches on the view id. Web pages open as WebPowerfulFragment, with a
 * title and an address passed in the _TITLE and _DATA extras. The update check and logout hand
 * their work to SettingVersionCallback and SettingLogoutClickListener, both built with this
 * fragment.
 */
package cn.peltanix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;

import com.appkefu.lib.interfaces.KFAPIs;

import unnamed.ApiClient;
import unnamed.ApiRequests;
import unnamed.AppEnvironment;
import unnamed.MessageDialog;
import unnamed.SettingLogoutClickListener;
import unnamed.SettingVersionCallback;
import unnamed.UserSession;

/**
 * 设置
 */
public class SettingFragment extends BaseActionbarFragment implements View.OnClickListener {
	private View commonView;
	private View aboutView;
	private View exitView;
	private View updateView;
	private View feedView;
	private View serviceView;
	private TextView versionText;
	/**
	 * Created once in initData and reused for every update check.
	 */
	private ApiClient.AsyncCallback<VersionBean> updateCallback;
	private ApiClient<VersionBean> updateLoader;
	private LinearLayout contentLayout;
	private EditText inputText;
	private Button submitButton;

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		updateCallback = new SettingVersionCallback(this, false);
		// Given the checking-for-update text and a true flag; the same loader serves every check.
		updateLoader = new ApiClient<>(context, "正在检查更新...", true);

	}

	@Override
	protected String getTitle() {
		return "系统设置";
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_setting, container, false);
	}

	@Override
	protected void initViews(View view) {
		commonView = findView(R.id.setting_common);
		aboutView = findView(R.id.setting_about);
		exitView = findView(R.id.setting_exit);
		feedView = findView(R.id.setting_feed);
		versionText = (TextView) findView(R.id.setting_version);
		serviceView = findView(R.id.setting_service);
		updateView = findView(R.id.setting_update_layout);
		commonView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		updateView.setOnClickListener(this);
		feedView.setOnClickListener(this);
		serviceView.setOnClickListener(this);
		// Logout is offered only when a user is logged in at the moment the views are built.
		if (!UserSession.isLoggedIn()) {
			exitView.setVisibility(View.GONE);
		}
		// Example: a versionName of 2.1 is shown as 版本:V2.1.
		versionText.setText("版本:V" + AppEnvironment.versionName);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = null;
		switch (id) {
		case R.id.setting_common:// 常见问题
			intent = new Intent(context, WebPowerfulFragment.class);
			intent.putExtra("_TITLE", "常见问题");
			intent.putExtra("_DATA", "https://h5.finance-app.example/build/html/commonProblem/common_problem.html");
			startFragmentFromIntent(intent);
			break;
		case R.id.setting_about:// 关于我们
			intent = new Intent(context, AboutFragment.class);
			startFragmentFromIntent(intent);
			break;
		case R.id.setting_feed:
			// Visitor login runs first, then the chat is opened.
			loginKefu();
			openKefuChat();
			break;
		case R.id.setting_update_layout:
			checkUpdate();
			// The update check starts first, then the tap is recorded as an analytics event.
			StatisticBean.onEvent("56", "1");
			break;
		case R.id.setting_service:
			intent = new Intent(context, WebPowerfulFragment.class);
			intent.putExtra("_TITLE", "联系我们");
			intent.putExtra("_DATA", "https://h5.finance-app.example/build/html/contactUs/contact_us.html");
			startFragmentFromIntent(intent);
			break;
		case R.id.setting_exit:
			// Logout needs confirmation. The cancel button has no listener, and the confirm
			// button's listener receives the dialog as well as this fragment.
			MessageDialog dialog = new MessageDialog(context);
			dialog.setMessage("你确定要退出吗?");
			dialog.setFirstButton("取消", null);
			dialog.setSecondButton("确定", new SettingLogoutClickListener(this, dialog));
			dialog.show();
			break;
		}
	}

	/**
	 * 出现物理返回键
	 */
	@Override
	protected boolean onBackPressed() {
		// The back press is recorded before the base class handles it, and the base class's return
		// value is passed through.
		StatisticBean.onEvent("58", "1");
		return super.onBackPressed();
	}

	private void checkUpdate() {
		// The result goes to SettingVersionCallback, built with false in initData.
		ApiRequests.getVersion(updateLoader, updateCallback);
	}

	/**
	 * 单点登录
	 */
	public void loginKefu() {
		KFAPIs.visitorLogin(context);
	}

	/**
	 * 根据昵称到指定客服界面
	 */
	public void openKefuChat() {

		// The phone number from UserSession is set as the visitor's tag before the chat starts.
		KFAPIs.setTagNickname(UserSession.getPhone(), context); // 设置访客标签（电话号码）

		KFAPIs.startChat(context, "demo_agent", "微客服", "连接成功", false, 0,
				"http://203.0.113.10/PHP/XMPP/demo/chat/web/img/kefu-avatar.png",
				"http://203.0.113.10/PHP/XMPP/demo/chat/web/img/user-avatar.png", true, false, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
