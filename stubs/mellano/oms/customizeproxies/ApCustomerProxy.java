// Stand-in for the host platform's ApCustomerProxy; derived from this project's calls.
package mellano.oms.customizeproxies;

import mellano.oms.osmediation.CustomerProxyOs;

public class ApCustomerProxy {
    /** A proxy of the stored customer of that id (none when the host holds no such customer). */
    public static CustomerProxyOs getOrCreateCustomerProxy(String arg0) {
        mellano.oms.osmediation.MlCustomer customer = mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(arg0);
        return customer != null ? new CustomerProxyOs(customer) : null;
    }
}
