/*
 * On click, checks and submits the feedback form. Both inputs are trimmed, and empty content stops
 * with a prompt. Otherwise a statistic event is logged and the suggestion is sent with a
 * FeedbackSubmitCallback that reaches this listener's fragment.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.FeedbackFragment;

public class FeedbackClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String content = FeedbackFragment.getContentInput(fragment).getText().toString().trim();
        String contact = FeedbackFragment.getContactInput(fragment).getText().toString().trim();
        // Only the content is required. The contact may be empty and is sent as it is.
        if (content.length() == 0) {
            ToastUtils.show("请输入内容");
        } else {
            StatisticBean.onEvent("66", "1");
            ApiRequests.submitSuggestion(FeedbackFragment.getRequestHelper(fragment), content, contact,
                    new FeedbackSubmitCallback(this));
        }
    }
}
