/*
 * Collects feedback text and contact details. A 提交 button in the bar passes this fragment to a
 * FeedbackClickListener, and the static getters expose both inputs and the ApiClient. The request
 * helper is built when the arguments are read, and the inputs are found in onViewReady. The
 * content hint changes outside service hours. Going back logs a statistics event first.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.StatisticBean;

import java.util.Calendar;

import unnamed.FeedbackClickListener;
import unnamed.ApiClient;

public class FeedbackFragment extends BaseActionbarFragment {

    private EditText contentInput, contactInput;

    private ApiClient<Object> requestHelper;

    public static EditText getContentInput(FeedbackFragment fragment) {
        return fragment.contentInput;
    }

    public static EditText getContactInput(FeedbackFragment fragment) {
        return fragment.contactInput;
    }

    public static ApiClient getRequestHelper(FeedbackFragment fragment) {
        return fragment.requestHelper;
    }

    @Override
    protected void onArgumentsRead(Bundle arguments) {
        super.onArgumentsRead(arguments);

        // The helper is built when the arguments are read rather than with the view, so context
        // must already be set at that point.
        requestHelper = new ApiClient<>(context, true, true);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // The bar button is added in initArguments, before the view exists.
        addRightButton("提交", 0, -11894047, new FeedbackClickListener(this));
    }

    @Override
    protected String getTitle() {
        return "意见反馈";
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    protected void onViewReady(View rootView) {
        contentInput = (EditText) findView(R.id.feedback_content);
        contactInput = (EditText) findView(R.id.feedback_contact);

        // The time comes from the device clock in the default time zone.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // This check applies every day: from 21:00 to 08:59 the hint says service is closed. At
        // 20:30, for example, the hour is 20, so the layout's hint stays.
        if (hour < 9 || hour > 20) {
            contentInput.setHint("现在是下班时间，客服上班再为您服务");
        }
        // In Calendar, DAY_OF_WEEK 1 is Sunday and 7 is Saturday, and on those days the closed
        // window also starts at 18:00. For example, Saturday at 19:00 fails the first check but
        // sets the hint here.
        if ((day == 1 || day == 7) && (hour < 9 || hour > 17)) {
            contentInput.setHint("现在是下班时间，客服上班再为您服务");
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // The event is logged before the base class decides how the back press is handled.
        StatisticBean.onEvent("68", "1");
        return super.handleBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
