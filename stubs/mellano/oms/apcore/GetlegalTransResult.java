// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.OaStateTransition.getlegalTrans(...); derived from this project's calls.
package mellano.oms.apcore;

import java.util.Iterator;
import java.util.List;

public class GetlegalTransResult {
    private final List transitions;

    public GetlegalTransResult(List transitions) {
        this.transitions = transitions;
    }

    public Iterator iterator() {
        return transitions.iterator();
    }
}
