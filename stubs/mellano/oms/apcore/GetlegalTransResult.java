// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.OaStateTransition.getlegalTrans(...); derived from this project's calls.
package mellano.oms.apcore;

import java.util.Iterator;

public class GetlegalTransResult {
    public Iterator iterator() {
        return null;
    }
}
