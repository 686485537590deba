// Stand-in for the host platform's CatalogCIHCache; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import mellano.epi.mapping.DataMapper;
import mellano.oms.infra.IlSession;

/** The CIH form of a catalog object (its like-named properties, DataMapper), made once per object and class. */
public class CatalogCIHCache {
    private static final Map<Object, Map<Class, Object>> CACHE = java.util.Collections.synchronizedMap(new java.util.IdentityHashMap<>());

    public static Object getCIHObject(IlSession arg0, Object arg1, Class arg2) {
        if (arg1 == null) return null;
        return CACHE.computeIfAbsent(arg1, key -> new ConcurrentHashMap<>()).computeIfAbsent(arg2, key -> {
            try {
                Object cih = arg2.getConstructor().newInstance();
                DataMapper.map(arg0, arg1, cih);
                return cih;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + arg2.getName(), e);
            }
        });
    }
}
