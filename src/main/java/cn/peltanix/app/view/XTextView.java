/*
 * A TextView that uses AppEnvironment.regularFont, when that font is set, in place of the theme's
 * font.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AppEnvironment;

/**
 * The app's TextView: text in the app's regular font.
 */
public class XTextView extends TextView {

    public XTextView(Context context) {
        this(context, null);
    }

    public XTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (AppEnvironment.regularFont != null) {
            // Keeps the style, such as bold, of the typeface set from the attributes, and uses
            // style 0 (normal) when none was set.
            setTypeface(AppEnvironment.regularFont, getTypeface() == null ? 0 : getTypeface().getStyle());
        }
    }
}
