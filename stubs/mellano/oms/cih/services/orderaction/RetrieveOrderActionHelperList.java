// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderaction.RetrieveOrderActionService.getRetrieveOrderActionHelperList(...); derived from this project's calls.
package mellano.oms.cih.services.orderaction;

import java.util.Iterator;

public class RetrieveOrderActionHelperList {
    public Iterator iterator() {
        return null;
    }
}
