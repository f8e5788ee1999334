/*
 * Runtime-retained label for constants, read back by reflection in ResultCodes.getMessageForCode.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Description
{
    String value() default "";
}
