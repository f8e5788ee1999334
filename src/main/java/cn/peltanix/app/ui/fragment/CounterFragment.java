/*
 * An investment calculator for one project passed under "PROJECTNEAM". onViewReady fills the rate,
 * duration and minimum and maximum amount texts from that project. It attaches a
 * CounterTextWatcher to the amount input and schedules a ShowKeyboardTask on a Timer that
 * onDestroyView cancels. Static getters expose the input, the project and the rate detail text to
 * code outside the class.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.ProjectBean;

import java.util.Timer;

import unnamed.CounterTextWatcher;
import unnamed.ShowKeyboardTask;

/**
 * 投资计算器
 */
public class CounterFragment extends BaseActionbarFragment implements View.OnClickListener {
    private TextView rateText, dateText, minMoneyText, maxMoneyText;
    private ImageView backIcon;
    private EditText moneyInput;
    private TextView rateDetailText;
    private ProjectBean project;
    /**
     * A new timer is created with each view in onViewReady, and onDestroyView cancels it.
     */
    private Timer keyboardTimer;

    public static TextView getRateDetailText(CounterFragment fragment) {
        return fragment.rateDetailText;
    }

    public static ProjectBean getProject(CounterFragment fragment) {
        return fragment.project;
    }

    public static EditText getMoneyInput(CounterFragment fragment) {
        return fragment.moneyInput;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_counter, container, false);
    }

    @Override
    protected void onArgumentsRead(Bundle arguments) {
        super.onArgumentsRead(arguments);
        // This must be a ProjectBean, because onViewReady reads its fields without a null check.
        project = (ProjectBean) arguments.getSerializable("PROJECTNEAM");
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        cancelInjectedTasks();
    }

    @Override
    protected void onViewReady(View rootView) {

        rateDetailText = (TextView) findView(R.id.project_detail_rate);
        rateText = (TextView) findView(R.id.tv_rate);
        backIcon = (ImageView) findView(R.id.iv_back_detail);
        dateText = (TextView) findView(R.id.tv_date);
        minMoneyText = (TextView) findView(R.id.tv_min_money);
        maxMoneyText = (TextView) findView(R.id.tv_max_money);
        moneyInput = (EditText) findView(R.id.ed_money_amout);
        // Every edit to the amount goes to a CounterTextWatcher built with this fragment.
        moneyInput.addTextChangedListener(new CounterTextWatcher(this));

        // The rate gets a % suffix and the duration gets 天; the two amounts are shown as plain
        // numbers through string concatenation.
        rateText.setText(project.userInterest + "%");
        dateText.setText(project.duration + "天");
        maxMoneyText.setText(project.amount + "");
        minMoneyText.setText(project.moneyMin + "");
        backIcon.setOnClickListener(this);
        // The task runs after 998 ms on the Timer's own background thread, not the UI thread.
        // The timer is cancelled with the view, which ends that thread.
        keyboardTimer = new Timer();
        keyboardTimer.schedule(new ShowKeyboardTask(this), 998);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before 998 ms have passed throws away the pending keyboard task, so it never
        // runs.
        keyboardTimer.cancel();
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onClick(View v) {
        // The back icon asks the host activity to go back, but only while an activity is present.
        switch (v.getId()) {
            case R.id.iv_back_detail:
                if (activity != null) {
                    activity.onBackPressed();
                }
            default:
                break;
        }
    }
}
