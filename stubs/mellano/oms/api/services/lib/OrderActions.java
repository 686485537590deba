// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.api.services.lib.ItemValidationResult.getOrderActions(...); derived from this project's calls.
package mellano.oms.api.services.lib;

import java.util.Iterator;

public class OrderActions {
    public Iterator iterator() {
        return null;
    }
}
