package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field DatabaseHelper stores. Fields of plain types (numbers, booleans, strings) are stored
 * anyway; a field of any other type is stored, as JSON text, only with this mark.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
}
