/*
 * Turns a touch gesture over a 3 x 3 grid of points into a string of digits, and draws the gesture
 * as it grows. onTouchEvent maps each touch sample to a point with pointAt and appends it to the
 * shared pattern list. onDraw reads the same list, the last finger position and the drawing flag
 * to paint rings, joining lines and a trailing line to the finger. showError posts refreshTask
 * after ERROR_SHOW_MS, and clearPattern removes it again, so a new touch or an explicit clear
 * cancels a pending one.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.SudokuRefreshTask;

/**
 * The gesture pad: nine points in a 3 x 3 grid, numbered 1 to 9 row by row. A finger drawn over
 * them joins each point it reaches once; on lifting the finger the listener gets the points in
 * the order drawn, as digits ("1235"). showError shows the pattern in the error colour for a
 * moment and then clears it.
 */
public class SudokuView extends View {

    public interface OnDrawListener {
        void onDrawFinished(StringBuilder sb_result);
    }

    /**
     * How long the error colour stays before refreshTask runs.
     */
    private static final long ERROR_SHOW_MS = 1000;
    private static final int COLOR_IDLE = 0xFFCCCCCC;
    private static final int COLOR_DRAWN = 0xFF00A0F0;
    private static final int COLOR_ERROR = 0xFFF52735;

    /**
     * Points in drawing order, each 1 to 9 and never repeated; addPoint is the only place that
     * adds to it.
     */
    private final List<Integer> pattern = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawListener listener;
    private boolean error;
    /**
     * Last finger position, used by onDraw for the line from the last joined point to the finger.
     */
    private float touchX, touchY;
    private boolean drawing;

    public SudokuView(Context context) {
        super(context);
    }

    public SudokuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLockFinishListener(OnDrawListener listener) {
        this.listener = listener;
    }

    /** Removes the drawn pattern and the error state. */
    public void clearPattern() {
        // Cancelling the pending task keeps a delayed clear from wiping a pattern drawn after
        // showError.
        removeCallbacks(refreshTask);
        pattern.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    /** Shows the drawn pattern as wrong, then clears it after a moment. */
    public void showError() {
        error = true;
        invalidate();
        removeCallbacks(refreshTask);
        // Removing first means a second showError restarts the delay rather than queuing two
        // clears.
        postDelayed(refreshTask, ERROR_SHOW_MS);
    }

    private final Runnable refreshTask = new SudokuRefreshTask(this);

    /** Ends the error display: the pad is ready for a new pattern. */
    public void refresh() {
        clearPattern();
    }

    /**
     * Side of one of the nine square cells; the grid is a square on the smaller view side, so a
     * 300 x 450 view gives cells of 100.
     */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // Centres the grid in the view and puts the point in the middle of its cell; for the 300 x
        // 450 view, point 5 is at x 0 + 100 * 1.5 = 150 and y (450 - 300) / 2 + 150 = 225.
        return (getWidth() - cell() * 3) / 2 + cell() * ((point - 1) % 3 + 0.5f);
    }

    private float centerY(int point) {
        return (getHeight() - cell() * 3) / 2 + cell() * ((point - 1) / 3 + 0.5f);
    }

    /** The point within reach of (x, y), or 0. */
    private int pointAt(float x, float y) {
        // The hit circle has the same radius as the drawn ring; at a third of a cell, neighbouring
        // circles never overlap, so the first match is the only one.
        float radius = cell() / 3;
        for (int p = 1; p <= 9; p++) {
            float dx = x - centerX(p), dy = y - centerY(p);
            if (dx * dx + dy * dy <= radius * radius) {
                return p;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the size is 0 and no point can be hit, so the gesture is refused.
        if (!isEnabled() || cell() <= 0) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts from an empty pattern and also cancels a pending error
                // clear.
                clearPattern();
                drawing = true;
                addPoint(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Samples batched between move events are checked too, so a quick stroke that
                // crosses a point between two events still joins it.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                addPoint(touchX, touchY);
                drawing = false;
                // Digits are appended in drawing order, so pattern [1, 2, 3, 5] gives "1235"; a
                // lift that joined no point reports nothing. The listener may call showError or
                // clearPattern here, and the invalidate below then draws that state.
                if (!pattern.isEmpty() && listener != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int p : pattern) {
                        sb.append(p);
                    }
                    listener.onDrawFinished(sb);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void addPoint(float x, float y) {
        int p = pointAt(x, y);
        if (p != 0 && !pattern.contains(p)) {
            pattern.add(p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cell() <= 0) {
            return;
        }
        // The error colour covers the rings, lines and dots of drawn points; unused points stay in
        // the idle colour.
        int active = error ? COLOR_ERROR : COLOR_DRAWN;
        paint.setStrokeWidth(cell() / 20);
        paint.setStyle(Paint.Style.STROKE);
        for (int p = 1; p <= 9; p++) {
            paint.setColor(pattern.contains(p) ? active : COLOR_IDLE);
            canvas.drawCircle(centerX(p), centerY(p), cell() / 3, paint);
        }
        paint.setColor(active);
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)),
                    centerX(pattern.get(i)), centerY(pattern.get(i)), paint);
        }
        // While the finger is down, a line follows it from the last joined point.
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int p : pattern) {
            canvas.drawCircle(centerX(p), centerY(p), cell() / 10, paint);
        }
    }
}
