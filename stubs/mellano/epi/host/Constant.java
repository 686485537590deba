// Stand-in for the host platform's domain constants: a distinct, named value.
package mellano.epi.host;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class Constant {
    private final String name;

    public Constant(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }

    /** The name of the static field of the value's class (or the class enclosing it) that holds the value, else its text. */
    public static String nameOf(Object value) {
        if (value == null || value instanceof Constant) return String.valueOf(value);
        for (Class<?> c = value.getClass(); c != null; c = c.getEnclosingClass())
            for (Field f : c.getDeclaredFields())
                try {
                    if (Modifier.isStatic(f.getModifiers()) && f.trySetAccessible() && f.get(null) == value) return c.getSimpleName() + "." + f.getName();
                } catch (IllegalAccessException e) {
                    // not readable: try the next
                }
        return String.valueOf(value);
    }
}
