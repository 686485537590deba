// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.TaskCheckListReferral.getm_tasks(...); derived from this project's calls.
package mellano.oms.osact.general;

import java.util.Iterator;

public class Getm_tasksResult {
    public Iterator iterator() {
        return null;
    }
}
