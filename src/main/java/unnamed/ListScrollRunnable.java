/*
 * Springs the list's pull header back after a pull. If the header is still visible, it is reset to
 * the normal state and animated over 400 ms either to the footer height or to zero.
 */
package unnamed;

import cn.peltanix.app.view.XListView;

public class ListScrollRunnable implements Runnable {

    final XListView listView;

    public ListScrollRunnable(XListView view) {
        listView = view;
    }

    @Override
    public void run() {
        int height = XListView.getHeaderHelper(listView).getVisibleHeight();
        // No action if the header is already hidden, or if pull-loading is on and the header is no
        // taller than the footer height.
        if (height != 0 && (!XListView.isPullLoadEnabled(listView) || height > XListView.getFooterHeight(listView))) {
            // Example: visible height 300 and footer height 100 with pull-loading on gives a
            // target of 100, so the scroller moves by -200; with pull-loading off the target is 0
            // and it moves by -300.
            int finalHeight = XListView.isPullLoadEnabled(listView) && height > XListView.getFooterHeight(listView) ? XListView.getFooterHeight(listView) : 0;
            XListView.setHeaderState(listView, XListView.STATE_NORMAL);
            XListView.getScroller(listView).startScroll(0, height, 0, finalHeight - height, 400);
            listView.invalidate();
        }
    }
}
