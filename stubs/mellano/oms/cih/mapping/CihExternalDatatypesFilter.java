// Stand-in for the host platform's CihExternalDatatypesFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.address.lib.PhysicalAddressID;

public class CihExternalDatatypesFilter {
    public static PhysicalAddressID addressID2PhysicalAddress(Object arg0) {
        return null;
    }

    public static PhysicalAddressHeader addressID2PhysicalAddressHeader(String arg0) {
        return null;
    }

    public static PhysicalAddressHeader addressID2PhysicalAddressHeaderComplete(String arg0) {
        return null;
    }
}
