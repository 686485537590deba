// Stand-in for the host platform's CihExternalDatatypesFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.address.lib.PhysicalAddressID;

public class CihExternalDatatypesFilter {
    public static PhysicalAddressID addressID2PhysicalAddress(Object arg0) {
        return null;
    }

    /** The header of the address of that id: its physical address id (the id, its source's master id "id"); no id, none. */
    public static PhysicalAddressHeader addressID2PhysicalAddressHeader(String arg0) {
        if (arg0 == null) return null;
        PhysicalAddressHeader header = new PhysicalAddressHeader();
        mellano.epi.host.Fields.set(header, "physicalAddressID.sourceId.masterId.masterIdentifier.identifiers",
                new java.util.HashMap<>(java.util.Collections.singletonMap("id", arg0)));
        return header;
    }

    public static PhysicalAddressHeader addressID2PhysicalAddressHeaderComplete(String arg0) {
        return null;
    }
}
