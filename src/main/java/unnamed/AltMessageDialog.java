/*
 * Builds a centered, full-width message dialog from the dialog_message layout, with a title, an
 * optional image, message text and one or two buttons. The constructor points both buttons at the
 * dialog's own onClick, which dismisses it and then calls the AltConfirmListener if one was set.
 * Callers configure it after construction: setSecondButton turns the one-button layout into a
 * two-button one, and the button setters can replace the default handler of a single button.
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

public class AltMessageDialog extends DialogUtils.BaseDialog implements View.OnClickListener {
	public TextView titleView, firstButton, secondButton;
	public ImageView imageView;
	public XTextView messageText;
	public LinearLayout background;
	public LinearLayout line;
	private View divider;
	private AltConfirmListener clickListener;

	/**
	 * Only the default button handler uses this listener, so a button given its own listener by a
	 * setter never reaches it.
	 */
	public void setClickListener(AltConfirmListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public AltMessageDialog(Context context) {
		super(context);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.dialog_message);
		titleView = (TextView) findViewById(R.id.dialog_title);
		firstButton = (TextView) findViewById(R.id.dialog_button1);
		secondButton = (TextView) findViewById(R.id.dialog_button2);
		imageView = (ImageView) findViewById(R.id.dialog_image);
		messageText = (XTextView) findViewById(R.id.dialog_message);
		divider=findViewById(R.id.dialog_divider);
		background=(LinearLayout) findViewById(R.id.dialog_background);
		line=(LinearLayout)findViewById(R.id.dialog_line);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
	}

	public void setFirstButton(String str, View.OnClickListener listener)
	{
		firstButton.setText(str);
		// A null listener changes only the label. A non-null one replaces the default
		// dismiss-and-notify handler for this button.
		if (listener != null)
			firstButton.setOnClickListener(listener);
	}

	public void setSecondButton(String str, View.OnClickListener listener)
	{
		secondButton.setText(str);
		// The second button is hidden until this runs. Showing it also gives the first button
		// left-rounded corners and reveals the divider between the two.
		firstButton.setBackgroundResource(R.drawable.dialog_corner_left);
		divider.setVisibility(View.VISIBLE);
		secondButton.setVisibility(View.VISIBLE);
		if (listener != null)
			secondButton.setOnClickListener(listener);
	}

	public void setFirstButtonTextColor(String str, Context context)
	{
		firstButton.setText(str);
		firstButton.setTextColor(context.getResources().getColor(
				R.color.color_FFF52735));
	}

	public void setTitleVisibility(int state)
	{
		titleView.setVisibility(state);
	}

	public void setMessage(String message)
	{
		// The text goes both to the base dialog and to messageText, which shows it in this layout.
		super.setMessage(message);
		messageText.setText(message);
	}

	public void setMessage(Spanned message)
	{
		super.setMessage(message);
		messageText.setText(message);
	}

	public void setImage(int resId) {
		imageView.setImageResource(resId);
		imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public void onClick(View view) {
		// Dismissal comes first, so the listener runs while the dialog is already closing.
		dismiss();
		if (clickListener != null)
			clickListener.onClick();
	}

	public interface AltConfirmListener {
		void onClick();
	}
}
