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

    private static final Map<String, Object> BY_CODE = new ConcurrentHashMap<>();
    private static final Map<Object, Object> CODES = java.util.Collections.synchronizedMap(new java.util.IdentityHashMap<>());
    private static final Map<Class<?>, java.util.List<Object>> BY_CLASS = new ConcurrentHashMap<>();

    /**
     * The value of that code in the domain whose values are of that class, made once: the platform's constant of that
     * name where there is one, else a new value of the class whose code is that code.
     */
    @SuppressWarnings("unchecked")
    public static <T> T byCode(Class<?> valueClass, Object code) {
        if (valueClass == null || code == null) return null;
        String key = valueClass.getName() + "#" + code;
        Object value = BY_CODE.get(key);
        if (value == null)
            synchronized (BY_CODE) {
                value = BY_CODE.get(key);
                if (value == null) {
                    value = constantNamed(valueClass, code.toString());
                    // Reading the constants may have initialised the domain class, whose constants found this code.
                    if (BY_CODE.get(key) != null) return (T) BY_CODE.get(key);
                    if (value == null) value = Instances.create(valueClass);
                    name(value, code);
                    BY_CODE.put(key, value);
                    BY_CLASS.computeIfAbsent(valueClass, c -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(value);
                }
            }
        return (T) value;
    }

    /**
     * The value of that code that the domain holds, or null (no new value): the platform's constants and the values
     * found by code so far, once the class that replaces the domain class (factory.properties) has made its own.
     */
    @SuppressWarnings("unchecked")
    public static <T> T existing(Class<?> domainClass, Class<?> valueClass, Object code) {
        if (domainClass != null) initialize(Instances.substitute(domainClass));
        if (valueClass == null || code == null) return null;
        Object value = BY_CODE.get(valueClass.getName() + "#" + code);
        return (T) (value != null ? value : constantNamed(valueClass, code.toString()) != null ? byCode(valueClass, code) : null);
    }

    /** Runs the static initializer of a domain class (its values found by code), once. */
    public static void initialize(Class<?> domainClass) {
        try {
            Class.forName(domainClass.getName(), true, domainClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value whose display text (/decodes.properties, domain.code = decode) is that text; a value without one reads as its code. */
    public static <T> T byDecode(Class<?> domainClass, Class<?> valueClass, String decode) {
        for (Map.Entry<Object, Object> e : DECODES.entrySet())
            if (e.getValue().equals(decode) && e.getKey().toString().startsWith(domainClass.getSimpleName() + "."))
                return existing(domainClass, valueClass, e.getKey().toString().substring(domainClass.getSimpleName().length() + 1));
        return existing(domainClass, valueClass, decode);
    }

    private static final java.util.Properties DECODES = Instances.load("/decodes.properties");

    /** A value's display text: its decode (/decodes.properties, domain.code = decode), else its code as text. */
    public static String decodeOf(Object value) {
        Object code = codeOf(value);
        if (code == null) return null;
        Class<?> domain = value.getClass().getEnclosingClass() != null ? value.getClass().getEnclosingClass() : value.getClass();
        return DECODES.getProperty(domain.getSimpleName() + "." + code, code.toString());
    }

    /** The values of the domain whose values are of that class that were found by code so far, in order. */
    public static java.util.List<Object> values(Class<?> valueClass) {
        return new java.util.ArrayList<>(BY_CLASS.getOrDefault(valueClass, java.util.Collections.emptyList()));
    }

    /** The code of a domain value: the one it was found by, its code field, or the name of the platform's constant. */
    public static Object codeOf(Object value) {
        if (value == null) return null;
        Object code = CODES.get(value);
        if (code != null) return code;
        Field field = codeField(value.getClass());
        try {
            if (field != null && field.get(value) != null) return field.get(value);
        } catch (IllegalAccessException e) {
            // not readable: look for the constant
        }
        for (Class<?> c = value.getClass(); c != null; c = c.getEnclosingClass())
            for (Field f : c.getDeclaredFields())
                try {
                    if (Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()) && !f.getName().equals("def") && f.get(null) == value) {
                        name(value, f.getName());
                        return f.getName();
                    }
                } catch (IllegalAccessException | RuntimeException | LinkageError e) {
                    // not readable: not this one
                }
        return null;
    }

    /** The public static field of that name of the value class (or a class enclosing it) when it holds a value of the class with no other code. */
    private static Object constantNamed(Class<?> valueClass, String code) {
        if (code.equals("def")) return null;
        for (Class<?> c = valueClass; c != null; c = c.getEnclosingClass())
            try {
                Field f = c.getDeclaredField(code);
                Object value = Modifier.isStatic(f.getModifiers()) && Modifier.isPublic(f.getModifiers()) ? f.get(null) : null;
                Object known = value == null ? null : CODES.get(value);
                if (valueClass.isInstance(value) && (known == null || known.equals(code))) return value;
            } catch (NoSuchFieldException | IllegalAccessException | RuntimeException | LinkageError e) {
                // none here
            }
        return null;
    }

    private static void name(Object value, Object code) {
        CODES.put(value, code);
        Field field = codeField(value.getClass());
        try {
            if (field != null && field.get(value) == null && field.getType().isInstance(code)) field.set(value, code);
            else if (field != null && field.get(value) == null && field.getType() == String.class) field.set(value, code.toString());
        } catch (IllegalAccessException e) {
            // kept in CODES
        }
    }

    private static Field codeField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField("code");
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException | RuntimeException e) {
                // further up
            }
        return null;
    }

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
        return type != null && (!constants(type).isEmpty() || BY_CLASS.containsKey(type));
    }

    /** A value whose code no field of its own shows is written as its code, as the input names it. */
    @Override
    public void marshal(Object source, com.thoughtworks.xstream.io.HierarchicalStreamWriter writer,
            com.thoughtworks.xstream.converters.MarshallingContext context) {
        Object code = codeOf(source);
        Field field = codeField(source.getClass());
        try {
            if (code != null && (field == null || field.get(source) == null)) {
                writer.setValue(code.toString());
                return;
            }
        } catch (IllegalAccessException e) {
            // not readable: its fields
        }
        super.marshal(source, writer, context);
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        if (!reader.hasMoreChildren()) {
            String name = reader.getValue() == null ? "" : reader.getValue().trim();
            if (!name.isEmpty()) {
                Class<?> type = context.getRequiredType();
                String code = name.substring(name.lastIndexOf('.') + 1);
                Object value = constants(type).get(code);
                if (value == null) value = existing(type.getEnclosingClass(), type, code);
                // A domain without a constant of that name: its value of that code, as findByCode gives it.
                return value != null ? value : byCode(type, code);
            }
        }
        return super.unmarshal(reader, context);
    }
}
