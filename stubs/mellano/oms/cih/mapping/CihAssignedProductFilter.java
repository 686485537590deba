// Stand-in for the host platform's CihAssignedProductFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import mellano.oms.apcore.ApItem;

public class CihAssignedProductFilter {
    public CihAssignedProductFilter() {
    }

    /** The assigned product id of an item: its AP id. */
    public static AssignedProductID apItem2AssignedProductID(ApItem arg0) {
        return arg0 != null ? apid2AssignedProductID(arg0.getAPIdVal()) : null;
    }

    /** The assigned product id that names that AP id. */
    public static AssignedProductID apid2AssignedProductID(String arg0) {
        if (arg0 == null) return null;
        AssignedProductID id = new AssignedProductID();
        com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, arg0);
        return id;
    }
}
