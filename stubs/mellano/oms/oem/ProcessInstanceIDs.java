// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.getProcessInstanceIDs(...); derived from this project's calls.
package mellano.oms.oem;

import java.util.Iterator;

public class ProcessInstanceIDs {
    public Iterator iterator() {
        return null;
    }
}
