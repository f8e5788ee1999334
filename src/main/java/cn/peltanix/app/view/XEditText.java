/*
 * An EditText that, through any constructor, uses AppEnvironment.regularFont when that font is set
 * and otherwise keeps the theme's font.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.AppEnvironment;

/**
 * The app's EditText: input in the app's regular font.
 */
public class XEditText extends EditText {

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's default EditText look when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (AppEnvironment.regularFont != null) {
            setTypeface(AppEnvironment.regularFont);
        }
    }
}
