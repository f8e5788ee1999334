/*
 * Field annotation read by bindContent; with resourceId 0, the field's name is passed to
 * WidgetUtils instead.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface StringInject {

    int resourceId() default 0;
}
