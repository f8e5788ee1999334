/*
 * Runs a screen for managing the gesture password. A checkbox shows whether a pattern is stored, a
 * modify row is shown only when one is, and there is a forget row; each control is wired to a
 * click listener that receives this fragment. The stored state is read from SharedPrefs under
 * "SUDOKO_PWD" on every resume, so changes made on other screens show up on return. Leaving goes
 * to the unlock screen when a pattern is stored, and to the main screen otherwise.
 */
package cn.peltanix.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;

import unnamed.Navigator;
import unnamed.GesturePasswordResetClickListener;
import unnamed.GesturePasswordSetClickListener;
import unnamed.GestureSwitchClickListener;
import unnamed.SharedPrefs;


public class ManagerGesturePassword extends BaseActionbarFragment {
    private CheckBox checkBox;
    private View modifyView;
    private View forgetView;
    private SharedPrefs prefs;

    /** The context the listeners start the unlock and login screens from. */
    public static Context getContext(ManagerGesturePassword fragment) {
        return fragment.context;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // onResume and onBackPressed both read prefs, so this must run before either of them.
        prefs=SharedPrefs.getDefault();
    }

    @Override
    protected String getTitleText() {
        return "管理手势密码";
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_gesture_password,
                container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any non-empty stored value counts as set. The checkbox and the modify row are re-derived
        // from storage here, not kept from earlier clicks.
        if (!TextUtils.isEmpty(prefs.get("SUDOKO_PWD", ""))) {
            checkBox.setChecked(true);
            modifyView.setVisibility(View.VISIBLE);
        } else {
            checkBox.setChecked(false);
            modifyView.setVisibility(View.GONE);
        }
    }


    @Override
    protected boolean onBackPressed() {
        if (!TextUtils.isEmpty(prefs.get("SUDOKO_PWD", ""))) {
            // When a pattern is stored, leaving passes through the unlock screen instead of going
            // straight to main. The base back handling still runs after either navigation.
            Navigator.startSudokuUnlock(context, 3);
        } else {
            Navigator.startMain(context);
        }
        return super.onBackPressed();
    }

    @Override
    protected void initViews(View view) {
        checkBox = (CheckBox) findView(R.id.manager_gesture_pwd_checked);
        modifyView = findView(R.id.manager_gesture_pwd_modify);
        forgetView = findView(R.id.manager_gesture_pwd_forget);

        // Each listener receives this fragment and can reach its context through the static
        // getContext.
        checkBox.setOnClickListener(new GesturePasswordResetClickListener(this));
        modifyView.setOnClickListener(new GesturePasswordSetClickListener(this));
        forgetView.setOnClickListener(new GestureSwitchClickListener(this));
    }


}
