// Stand-in for the host platform's CihAssignedProductFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import mellano.oms.apcore.ApItem;

public class CihAssignedProductFilter {
    public CihAssignedProductFilter() {
    }

    public static AssignedProductID apItem2AssignedProductID(ApItem arg0) {
        return null;
    }

    public static AssignedProductID apid2AssignedProductID(String arg0) {
        return null;
    }
}
