/*
 * Runtime class annotation that ListenerBinder.bindContent reads to find the container, holder and
 * callback fields by name.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ContentInject {

    String container() default "";

    String holder();

    String listener() default "";

}
