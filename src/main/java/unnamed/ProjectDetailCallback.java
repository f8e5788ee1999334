/*
 * Handles the project-detail response for ProjectDetailFragment. It starts a sale countdown when
 * the project has not opened yet, stores the project and a title, rebinds the views, and reveals
 * the invest-record row for some project types. handleResult clears the loading and refresh
 * indicators, and onError shows the load-failed view.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.ui.fragment.ProjectDetailFragment;
import cn.peltanix.app.view.CountDownView;

import com.luki.x.task.AsyncResult;

public class ProjectDetailCallback extends ApiClient.AsyncCallback {
    final ProjectDetailFragment fragment;

    public ProjectDetailCallback(ProjectDetailFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onSuccess(Object o) {
        updateDetail((ProjectBean) o);
    }

    @Override
    public void onResult(Object result) {
        handleResult((AsyncResult) result);
    }

    public void updateDetail(ProjectBean bean) {
        // Any earlier countdown is stopped before a new one may start, so repeated refreshes don't
        // stack countdown tasks.
        if (ProjectDetailFragment.getCountDownTask(this.fragment) != null) {
            ProjectDetailFragment.getCountDownTask(this.fragment).stop(true);
        }
        // A countdown starts only when the server's start time is later than its current time, for
        // example startTime 1000 > currentSystemTime 900. The bean itself is passed as the
        // TimeInfo.
        if (bean != null && bean.startTime > bean.currentSystemTime) {
            ProjectDetailFragment.setCountDownTask(this.fragment, new CountDownView.CountDownTask());
            ProjectDetailFragment.getCountDownTask(this.fragment).execute(new CountDownView.TimeInfo[]{bean});
        }

        ProjectDetailFragment.setProject(this.fragment, bean);
        // The title is taken from the project only while no title is set, so a title supplied
        // earlier is kept across refreshes.
        if (TextUtils.isEmpty(ProjectDetailFragment.getProjectTitle(this.fragment))) {
            ProjectDetailFragment.setProjectTitle(this.fragment, ProjectDetailFragment.getProject(this.fragment).title);
            this.fragment.setTitle(ProjectDetailFragment.getProjectTitle(this.fragment));
        }

        ProjectDetailFragment.bindProject(this.fragment);

        // The buy button is set up on the first load only. Later refreshes only rebind.
        if (!ProjectDetailFragment.isLoaded(this.fragment)) {
            ProjectDetailFragment.updateBuyButtonOf(this.fragment);
        }

        if (UserSession.isLoggedIn() && ProjectListRenderer.isPreSale(ProjectDetailFragment.getProject(this.fragment))) {
        }

        // Marked loaded after the button is set up, so the next call skips updateBuyButtonOf.
        ProjectDetailFragment.setLoaded(this.fragment, true);
        this.fragment.initArguments();

        // The record row and its count appear only for types other than 110, 109 and 104, and only
        // for projects that are not placeholders. The count is rendered red through Html.fromHtml.
        if (ProjectDetailFragment.getProject(this.fragment).type != 110 &&
                ProjectDetailFragment.getProject(this.fragment).type != 109 &&
                ProjectDetailFragment.getProject(this.fragment).type != 104 &&
                !ProjectListRenderer.isPlaceholder(ProjectDetailFragment.getProject(this.fragment))) {

            ProjectDetailFragment.getInvestRecordView(this.fragment).setVisibility(View.VISIBLE);
            ProjectDetailFragment.getInvestTimesView(this.fragment).setText(Html.fromHtml(
                    "<FONT COLOR='RED'>" + ProjectDetailFragment.getProject(this.fragment).investTimes + "</FONT>人"));
        }
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
        // Clears the loading indicator and ends the list's refresh animation after the base class
        // has handled the result.
        this.fragment.hideLoading();
        ProjectDetailFragment.getListView(this.fragment).stopRefresh();
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        this.fragment.showLoadFailed(null);
    }
}
