// Stand-in for the host platform's OrderPoolUtils; derived from this project's calls.
package mellano.oms.cih.services.orderpool;

import mellano.oms.infra.IlQuery;

public class OrderPoolUtils {
    /** Adds the values to the query as its parameters, in order. */
    public static void addStrParametersToQuery(IlQuery arg0, String[] arg1) {
        for (String value : arg1) arg0.addParameter(value);
    }
}
