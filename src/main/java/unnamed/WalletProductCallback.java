/*
 * Receives the product response for WalletFragment2. It passes the ProductBean first to applyChart
 * and then to updateChartOf, and stops the list's pull-to-refresh after each result. onError only
 * defers to the base class.
 */
package unnamed;

import cn.peltanix.app.bean.ProductBean;
import cn.peltanix.app.ui.fragment.WalletFragment2;

import com.luki.x.task.AsyncResult;

public class WalletProductCallback extends ApiClient.AsyncCallback {
    final WalletFragment2 fragment;

    public WalletProductCallback(WalletFragment2 outer) {
        this.fragment = outer;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast straight to ProductBean, so a null result reaches both chart calls as
        // null.
        updateProduct((ProductBean) result);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
    }

    @Override
    public void onResult(Object result) {
        handleResult((AsyncResult) result);
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
        WalletFragment2.getListView(this.fragment).stopRefresh();
    }

    public void updateProduct(ProductBean bean) {
        WalletFragment2.applyChart(this.fragment, bean);
        WalletFragment2.updateChartOf(this.fragment, bean);
    }
}
