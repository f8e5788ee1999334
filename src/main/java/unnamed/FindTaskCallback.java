/*
 * Receives one page of announcements for FindListFragment, stops its refresh and load-more
 * indicators on both success and error, and on success passes the rows to showData.
 */
package unnamed;

import cn.peltanix.app.bean.FindBean;

import java.util.List;

class FindTaskCallback extends ApiClient.AsyncCallback<List<FindBean>> {
	final FindListFragment owner;

	FindTaskCallback(FindListFragment owner) {
		super();
		this.owner=owner;
	}

	@Override
	public void onSuccess(List<FindBean> exec) {
		owner.listView.refreshFinished();
		owner.listView.loadMoreFinished();
		owner.showData(exec);
	}

	@Override
	public void onError(int code, String errorMsg) {
		owner.listView.refreshFinished();
		owner.listView.loadMoreFinished();
		super.onError(code, errorMsg);
	}
}
