// Stand-in for the host platform's ProductConfigurationActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.ofc.process.Activity;

public class ProductConfigurationActivity implements Activity {
    public DynCustomer getDynCustomer() {
        return null;
    }

    public Object getRelationRolesVal() {
        return null;
    }
}
