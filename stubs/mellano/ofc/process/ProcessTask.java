// Stand-in for the host platform's ProcessTask; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.ahi.Assignment;
import mellano.oms.infra.domains.AssignmentStateTP;

public class ProcessTask extends Assignment {
    public String getFormId() {
        return null;
    }

    public String getProcessInstanceId() {
        return null;
    }

    public AssignmentStateTP.AssignmentState getTaskState() {
        return null;
    }
}
