// Stand-in for the host platform's Uti; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;

public class Uti {
    /** Copies the second entity's values into the first: the values its accessors keep and its fields. */
    public static void copyMem(IlEntity arg0, IlEntity arg1) {
        if (arg0 == null || arg1 == null) return;
        mellano.epi.host.Instances.values(arg0).putAll(mellano.epi.host.Instances.values(arg1));
        for (Class<?> c = arg1.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isInstance(arg0) || c.getName().endsWith("$Host")) continue;
            for (java.lang.reflect.Field f : c.getDeclaredFields())
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                    try {
                        f.setAccessible(true);
                        f.set(arg0, f.get(arg1));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
        }
    }

    public static void getCachedObjects(Class arg0, List arg1) {
        mellano.epi.host.Cache.cached(arg0, arg1);
    }
}
