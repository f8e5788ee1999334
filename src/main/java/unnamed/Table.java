/*
 * Class-level marker read at run time by reflection; a table without an explicit value counts as
 * version 1.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bean stored by DatabaseHelper. value is the table's version: a stored table of another
 * version is dropped and made again.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    int value() default 1;
}
