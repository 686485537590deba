// Stand-in for the host platform's rm_filters; derived from this project's calls.
package mellano.oms.rmconnector;

import mellano.oms.omsinterface.Resource;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceActivityInfo;

public class rm_filters {
    public rm_filters() {
    }

    public static void Res2ActivityParams(Resource arg0, UnifiedResourceActivityInfo arg1) {
    }
}
