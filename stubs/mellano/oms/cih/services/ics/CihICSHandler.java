// Stand-in for the host platform's CihICSHandler; derived from this project's calls.
package mellano.oms.cih.services.ics;

import com.mellano.cih.exception.CihBaseException;
import mellano.oms.cih.services.orderingactivities.SearchReferencedAssignedProductService;

public class CihICSHandler {
    public static void executeStatefulService(SearchReferencedAssignedProductService arg0) throws CihBaseException {
    }
}
