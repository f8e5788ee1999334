/*
 * Runtime retention lets reflection read both names at run time; each defaults to an empty string.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The item-selected and nothing-selected handler names of a ViewInject field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SelectMethodNames {

    String selectMethod() default "";

    String noSelectMethod() default "";
}
