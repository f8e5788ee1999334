/*
 * Kept at runtime so reflection can read it from fields. Every attribute has a default, so an
 * annotation names only the id or listeners it needs. selectMethod is a nested SelectMethodNames
 * annotation that takes its own defaults when it is left out.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that ListenerBinder.bindFields fills with the view of the given id, and the methods
 * of the target it binds as that view's listeners. An id of 0 makes bindFields derive the id from
 * the field name; an empty method name binds nothing.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {

    int id() default 0;

    String clickMethod() default "";

    String longClickMethod() default "";

    String itemClickMethod() default "";

    String itemLongClickMethod() default "";

    String touchMethod() default "";

    String checkedMethod() default "";

    SelectMethodNames selectMethod() default @SelectMethodNames;
}
