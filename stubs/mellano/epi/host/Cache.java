// Stand-in for the host platform's object cache: the entities of a class, loaded from its table.
package mellano.epi.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host loads all entities of a class from its table (the mapping of /entities.properties, read by {@link Tables})
 * into its object cache, as the project's caches ask at start; the cached entities are then listed from it until the
 * class's cache is cleared.
 */
public final class Cache {
    private static final Map<Class<?>, List<Object>> LOADED = new ConcurrentHashMap<>();

    private Cache() {
    }

    /** Loads the class's entities into the cache, adding them to the list when one is given; the reason when it cannot. */
    @SuppressWarnings("unchecked")
    public static String load(Class<?> type, List out) {
        List<Object> loaded = new ArrayList<>();
        if (!Tables.query(type, Collections.emptyMap(), loaded)) return "no table for " + type.getName() + " in entities.properties";
        LOADED.put(type, loaded);
        if (out != null) out.addAll(loaded);
        return null;
    }

    /** Adds the cached entities of the class to the list. */
    @SuppressWarnings("unchecked")
    public static void cached(Class<?> type, List out) {
        out.addAll(LOADED.getOrDefault(type, Collections.emptyList()));
    }

    public static void clear(Class<?> type) {
        LOADED.remove(type);
    }
}
