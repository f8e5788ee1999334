/*
 * WebView for a project list row that keeps the row's ItemViewHolder and returns false from
 * onTouchEvent, so it never consumes touches.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The WebView inside a project list row: it shows the row's HTML text but takes no touches of its
 * own, so a tap on it is a tap on the row.
 */
public class ItemWebView extends WebView {

    final ProjectListRenderer.ItemViewHolder holder;

    public ItemWebView(ProjectListRenderer.ItemViewHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not taking the touch leaves it to the list, which clicks the row.
        return false;
    }
}
