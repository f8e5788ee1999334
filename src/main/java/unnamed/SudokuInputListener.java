/*
 * Receives each finished pattern from SudokuView and acts on it according to the activity's type.
 * Types 1 and 5, when nothing is stored, take two matching drawings and save their MD5 under
 * SUDOKO_PWD. Type 2 checks the stored pattern before switching to type 1, types 3 and 4 unlock,
 * and type 5 with a stored pattern removes it. All state lives in SudokuUnlockActivity and is read
 * and written through its static accessors. The first drawing is kept between calls until a match,
 * a mismatch or the reset button clears it.
 */
package unnamed;

import android.text.TextUtils;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.SudokuUnlockActivity;
import cn.peltanix.app.view.SudokuView;

public class SudokuInputListener implements SudokuView.OnDrawListener {
    public SudokuInputListener(SudokuUnlockActivity a) {
        activity = a;
    }

    @Override
    public void onDrawFinished(StringBuilder sb_result) {
        // A result of three characters or fewer, e.g. "123", is rejected and wiped without
        // touching any stored hash or the type.
        final String result = sb_result.toString();
        // 图形密码至少四个点。
        // 否则认为是非法图形。
        if(result.length() <= 3){
            SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_error_less_than_four);
            SudokuUnlockActivity.getSudokuView(activity).clearPattern();
        } else {
            switch (SudokuUnlockActivity.getType(activity)) {
                // A null first hash means this drawing is the first entry: its MD5 is kept and the
                // pattern is cleared so the user can draw it again.
                case 1:
                    // 设置密码：第一次绘制时记录，第二次绘制时校验。
                    if(SudokuUnlockActivity.getFirstPassword(activity) == null){
                        SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_text2);
                        SudokuUnlockActivity.getManagerView(activity).setText(R.string.sudoko_set_again);
                        SudokuUnlockActivity.setFirstPassword(activity, Md5Util.md5(result));
                        SudokuUnlockActivity.getSudokuView(activity).clearPattern();
                    }else {
                        // Hashes are compared, so two drawings of the same pattern produce equal
                        // strings.
                        SudokuUnlockActivity.setSecondPassword(activity, Md5Util.md5(result));
                        // 验证两次输入是否相同。
                        if(SudokuUnlockActivity.getSecondPassword(activity).equals(SudokuUnlockActivity.getFirstPassword(activity))){
                            SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_set_pwd_success);
                            // The stored value is the hash, and VersionCheckCallback later tests
                            // it for emptiness to decide whether to ask for unlock.
                            SudokuUnlockActivity.getPrefs(activity).put("SUDOKO_PWD", SudokuUnlockActivity.getFirstPassword(activity));
                            // Main is opened only when no login is pending; the activity finishes
                            // in both cases.
                            if(!SudokuUnlockActivity.isNeedLogin(activity)) {
                                Navigator.startMain(activity);
                            }
                            activity.finish();
                            SudokuUnlockActivity.getSudokuView(activity).clearPattern();
                        } else {
                            // 两次设置不一致。
                            SudokuUnlockActivity.setFirstPassword(activity, null);
                            // With the first hash reset, the next drawing goes back through the
                            // first-entry branch.
                            SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_error_entered_pwd_differ);
                            SudokuUnlockActivity.getSudokuView(activity).showError();
                        }
                    }
                    break;
                case 2:
                    // 校验原密码，通过后进入设置流程。
                    if(!Md5Util.md5(result).equals(SudokuUnlockActivity.getPassword(activity))){
                        SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_text4);
                        SudokuUnlockActivity.getSudokuView(activity).showError();
                    }else {
                        SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_text1);
                        // After switching to type 1, the next onDrawFinished call runs the
                        // two-step setting flow above, and the back and reset listeners also act
                        // as in type 1.
                        SudokuUnlockActivity.setType(activity, 1);
                        SudokuUnlockActivity.getSudokuView(activity).clearPattern();
                    }
                    break;
                case 3:
                case 4:
                    if (!Md5Util.md5(result).equals(SudokuUnlockActivity.getPassword(activity))){
                        // 密码错误。
                        // 进行错误原因提示及错误计数。
                        SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_login_error_endhint);
                        // Only types 3 and 4 count failures; a wrong drawing in type 5 shows the
                        // same hint without counting.
                        SudokuUnlockActivity.getAndIncrementFailCount(activity);
                        SudokuUnlockActivity.getSudokuView(activity).showError();
                    }else {
                        // 密码正确。
                        if (SudokuUnlockActivity.getType(activity) == 3) {
                            // 跳转至主页面。
                            Navigator.startMain(activity);
                        }
                        // Type 4 only finishes, without starting main, whereas type 3, which
                        // VersionCheckCallback uses at startup, goes on to the main screen.
                        activity.finish();
                        SudokuUnlockActivity.getSudokuView(activity).clearPattern();
                    }
                    break;
                case 5:
                    // An empty or null stored pattern selects the setting flow, which mirrors case
                    // 1 but neither opens main nor checks isNeedLogin, and logs a statistic event
                    // instead.
                    if (TextUtils.isEmpty(SudokuUnlockActivity.getPassword(activity))) {
                        // 尚未设置密码时，进入设置流程。
                        if(SudokuUnlockActivity.getFirstPassword(activity) == null){
                            SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_text2);
                            SudokuUnlockActivity.getManagerView(activity).setText(R.string.sudoko_set_again);
                            SudokuUnlockActivity.setFirstPassword(activity, Md5Util.md5(result));
                            SudokuUnlockActivity.getSudokuView(activity).clearPattern();
                        }else {
                            SudokuUnlockActivity.setSecondPassword(activity, Md5Util.md5(result));
                            if(SudokuUnlockActivity.getSecondPassword(activity).equals(SudokuUnlockActivity.getFirstPassword(activity))){
                                SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_set_pwd_success);
                                SudokuUnlockActivity.getPrefs(activity).put("SUDOKO_PWD", SudokuUnlockActivity.getFirstPassword(activity));
                                // 设置手势密码的事件统计
                                StatisticBean.onEvent("48", "7");

                                activity.finish();
                                SudokuUnlockActivity.getSudokuView(activity).clearPattern();
                            } else {
                                // 如果两次输入不一致。
                                SudokuUnlockActivity.setFirstPassword(activity, null);
                                SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_error_entered_pwd_differ);
                                SudokuUnlockActivity.getSudokuView(activity).showError();
                            }
                        }
                    } else {
                        if (!Md5Util.md5(result).equals(SudokuUnlockActivity.getPassword(activity))){
                            SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_login_error_endhint);
                            SudokuUnlockActivity.getSudokuView(activity).showError();
                        }else {
                            // 手势密码正确，清除手势密码。
                            SudokuUnlockActivity.getPrefs(activity).put("SUDOKO_PWD", "");
                            // Once the empty string is written, the lock is off, because
                            // VersionCheckCallback asks for unlock only when SUDOKO_PWD is
                            // non-empty.
                            activity.finish();
                            SudokuUnlockActivity.getSudokuView(activity).clearPattern();

                            // 关闭手势密码的事件统计
                            StatisticBean.onEvent("48", "8");
                        }
                    }
                    break;
            }
        }
    }

    final SudokuUnlockActivity activity;
}
