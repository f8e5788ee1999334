/*
 * onDraw draws a ring and a progress arc from max and progress, with the percentage as text.
 * Setters store their values and invalidate. getPercent turns progress into a whole percent from 0
 * to 100, used by both the arc and the text, and the ring and arc share one stroke width.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring showing how much of a whole is done: a grey ring, an orange arc from the top for
 * progress / max, and the percentage in the middle.
 */
public class MyCircle extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float max = 100;
    private float progress;

    public MyCircle(Context context) {
        this(context, null);
    }

    public MyCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xffe5e5e5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.rgb(253, 103, 33));
        textPaint.setColor(Color.rgb(253, 103, 33));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        // Default stroke width of 3 dp for both the ring and the arc.
        setRingWidth(3);
    }

    private void setRingWidth(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        ringPaint.setStrokeWidth(px);
        arcPaint.setStrokeWidth(px);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    /** Sets the ring width (in dp) and the progress, out of max. */
    public void setProgress(float ringWidth, float progress) {
        // The given width is divided by 3 before the dp conversion: 9 gives a 3 dp ring.
        setRingWidth(ringWidth / 3);
        this.progress = progress;
        invalidate();
    }

    public int getPercent() {
        // A max of 0 or less gives 0 instead of dividing by it.
        if (max <= 0) {
            return 0;
        }
        // Clamped to 0..100 and truncated: 45 of 60 gives 75, 130 of 100 gives 100, 1 of 3 gives
        // 33.
        return (int) Math.max(0, Math.min(100, progress * 100 / max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The stroke is drawn centred on the oval's edge, so the oval shrinks by one stroke width
        // to keep it inside: a 100 x 80 view with a 6 px stroke gets a 74 px square at left 13,
        // top 3.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90 degrees is the top and the sweep runs clockwise, so 25% ends at the right.
        canvas.drawArc(oval, -90, 360f * getPercent() / 100, false, arcPaint);
        // Moves the baseline so the middle of the text sits on the view's centre line.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getPercent() + "%", getWidth() / 2f, y, textPaint);
    }
}
