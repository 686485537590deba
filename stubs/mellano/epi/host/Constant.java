// Stand-in for the host platform's domain constants: a distinct, named value.
package mellano.epi.host;

import java.util.Map;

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
        for (Map.Entry<String, Object> e : DomainValues.constants(value.getClass()).entrySet())
            if (e.getValue() == value)
                for (Class<?> c = value.getClass(); c != null; c = c.getEnclosingClass())
                    try {
                        c.getDeclaredField(e.getKey());
                        return c.getSimpleName() + "." + e.getKey();
                    } catch (NoSuchFieldException notHere) {
                        // declared further out
                    }
        return String.valueOf(value);
    }
}
