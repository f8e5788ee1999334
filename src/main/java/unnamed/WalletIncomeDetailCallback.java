/*
 * Handles the reply to one page of reward records requested by
 * WalletIncomeDetailFragment.requestPage. For type 3 it fills the header total and the footer's
 * empty notice. It then replaces the fragment's records, sets alternating row backgrounds based on
 * the page number, and passes the records, or null if there was no reply, to showData.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import cn.peltanix.app.bean.WalletRecord;
import cn.peltanix.app.bean.WalletRecordBean;

import java.math.BigDecimal;

class WalletIncomeDetailCallback extends ApiClient.AsyncCallback<WalletRecord> {
    final WalletIncomeDetailFragment owner;
    /**
     * The page number that was requested; its parity decides which rows get the white background.
     */
    final int position;

    WalletIncomeDetailCallback(WalletIncomeDetailFragment walletIncomeDetailFragment,int position) {
        super();
        owner = walletIncomeDetailFragment;
        this.position=position;
    }

    @Override
    public void onSuccess(WalletRecord walletRecord) {
        String total = "";
        if (walletRecord != null) {
            // Only type 3 has the header that holds totalView, so other types skip the total
            // entirely.
            if (owner.getType() == 3) {
                // A sum of zero or more is shown in one color and a negative sum in another, both
                // formatted with formatAmount.
                if (walletRecord.walletRecordSum >= 0) {
                    total = "<FONT COLOR='#FF882B'>" + owner.formatAmount(BigDecimal.valueOf(walletRecord.walletRecordSum)) + "</FONT>";

                    // A sum of exactly 0 shows the no-income notice in the footer; any non-zero
                    // sum hides it.
                    if (walletRecord.walletRecordSum > 0) {
                        owner.emptyView.setVisibility(View.GONE);
                    } else {
                        owner.emptyView.setVisibility(View.VISIBLE);
                        owner.emptyView.setText("暂无收益");
                    }
                } else {
                    owner.emptyView.setVisibility(View.GONE);
                    total = "<FONT COLOR='#329801'>" + owner.formatAmount(BigDecimal.valueOf(walletRecord.walletRecordSum)) + "</FONT>";
                }
                // The total is built as HTML so that Html.fromHtml applies the font color.
                owner.totalView.setText(Html.fromHtml(total));
            }
            owner.records = walletRecord.walletRecords;

            for (int i = 0; i < owner.records.size(); i++) {
                // Example: on page 2, rows 0 and 2 are not white and row 1 is white; on page 3 the
                // pattern is reversed.
                if(position%2==0)
                {
                    if(i%2==0)
                    {
                        owner.records.get(i).whiteBack=false;
                    }else
                    {
                        owner.records.get(i).whiteBack=true;
                    }
                }else
                {
                    if(i%2==0)
                    {
                        owner.records.get(i).whiteBack=true;
                    }else
                    {
                        owner.records.get(i).whiteBack=false;
                    }
                }

            }
        }

        // A null reply passes null to showData without touching the header, the footer or the
        // records.
        owner.showData(walletRecord != null ? walletRecord.walletRecords : null);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
    }



}
