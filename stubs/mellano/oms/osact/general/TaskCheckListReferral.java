// Stand-in for the host platform's TaskCheckListReferral; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.epi.util.ListSet;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

public class TaskCheckListReferral {
    public TaskCheckListReferral() {
    }

    public ErrorCode editEntityData(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    private ListSet tasks;

    public ListSet getTasks() {
        return tasks;
    }

    private java.util.List m_tasks;

    public java.util.List getm_tasks() {
        return m_tasks;
    }
}
