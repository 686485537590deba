// Stand-in for the host platform's OrderPoolUtils; derived from this project's calls.
package mellano.oms.cih.services.orderpool;

import mellano.oms.infra.IlQuery;

public class OrderPoolUtils {
    public static void addStrParametersToQuery(IlQuery arg0, String[] arg1) {
    }
}
