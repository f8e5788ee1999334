/*
 * A ListView that, on each touch-down, swaps its selector drawable so the pressed highlight
 * matches the touched row's place in the list.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.peltanix.app.R;

public class CornerListView extends ListView {

	public CornerListView(Context context) {
		super(context);
	}

	public CornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				int itemIndex = pointToPosition(x, y);
				// Touches outside any row keep the previous selector. A lone row gets the fully
				// rounded shape, the first of several gets the rounded top, the last gets the
				// rounded bottom, and any row between gets the plain shape.
				if (itemIndex != AdapterView.INVALID_POSITION) {
					if (itemIndex == 0) {
						if (itemIndex == (getAdapter().getCount() - 1)) {
							setSelector(R.drawable.app_list_corner_round);
						} else {
							setSelector(R.drawable.app_list_corner_round_top);
						}
					} else if (itemIndex == (getAdapter().getCount() - 1)) {
						setSelector(R.drawable.app_list_corner_round_bottom);
					} else {
						setSelector(R.drawable.app_list_corner_shape);
					}
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
