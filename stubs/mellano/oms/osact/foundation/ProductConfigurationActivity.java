// Stand-in for the host platform's ProductConfigurationActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.ofc.process.Activity;
import mellano.oms.ahi.NegotiableActivity;

public class ProductConfigurationActivity extends NegotiableActivity implements Activity {
    private DynCustomer dynCustomer;

    public DynCustomer getDynCustomer() {
        return dynCustomer;
    }

    protected Object relationRolesVal;

    public Object getRelationRolesVal() {
        return relationRolesVal;
    }
}
