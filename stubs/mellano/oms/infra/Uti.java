// Stand-in for the host platform's Uti; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;

public class Uti {
    public static void copyMem(IlEntity arg0, IlEntity arg1) {
    }

    public static void getCachedObjects(Class arg0, List arg1) {
        mellano.epi.host.Cache.cached(arg0, arg1);
    }
}
