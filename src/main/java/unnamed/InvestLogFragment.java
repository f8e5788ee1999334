/*
 * Paged list of one project's purchase records. onInitData reads the project id from the "_ID"
 * argument. Each page request goes through a lazily created ApiClient, and results are delivered
 * to the inherited callback.
 */
package unnamed;

import android.os.Bundle;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.InvestLogBean;

import java.util.List;

@Tag(value = "购买记录")
public class InvestLogFragment extends PagedListAdapter<InvestLogBean, ProjectDetailInvestLogItemBinding> {
    private ApiClient<List<InvestLogBean>> investCache;
    private long projectId;

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // A missing "_ID" leaves projectId at 0, which is still sent with every request.
        projectId = bundle.getLong("_ID", 0L);
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_invest_log;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_project_detail_invest_log_item;
    }

    /** The row binding takes its record as variable 7. */
    @Override
    protected int getVariableId() {
        return 7;
    }

    @Override
    protected int getPageSize() {
        return 7;
    }

    @Override
    protected void requestPage(int page) {
        // Created on the first request and reused for every later page.
        if (investCache == null)
            investCache = new ApiClient<List<InvestLogBean>>(listView.getContext());

        ApiRequests.getProjectInvestLog(investCache, projectId, page, callback);
    }
}
