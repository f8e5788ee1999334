/*
 * Reads one field by name through reflection, searching the target's class chain.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Reflection helpers for the view-injection classes.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * The value of the field of that name declared on the target's class or one of its
     * superclasses; null for an empty name.
     */
    public static Object getFieldValue(Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // Checked before target is touched, so a null or empty name returns null even for a null
        // target.
        if (fieldName == null || fieldName.length() == 0) {
            return null;
        }
        // Walks from the runtime class up to Object, so a field declared in a subclass hides one
        // of the same name higher up.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(fieldName);
    }
}
