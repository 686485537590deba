// Stand-in for the host platform's VoUtil; derived from this project's calls.
package mellano.core.util;

public class VoUtil {
    /** The value object's class and fields as text, nested objects down to that many levels. */
    public static String object2String(Object arg0, int arg1) {
        if (arg0 == null || arg0 instanceof CharSequence || arg0 instanceof Number || arg0 instanceof Boolean
                || arg0 instanceof java.util.Date || arg0.getClass().isEnum()) return String.valueOf(arg0);
        if (arg0.getClass().isArray()) {
            StringBuilder items = new StringBuilder("[");
            for (int i = 0; i < java.lang.reflect.Array.getLength(arg0); i++)
                items.append(i > 0 ? ", " : "").append(object2String(java.lang.reflect.Array.get(arg0, i), arg1));
            return items.append(']').toString();
        }
        if (arg1 <= 0) return arg0.getClass().getSimpleName();
        StringBuilder text = new StringBuilder(arg0.getClass().getSimpleName()).append('{');
        boolean first = true;
        for (Class<?> c = arg0.getClass(); c != null && c != Object.class; c = c.getSuperclass())
            for (java.lang.reflect.Field f : c.getDeclaredFields())
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.isSynthetic())
                    try {
                        f.setAccessible(true);
                        text.append(first ? "" : ", ").append(f.getName()).append('=').append(object2String(f.get(arg0), arg1 - 1));
                        first = false;
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // not readable: left out
                    }
        return text.append('}').toString();
    }
}
