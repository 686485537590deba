// Stand-in for the host platform's CatalogCIHCache; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import mellano.oms.infra.IlSession;

public class CatalogCIHCache {
    public static Object getCIHObject(IlSession arg0, Object arg1, Class arg2) {
        return null;
    }
}
