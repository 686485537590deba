// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.NegotiableActivity.getSynchronizedActivities(...); derived from this project's calls.
package mellano.oms.ahi;

import java.util.Iterator;

public class NegotiableActivity_getSynchronizedActivities {
    public Iterator iterator() {
        return null;
    }
}
