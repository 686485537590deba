// Stand-in for the host platform's domain constants: a distinct, named value.
package mellano.epi.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Constant {
    private static final Map<String, Constant> NAMED = new ConcurrentHashMap<>();

    private final String name;

    public Constant(String name) {
        this.name = name;
        NAMED.putIfAbsent(name, this);
    }

    /**
     * A constant read from an input ({@code <name>AHModeTP.ORD</name>}) is the platform's constant of that name: the
     * class its name starts with (in a package of the host) is made ready first.
     */
    private Object readResolve() {
        if (!NAMED.containsKey(name) && name.indexOf('.') > 0)
            for (Package p : Constant.class.getClassLoader().getDefinedPackages())
                try {
                    Class.forName(p.getName() + "." + name.substring(0, name.indexOf('.')), true, Constant.class.getClassLoader());
                } catch (ClassNotFoundException | LinkageError notHere) {
                    // another package
                }
        return NAMED.getOrDefault(name, this);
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
