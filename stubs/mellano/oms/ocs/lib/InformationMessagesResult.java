// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.lib.OrderCancellationOutput.getInformationMessages(...); derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.Iterator;

public class InformationMessagesResult {
    public Iterator iterator() {
        return null;
    }
}
