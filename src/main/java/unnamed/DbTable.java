/*
 * Runtime-retained class annotation marking a type as stored by DatabaseHelper, with a table
 * version that defaults to 1.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bean stored by DatabaseHelper, like Table; version is the table's version.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbTable {
    int version() default 1;
}
