// Stand-in helper of the host: sets a value below a data object at a path of its fields, making the objects on the way.
package mellano.epi.host;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** The host's services fill the platform's data objects they answer with: {@code set(offer, "a.b.c", value)}. */
public final class Fields {
    private Fields() {
    }

    /** Sets the value at the path of fields (a.b.c) below the object; a missing object on the way is made (no-argument constructor). */
    public static void set(Object target, String path, Object value) {
        try {
            String[] names = path.split("\\.");
            for (int i = 0; i < names.length; i++) {
                Field f = field(target.getClass(), names[i]);
                if (i == names.length - 1) {
                    f.set(target, value);
                    return;
                }
                Object next = f.get(target);
                if (next == null) {
                    Constructor<?> c = f.getType().getDeclaredConstructor();
                    c.setAccessible(true);
                    next = c.newInstance();
                    f.set(target, next);
                }
                target = next;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot set " + path + ": " + e, e);
        }
    }

    /** The value of the object's field of that name. */
    public static Object get(Object target, String name) {
        try {
            return field(target.getClass(), name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + name + ": " + e, e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // on to the superclass
            }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
