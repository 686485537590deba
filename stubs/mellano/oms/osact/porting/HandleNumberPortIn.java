// Stand-in for the host platform's HandleNumberPortIn; derived from this project's calls.
package mellano.oms.osact.porting;

import mellano.oms.apcore.ApItem;
import mellano.oms.osproduct.ApTech;

public class HandleNumberPortIn {
    public static ApItem getPortingComponent(ApTech arg0) {
        return null;
    }
}
