// Stand-in for the host platform's domain values in the launcher's input: a domain constant is read from its name.
package mellano.epi.host;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.mapper.Mapper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A domain value is one of the instances held in the public static fields of its nested class's enclosing class (or of
 * its own class), such as {@code ActionTypeTP.CE}; the code compares them by identity. In the input it is written by
 * its name, {@code <orderTypeName>CE</orderTypeName>} (or {@code ActionTypeTP.CE}), and read as that very instance.
 * Values written with fields, and every output, go through the plain reflection converter.
 */
public final class DomainValues extends ReflectionConverter {
    private static final Map<Class<?>, Map<String, Object>> CONSTANTS = new ConcurrentHashMap<>();

    public DomainValues(Mapper mapper, ReflectionProvider provider) {
        super(mapper, provider);
    }

    /** The domain values of a class by field name (empty for a class that has none). */
    static Map<String, Object> constants(Class<?> type) {
        return CONSTANTS.computeIfAbsent(type, t -> {
            Map<String, Object> values = new HashMap<>();
            if (t.isPrimitive() || t.isArray() || t.isInterface() || t.getName().startsWith("java") || t.getEnclosingClass() == null) return values;
            for (Class<?> c = t; c != null; c = c.getEnclosingClass())
                for (Field f : c.getDeclaredFields())
                    try {
                        if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()) && !values.containsKey(f.getName())
                                && t.isInstance(f.get(null)))
                            values.put(f.getName(), f.get(null));
                    } catch (IllegalAccessException | RuntimeException | LinkageError e) {
                        // not readable: not a domain value
                    }
            return values;
        });
    }

    @Override
    public boolean canConvert(Class type) {
        return type != null && !constants(type).isEmpty();
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        if (!reader.hasMoreChildren()) {
            String name = reader.getValue() == null ? "" : reader.getValue().trim();
            if (!name.isEmpty()) {
                Object value = constants(context.getRequiredType()).get(name.substring(name.lastIndexOf('.') + 1));
                if (value == null) throw new ConversionException("no domain value " + name + " of " + context.getRequiredType().getName());
                return value;
            }
        }
        return super.unmarshal(reader, context);
    }
}
