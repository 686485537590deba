// Stand-in for the host platform's object factory: substitutes classes per /factory.properties and completes abstract ones.
package mellano.epi.host;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.AllArguments;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.This;
import net.bytebuddy.matcher.ElementMatchers;

/**
 * The host creates the most-derived class of a layer chain. The project's settings file /factory.properties maps a
 * requested class to the class that replaces it; abstract classes are completed at run time: an abstract accessor
 * (getX/isX/setX, addX of a collection) keeps its value, any other abstract method returns a plain default.
 */
public final class Instances {
    private static final Properties SUBSTITUTES = load("/factory.properties");
    private static final Map<Class<?>, Class<?>> COMPLETED = new ConcurrentHashMap<>();
    private static final String VALUES = "hostValues";

    private Instances() {
    }

    public static Properties load(String resource) {
        Properties p = new Properties();
        try (InputStream in = Instances.class.getResourceAsStream(resource)) {
            if (in != null) p.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        return p;
    }

    /** The class that replaces the requested one, per the settings file; the class itself when none does. */
    public static Class<?> substitute(Class<?> requested) {
        String name = SUBSTITUTES.getProperty(requested.getName());
        if (name == null) return requested;
        try {
            return Class.forName(name.trim(), true, requested.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("factory.properties names a missing class " + name, e);
        }
    }

    /** A new instance of the class that replaces the requested one, completed where abstract. */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<?> requested) {
        Class<?> type = concrete(substitute(requested));
        try {
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return (T) c.newInstance();
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException("cannot create " + type.getName() + ": " + e.getCause(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static final Map<Class<?>, Object> SINGLES = new ConcurrentHashMap<>();

    /** The one instance of the class that replaces the requested one (a singleton the host hands out). */
    @SuppressWarnings("unchecked")
    public static <T> T single(Class<?> requested) {
        Class<?> type = substitute(requested);
        Object one = SINGLES.get(type);
        if (one == null)
            synchronized (SINGLES) {
                one = SINGLES.get(type);
                if (one == null) {
                    one = create(type);
                    SINGLES.put(type, one);
                }
            }
        return (T) one;
    }

    /** The class itself, or for an abstract class or an interface a generated subclass that completes it. */
    public static Class<?> concrete(Class<?> type) {
        if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) return type;
        return COMPLETED.computeIfAbsent(type, t -> {
            ByteBuddy bb = new ByteBuddy();
            return (t.isInterface() ? bb.subclass(Object.class).implement(t) : bb.subclass(t))
                    .name(t.getName() + "$Host")
                    .defineField(VALUES, Map.class, Visibility.PUBLIC)
                    .method(ElementMatchers.isAbstract())
                    .intercept(MethodDelegation.to(Accessors.class))
                    .make()
                    .load(t.getClassLoader(), ClassLoadingStrategy.Default.INJECTION)
                    .getLoaded();
        });
    }

    /** Values kept by the completed accessors of an instance (empty for a class that has none). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> values(Object instance) {
        try {
            Field f = instance.getClass().getField(VALUES);
            Map<String, Object> m = (Map<String, Object>) f.get(instance);
            if (m == null) {
                m = new HashMap<>();
                f.set(instance, m);
            }
            return m;
        } catch (ReflectiveOperationException e) {
            return new HashMap<>();
        }
    }

    private static final Map<String, Object> STORE = new ConcurrentHashMap<>();

    private static String key(Class<?> type, Object pk) {
        return substitute(type).getName() + "#" + pk;
    }

    /** The stored entity of that class and primary key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T find(Class<?> type, Object pk) {
        return (T) STORE.get(key(type, pk));
    }

    /** A new entity of that class, stored under its primary key. */
    public static <T> T createStored(Class<?> type, Object pk) {
        T entity = create(type);
        STORE.put(key(type, pk), entity);
        return entity;
    }

    /** The stored entity of that class and primary key, created and stored when there is none. */
    public static <T> T findOrCreate(Class<?> type, Object pk) {
        T found = find(type, pk);
        return found != null ? found : createStored(type, pk);
    }

    /** Stores an entity under that class and primary key. */
    public static void put(Class<?> type, Object pk, Object entity) {
        STORE.put(key(type, pk), entity);
    }

    /** The stored entities of that primary key, of any class. */
    public static java.util.List<Object> stored(Object pk) {
        java.util.List<Object> found = new java.util.ArrayList<>();
        STORE.forEach((key, entity) -> {
            if (key.endsWith("#" + pk)) found.add(entity);
        });
        return found;
    }

    /** The entities in the store. */
    public static java.util.Collection<Object> stored() {
        return STORE.values();
    }

    public static void delete(Object entity) {
        STORE.values().removeIf(v -> v == entity);
    }

    /** Plain default of a type: 0, false, null. */
    public static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return Boolean.FALSE;
        if (type == char.class) return (char) 0;
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0);
    }

    public static final class Accessors {
        private Accessors() {
        }

        @RuntimeType
        public static Object intercept(@This Object self, @Origin Method method, @AllArguments Object[] args) {
            String name = method.getName();
            Map<String, Object> values = values(self);
            if (name.startsWith("set") && args.length == 1) {
                values.put(name.substring(3), args[0]);
                return null;
            }
            // a multi-valued attribute (an entity's attribute with an adder): empty until something is added
            if (name.startsWith("add") && args.length == 1 && collection(self, name.substring(3)) != null)
                return collection(self, name.substring(3)).add(args[0]);
            String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
            if (key != null && args.length == 0 && values.containsKey(key)) return values.get(key);
            if (key != null && args.length == 0 && collection(self, key) != null) return collection(self, key);
            if (key != null && args.length == 0 && method.getReturnType() == java.util.List.class) return new java.util.ArrayList<>();
            return defaultValue(method.getReturnType());
        }

        /** The collection kept for the multi-valued attribute of that name (its getter returns one, it has an adder), else null. */
        @SuppressWarnings("unchecked")
        private static java.util.Collection<Object> collection(Object self, String attribute) {
            Method getter = null;
            boolean adder = false;
            for (Method m : self.getClass().getMethods()) {
                if (m.getName().equals("get" + attribute) && m.getParameterCount() == 0) getter = m;
                adder |= m.getName().equals("add" + attribute) && m.getParameterCount() == 1;
            }
            if (getter == null || !java.util.Collection.class.isAssignableFrom(getter.getReturnType())) return null;
            // an entity may keep its adder for its own subclasses (protected)
            for (Class<?> c = self.getClass(); c != null && !adder; c = c.getSuperclass())
                for (Method m : c.getDeclaredMethods())
                    adder |= m.getName().equals("add" + attribute) && m.getParameterCount() == 1 && !java.lang.reflect.Modifier.isPrivate(m.getModifiers());
            if (!adder) return null;
            boolean set = java.util.Set.class.isAssignableFrom(getter.getReturnType());
            return (java.util.Collection<Object>) values(self).computeIfAbsent(attribute, k -> set ? new java.util.LinkedHashSet<>() : new java.util.ArrayList<>());
        }
    }
}
