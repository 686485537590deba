// Stand-in for the host platform's CacheUtility; derived from this project's calls.
package mellano.epi.reflect;

import mellano.oms.bpaproxy.FutureRequest;

public class CacheUtility {
    public static void clearCache(Class arg0) {
        mellano.epi.host.Cache.clear(arg0);
    }

    public static void remove(FutureRequest arg0) {
    }
}
