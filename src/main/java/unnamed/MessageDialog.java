/*
 * Shows a full-width, vertically centered message dialog from the dialog_message layout: a title,
 * an optional image, a styled message and one or two buttons. After construction both buttons lead
 * to onClick, which dismisses the dialog and then notifies the ConfirmListener, if any. Setters
 * called before showing adjust the dialog. setSecondButton switches to a two-button row, the
 * button setters can swap one button's handler, and the others change title visibility, message
 * text and color, and the image.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.view.XTextView;

public class MessageDialog extends DialogUtils.BaseDialog implements View.OnClickListener {
    public TextView titleView, firstButton, secondButton;
    public ImageView imageView;
    public XTextView messageView;
    public LinearLayout background;
    public LinearLayout line;
    private View divider;
    private ConfirmListener clickListener;

    /**
     * Reached only through the default handler in onClick; a button whose listener was replaced by
     * a setter bypasses it.
     */
    public void setClickListener(ConfirmListener clickListener) {
        this.clickListener = clickListener;
    }

    public MessageDialog(Context context) {
        super(context);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_message);
        titleView = (TextView) findViewById(R.id.dialog_title);
        firstButton = (TextView) findViewById(R.id.dialog_button1);
        secondButton = (TextView) findViewById(R.id.dialog_button2);
        imageView = (ImageView) findViewById(R.id.dialog_image);
        messageView = (XTextView) findViewById(R.id.dialog_message);
        divider = findViewById(R.id.dialog_divider);
        background = (LinearLayout) findViewById(R.id.dialog_background);
        line = (LinearLayout) findViewById(R.id.dialog_line);
        // Both buttons share this dialog as their listener until a setter replaces one of them.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }


    public void setFirstButton(String str, View.OnClickListener listener) {
        firstButton.setText(str);
        // Passing null changes just the label. A non-null listener takes over the button, so that
        // tap no longer dismisses the dialog unless the listener does so itself.
        if (listener != null)
            firstButton.setOnClickListener(listener);
    }

    public void setSecondButton(String str, View.OnClickListener listener) {
        secondButton.setText(str);
        // Until this call the second button and the divider stay hidden. The first button's
        // background switches to left-rounded corners so the pair forms one row.
        firstButton.setBackgroundResource(R.drawable.dialog_corner_left);
        divider.setVisibility(View.VISIBLE);
        secondButton.setVisibility(View.VISIBLE);
        if (listener != null)
            secondButton.setOnClickListener(listener);
    }

    public void setFirstButtonTextColor(String str, Context context) {
        firstButton.setText(str);
        // The text color comes from a fixed color resource, looked up through the passed context.
        firstButton.setTextColor(context.getResources().getColor(R.color.color_FFF52735));
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setTitleVisibility(int state) {
        titleView.setVisibility(state);
    }

    public void setMessage(String message) {
        // Both the base dialog and messageView receive the text, and the layout shows it through
        // messageView.
        super.setMessage(message);
        messageView.setText(message);
    }

    public void setMessage(Spanned message) {
        super.setMessage(message);
        messageView.setText(message);
    }

    public void setImage(int resId) {
        // The image view starts hidden and becomes visible only once a resource is set.
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener is called.
        dismiss();
        if (clickListener != null)
            clickListener.onClick();
    }

    public interface ConfirmListener {
        void onClick();
    }
}
