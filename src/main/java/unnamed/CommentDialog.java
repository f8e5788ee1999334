/*
 * Bottom-sheet dialog for writing a comment on the item whose id is set with setTargetId. Its
 * views are created in onCreate, so they exist only once the dialog has been shown. The send
 * button hands off to SendClickListener, which reads contentView, targetId and client from this
 * dialog to post the comment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import cn.peltanix.app.R;

public class CommentDialog extends DialogUtils.BaseDialog {
    TextView contentView;
    long targetId;
    protected ApiClient<Object> client;
    private TextView sendButton;


    public CommentDialog(Context context) {
        super(context, R.style.Dialog);
        client = new ApiClient<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The keyboard opens with the dialog, and the window resizes so the input and the send
        // button stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_comment_send);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        contentView = (TextView) findViewById(R.id.comment_content);
        sendButton = (TextView) findViewById(R.id.comment_send);
        sendButton.setOnClickListener(new SendClickListener(this));
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
