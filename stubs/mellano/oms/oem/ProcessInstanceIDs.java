// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.getProcessInstanceIDs(...); derived from this project's calls.
package mellano.oms.oem;

import java.util.Iterator;

public class ProcessInstanceIDs {
    private java.util.List<String> ids;

    /** The ids of the order action's process instances. */
    public Iterator iterator() {
        return ids == null ? java.util.Collections.emptyIterator() : ids.iterator();
    }
}
