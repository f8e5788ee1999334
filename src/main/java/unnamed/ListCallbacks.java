/*
 * Contract between a paged list source and the XListView it fills: the source builds its header
 * and footer views, says whether paging and refresh apply, and loads whatever page it is given.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.view.XListView;

import java.util.List;

public interface ListCallbacks {

    void onCreate(Bundle savedInstanceState);

    List<View> getHeaderViews(ViewGroup root);

    List<View> getFooterViews(ViewGroup root);
    List<View> getHeaderViews(XListView root);
    List<View> getFooterViews(XListView root);
    public boolean hasMore();
    public boolean isRefreshable();
    void setListView(XListView list);
    public void onRefresh();

    void setPage(int page);
    int getPage();
}
