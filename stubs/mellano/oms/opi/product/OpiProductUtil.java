// Stand-in for the host platform's OpiProductUtil; derived from this project's calls.
package mellano.oms.opi.product;

import mellano.epi.host.Store;
import mellano.oms.osproduct.ApTech;

public class OpiProductUtil {
    /** The AP id of the stored product of that service id, or null when there is none. */
    public static String getAPIdByServiceId(String arg0) {
        ApTech item = Store.first(ApTech.class, arg0, "getServiceIdVal");
        return item == null ? null : item.getAPIdVal();
    }
}
