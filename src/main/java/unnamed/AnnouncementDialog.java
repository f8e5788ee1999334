/*
 * Centered, full-width dialog that shows an announcement's title and summary, with one button that
 * closes it. The whole view is built in the constructor rather than in onCreate, so the texts are
 * in place as soon as the object exists. The announcement must be non-null because its fields are
 * read right away.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.ActivityPopupDetail;

public class AnnouncementDialog extends DialogUtils.BaseDialog {
    private TextView confirmButton,titleView;
    private ActivityPopupDetail announcement;
    private final TextView summaryView;

    public AnnouncementDialog(Context context,ActivityPopupDetail announcement) {
        super(context);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_announcement);
        this.announcement=announcement;
        titleView = (TextView) findViewById(R.id.dialog_title);
        confirmButton = (TextView) findViewById(R.id.dialog_button1);
        summaryView = (TextView) findViewById(R.id.tv_summary);
        titleView.setText(announcement.title);
        summaryView.setText(announcement.summary);
        // The button only dismisses the dialog; nothing is reported back to the caller.
        confirmButton.setOnClickListener(new AnnouncementDismissListener(this));
    }
}
