/*
 * Turns pages on a timer by posting the autoScroll runnable to this view's own message queue.
 * startAutoScroll and stopAutoScroll set the autoScrolling flag, and the touch, attach and detach
 * hooks read that flag. Every reschedule goes through scheduleNext, so at most one turn is ever
 * pending.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.PagerAutoScroll;

/**
 * A ViewPager that can turn its pages by itself (startAutoScroll / stopAutoScroll, one page every
 * few seconds). A finger on the pager holds the turning until it is lifted.
 */
public class XViewPager extends ViewPager {

    private static final long INTERVAL = 4000L;

    /**
     * Given to postDelayed, so it is a Runnable. There is one instance per pager, which is what
     * lets removeCallbacks find it and drop it.
     */
    private final PagerAutoScroll autoScroll = new PagerAutoScroll(this);
    private boolean autoScrolling;

    public XViewPager(Context context) {
        this(context, null);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isAutoScrolling(XViewPager pager) {
        return pager.autoScrolling;
    }

    public static void scheduleNext(XViewPager pager) {
        // Removing first keeps a single run pending. If scheduleNext is called twice quickly,
        // there is still only one turn, 4000 ms after the second call.
        pager.removeCallbacks(pager.autoScroll);
        pager.postDelayed(pager.autoScroll, INTERVAL);
    }

    public void startAutoScroll() {
        autoScrolling = true;
        scheduleNext(this);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(autoScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScrolling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger going down drops the pending turn, so the page does not move while it
                // is being dragged.
                removeCallbacks(autoScroll);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Lifting the finger, or a cancelled gesture, starts a full new 4000 ms wait
                // rather than resuming the old one.
                scheduleNext(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts are removed on detach. A pager that comes back with the flag still set therefore
        // has to reschedule here.
        if (autoScrolling) {
            scheduleNext(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The callback is removed before super, so no turn runs on a detached view. The flag is
        // kept so onAttachedToWindow can resume.
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
