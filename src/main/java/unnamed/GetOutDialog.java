/*
 * Abstract full-screen dialog with OK, cancel and an outer "getout" area, whose actions subclasses
 * supply. The views are wired in onCreate, and each click is mapped to one of three hooks. Only
 * the outer area closes the dialog itself; OK and cancel leave dismissing to the subclass.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.R;

public abstract class GetOutDialog extends DialogUtils.BaseDialog implements View.OnClickListener {

    public GetOutDialog(Context context, int theme) {
        super(context, R.style.Dialog);
    }

    public GetOutDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getout);
        // The window is sized after setContentView so it fills the screen in both directions.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bindViews();
        setupContent();
    }

    private void setupContent() {

    }

    private void bindViews() {
        TextView okView = (TextView) findViewById(R.id.ok);
        TextView cancelView = (TextView) findViewById(R.id.cancle);
        RelativeLayout getOutLayout = (RelativeLayout) findViewById(R.id.getout);
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        getOutLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is dismissed before onOutsideClick runs, so the hook sees it already
            // closing.
            case R.id.getout:
                dismiss();
                onOutsideClick();
                break;
            case R.id.ok:
                onConfirm();
                break;
            case R.id.cancle:
                onCancel();
                break;
            default:
                break;
        }
    }

    protected abstract void onOutsideClick();

    protected abstract void onConfirm();

    protected abstract void onCancel();

}
