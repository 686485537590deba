// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.NegotiateProductConfigurationSync.getSynchronizedActivities(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Iterator;

public class SynchronizedActivities {
    public Iterator iterator() {
        return null;
    }
}
