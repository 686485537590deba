// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.DispAssociatedComponent.getcachedResults(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;

public class GetcachedResultsResult {
    public List get(Object arg0) {
        return null;
    }
}
