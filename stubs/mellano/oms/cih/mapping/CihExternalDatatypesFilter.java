// Stand-in for the host platform's CihExternalDatatypesFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.address.lib.PhysicalAddressID;

public class CihExternalDatatypesFilter {
    /** The physical address id of the address of that id (the id, its source's master id "id"); no id, none. */
    public static PhysicalAddressID addressID2PhysicalAddress(Object arg0) {
        if (arg0 == null) return null;
        PhysicalAddressID id = new PhysicalAddressID();
        mellano.epi.host.Fields.set(id, "sourceId.masterId.masterIdentifier.identifiers",
                new java.util.HashMap<>(java.util.Collections.singletonMap("id", String.valueOf(arg0))));
        return id;
    }

    /** The header of the address of that id: its physical address id (the id, its source's master id "id"); no id, none. */
    public static PhysicalAddressHeader addressID2PhysicalAddressHeader(String arg0) {
        if (arg0 == null) return null;
        PhysicalAddressHeader header = new PhysicalAddressHeader();
        header.setPhysicalAddressID(addressID2PhysicalAddress(arg0));
        return header;
    }

    public static PhysicalAddressHeader addressID2PhysicalAddressHeaderComplete(String arg0) {
        return null;
    }
}
