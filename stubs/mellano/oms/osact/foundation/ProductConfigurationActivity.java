// Stand-in for the host platform's ProductConfigurationActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.ofc.process.Activity;
import mellano.oms.ahi.NegotiableActivity;

public class ProductConfigurationActivity extends NegotiableActivity implements Activity {
    public DynCustomer getDynCustomer() {
        return null;
    }

    public Object getRelationRolesVal() {
        return null;
    }
}
