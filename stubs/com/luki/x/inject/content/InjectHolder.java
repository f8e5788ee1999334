/*
 * Stand-in for the com.luki.x framework (not served anywhere): the views of one parsed layout,
 * found by the string each carries as its tag (android:tag="@string/...").
 */
package com.luki.x.inject.content;

import android.view.View;

import java.util.Map;

public class InjectHolder {

    private final View view;
    private final Map<String, View> views;

    public InjectHolder(View view, Map<String, View> views) {
        this.view = view;
        this.views = views;
    }

    /** The view whose tag is the text of the string resource resId, or null. */
    public View findViewByString(int resId) {
        return views.get(view.getContext().getString(resId));
    }
}
