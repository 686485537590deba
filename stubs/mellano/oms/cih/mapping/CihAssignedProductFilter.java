// Stand-in for the host platform's CihAssignedProductFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import mellano.oms.apcore.ApItem;

public class CihAssignedProductFilter {
    public CihAssignedProductFilter() {
    }

    /** The id of the item's product. */
    public static AssignedProductID apItem2AssignedProductID(ApItem arg0) {
        return apid2AssignedProductID(arg0.getAPIdVal());
    }

    /** The id of the product of that AP id. */
    public static AssignedProductID apid2AssignedProductID(String arg0) {
        AssignedProductID id = new AssignedProductID();
        com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, arg0);
        return id;
    }
}
