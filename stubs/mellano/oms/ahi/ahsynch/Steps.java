// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.ahsynch.SyncGroup.getSteps(...); derived from this project's calls.
package mellano.oms.ahi.ahsynch;

public class Steps {
    public int size() {
        return 0;
    }
}
