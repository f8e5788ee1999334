/*
 * Stand-in for the com.luki.x framework (not served anywhere): looks resources up by name and turns
 * a ListView position into its adapter index.
 */
package com.luki.x.util;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

public final class WidgetUtils {

    public enum ResType {
        ID("id"), STRING("string"), DRAWABLE("drawable"), LAYOUT("layout");

        final String defType;

        ResType(String defType) {
            this.defType = defType;
        }
    }

    private WidgetUtils() {
    }

    /** The id of the resource called name, or 0 when there is none. */
    public static int a(Context context, String name, ResType type) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type.defType, context.getPackageName());
    }

    /** The id of the resource called name, or defaultId when there is none. */
    public static int a(Context context, int defaultId, String name, ResType type) {
        int id = a(context, name, type);
        return id == 0 ? defaultId : id;
    }

    /**
     * The adapter index of a list position (header views left out), or
     * AdapterView.INVALID_POSITION when the position is a header, a footer or out of range.
     */
    public static int a(ListView listView, int position) {
        int index = position - listView.getHeaderViewsCount();
        int count = listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        return index >= 0 && index < count ? index : AdapterView.INVALID_POSITION;
    }
}
