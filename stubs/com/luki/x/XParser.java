/*
 * Stand-in for the com.luki.x framework (not served anywhere): the framework's entry point. It
 * keeps the application context (init, or the running Application when init was not called) and
 * the app's database helper, makes XTasks, and binds a data object's fields to the views of a
 * layout whose tags are the field names.
 */
package com.luki.x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.luki.x.inject.content.InjectHolder;
import com.luki.x.task.Lifecycle;
import com.luki.x.task.XTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public enum XParser {
    INSTANCE;

    private static final String TAG = "XParser";

    private Context context;
    private Object dbHelper;

    /** Keeps the application context of the given context. */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init, else the running Application, else null. */
    public Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = (Context) app;
                }
            } catch (Exception e) {
                Log.w(TAG, "no application context", e);
            }
        }
        return context;
    }

    /** Registers the app's database helper, which getDBHelper hands out. */
    public void setDBHelper(Object helper) {
        dbHelper = helper;
    }

    @SuppressWarnings("unchecked")
    public <D> D getDBHelper() {
        return (D) dbHelper;
    }

    /** A new task that reports its start, end and cancellation to owner. */
    public <T> XTask<T> getXTask(Lifecycle owner) {
        return new XTask<T>(owner);
    }

    /** Every view under root (root included) whose tag is a String, by that tag. */
    public Map<String, View> parseView(View root) {
        Map<String, View> views = new HashMap<String, View>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, Map<String, View> views) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof String && !views.containsKey(tag)) {
            views.put((String) tag, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /**
     * Shows each field of data in the view under container tagged with the field's name, telling
     * callback (any object with onFieldInjected / onFieldBound(String, View) and
     * onHolderReady(InjectHolder)) of each bound field and then of the holder. target is the owner
     * the parse is made for.
     */
    public void parse(Object target, Object data, View container, Object callback) {
        if (container == null) {
            return;
        }
        Map<String, View> views = parseView(container);
        if (data != null) {
            for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    View view = views.get(field.getName());
                    if (view == null || Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        show(view, field.get(data));
                    } catch (Exception e) {
                        Log.w(TAG, "cannot bind " + field, e);
                        continue;
                    }
                    call(callback, "onFieldInjected", field.getName(), view);
                    call(callback, "onFieldBound", field.getName(), view);
                }
            }
        }
        call(callback, "onHolderReady", new InjectHolder(container, views));
    }

    private static void show(View view, Object value) {
        if (view instanceof CompoundButton && value instanceof Boolean) {
            ((CompoundButton) view).setChecked((Boolean) value);
        } else if (view instanceof TextView) {
            if (value == null || value instanceof CharSequence || value instanceof Number
                    || value instanceof Boolean || value instanceof Character) {
                ((TextView) view).setText(value == null ? "" : String.valueOf(value));
            }
        } else if (view instanceof ImageView) {
            if (value instanceof Integer) {
                ((ImageView) view).setImageResource((Integer) value);
            } else if (value instanceof Drawable) {
                ((ImageView) view).setImageDrawable((Drawable) value);
            } else if (value instanceof Bitmap) {
                ((ImageView) view).setImageBitmap((Bitmap) value);
            }
        }
    }

    private static void call(Object callback, String name, Object... args) {
        if (callback == null) {
            return;
        }
        for (Method method : callback.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    method.setAccessible(true);
                    method.invoke(callback, args);
                } catch (Exception e) {
                    Log.w(TAG, name + " failed", e);
                }
                return;
            }
        }
    }
}
