/*
 * Stand-in for the com.luki.x framework (not served anywhere): marks a method as the listener of
 * the views with ids a(), for the event b(); the app's ListenerBinder reads it.
 */
package com.luki.x.inject.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ListenerInject {

    /** The view ids. */
    int[] a();

    /** The event. */
    ListenerType b() default ListenerType.CLICK;

    enum ListenerType {
        CLICK, LONG_CLICK, ITEM_CLICK, ITEM_LONG_CLICK, TOUCH, CHECKED, SELECTED, NO_SELECT
    }
}
