// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.Base.getParentSyncActivity(...); derived from this project's calls.
package mellano.oms.ahi;

import java.util.List;

public class ParentSyncActivity {
    private List synchronizedActivities;

    public List getSynchronizedActivities() {
        return synchronizedActivities;
    }
}
