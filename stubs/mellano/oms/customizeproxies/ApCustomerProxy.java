// Stand-in for the host platform's ApCustomerProxy; derived from this project's calls.
package mellano.oms.customizeproxies;

import mellano.oms.osmediation.CustomerProxyOs;

public class ApCustomerProxy {
    public static CustomerProxyOs getOrCreateCustomerProxy(String arg0) {
        return null;
    }
}
