// Stand-in for the host platform's ConnectorUtils; derived from this project's calls.
package mellano.oms.connector;

import mellano.oms.omscontext.Context;

public class ConnectorUtils {
    public static Object invoke(String arg0, int arg1, Object[] arg2) {
        return null;
    }

    public static Object invoke(String arg0, int arg1, mellano.oms.omsinterface._Interface arg2, Context arg3) {
        return null;
    }
}
