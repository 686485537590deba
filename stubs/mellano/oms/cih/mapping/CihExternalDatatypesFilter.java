// Stand-in for the host platform's CihExternalDatatypesFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.address.lib.PhysicalAddressID;

public class CihExternalDatatypesFilter {
    public static PhysicalAddressID addressID2PhysicalAddress(Object arg0) {
        return null;
    }

    /** The header of the address of that id: the address's id (none without an id). */
    public static PhysicalAddressHeader addressID2PhysicalAddressHeader(String arg0) {
        if (arg0 == null) return null;
        PhysicalAddressID id = new PhysicalAddressID();
        com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, arg0);
        PhysicalAddressHeader header = new PhysicalAddressHeader();
        header.setPhysicalAddressID(id);
        return header;
    }

    public static PhysicalAddressHeader addressID2PhysicalAddressHeaderComplete(String arg0) {
        return null;
    }
}
