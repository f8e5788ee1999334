/*
 * Sizes a FrameLayout's height from its width at 2.5 to 1 whenever the parent does not fix the
 * height exactly, and leaves an exact height as given.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height follows its width (width / ratio) when its height is not given
 * exactly, so pictures shown in it keep their shape on every screen width. Banners use 2.5 : 1.
 */
public class ZoomFrameLayout extends FrameLayout {

    private static final float RATIO = 2.5f;

    public ZoomFrameLayout(Context context) {
        this(context, null);
    }

    public ZoomFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only AT_MOST and UNSPECIFIED heights are replaced. A zero width is skipped, so a first
        // measure pass with no width does not force a zero height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && width > 0) {
            // The result is truncated to int. For example, a width of 1080 gives 432, and a width
            // of 1001 gives 400.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / RATIO), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
