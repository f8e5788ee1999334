/*
 * Result handler for page requests from UserBuyListFragment. It clears firstLoad, marks rows with
 * iswhite and shows them, then passes the raw result to the fragment's RecordsCallback if one is
 * set. In summary mode, the fragment's records list is rebuilt from at most the first three
 * records, all marked white. Otherwise every record of the page is shown, with iswhite alternating
 * by index and page parity.
 */
package unnamed;

import cn.peltanix.app.bean.PlatformWalletRecords;

class RecordsLoadCallback extends ApiClient.AsyncCallback<PlatformWalletRecords> {
    final UserBuyListFragment fragment;
    final int page;

    RecordsLoadCallback(final UserBuyListFragment userBuyListFragment, final int page) {
        this.fragment = userBuyListFragment;
        this.page = page;
    }

    @Override
    public void onSuccess(PlatformWalletRecords result) {
        // Cleared even for a null result, so every later request uses the default client.
        this.fragment.firstLoad = false;
        if (result != null) {
            if (this.fragment.summaryMode) {
                this.fragment.records.clear();
                if (result.walletRecords.size() > 0) {
                    if (result.walletRecords.size() >= 3) {
                        for (int i = 0; i < 3; ++i) {
                            result.walletRecords.get(i).iswhite = true;
                            this.fragment.records.add(result.walletRecords.get(i));
                        }
                    } else {
                        for (int i = 0; i < result.walletRecords.size(); ++i) {
                            result.walletRecords.get(i).iswhite = true;
                            this.fragment.records.add(result.walletRecords.get(i));
                        }
                    }
                }
                this.fragment.showData(this.fragment.records);
            } else {
                for (int i = 0; i < result.walletRecords.size(); ++i) {
                    // On an even page, even indices are white; on an odd page, odd indices are.
                    // With 15 records a page, page 1 ends at index 14 not white and page 2 starts
                    // at index 0 white, so the stripes continue across pages.
                    if (this.page % 2 == 0) {
                        if (i % 2 == 0) {
                            result.walletRecords.get(i).iswhite = true;
                        } else {
                            result.walletRecords.get(i).iswhite = false;
                        }
                    } else if (i % 2 == 0) {
                        result.walletRecords.get(i).iswhite = false;
                    } else {
                        result.walletRecords.get(i).iswhite = true;
                    }
                }
                this.fragment.showData(result.walletRecords);
            }
        }
        // Called even when the result is null.
        if (this.fragment.recordsCallback != null) {
            this.fragment.recordsCallback.onRecordsLoaded(result);
        }
    }
}
