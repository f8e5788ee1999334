/*
 * Keeps a single line of text within the view's width by lowering the text size from baseTextSize
 * in 1 px steps. fitText runs whenever the text changes or the width changes. Each run starts
 * again from baseTextSize, so text that gets shorter gets the full size back.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A single-line XTextView that shrinks its text size until the text fits its width (large
 * amounts), and returns to the size it was given when the text gets shorter.
 */
public class ZoomTextView extends XTextView {

    /** Never smaller than this share of the given size. */
    private static final float MIN_SCALE = 0.4f;

    private float baseTextSize;
    private final Paint measurePaint = new Paint();

    public ZoomTextView(Context context) {
        this(context, null);
    }

    public ZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // The size set by XML or style at construction becomes the upper bound for every later
        // fit.
        baseTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int width) {
        // An onTextChanged that arrives during the superclass constructor runs before baseTextSize
        // and measurePaint are assigned. The zero check makes fitText return then.
        if (baseTextSize == 0) {
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout, or with padding wider than the view, there is nothing to fit.
        // onSizeChanged retries once a width is known.
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        // Copying the view's paint makes the measurement use the same typeface and flags as the
        // drawn text.
        measurePaint.set(getPaint());
        float size = baseTextSize;
        measurePaint.setTextSize(size);
        // For a base of 40 px the floor is 16 px. The loop tries 39, 38 and so on, and stops at
        // the first size that fits, or at 16 even if the text still overflows.
        while (size > baseTextSize * MIN_SCALE && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        // setTextSize is skipped when nothing changed, avoiding a needless relayout. Pixels are
        // used because getTextSize also returns pixels.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
