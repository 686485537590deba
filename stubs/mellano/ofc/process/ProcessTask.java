// Stand-in for the host platform's ProcessTask; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.ahi.Assignment;
import mellano.oms.infra.domains.AssignmentStateTP;

public class ProcessTask extends Assignment {
    private String formId;

    public String getFormId() {
        return formId;
    }

    private String processInstanceId;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    private AssignmentStateTP.AssignmentState taskState;

    /** A task's state is its assignment's state (given under either name). */
    public AssignmentStateTP.AssignmentState getTaskState() {
        return taskState != null ? taskState : super.getAssignmentState();
    }

    @Override
    public AssignmentStateTP.AssignmentState getAssignmentState() {
        return getTaskState();
    }

    @Override
    public void setAssignmentState(Object arg0) {
        taskState = (AssignmentStateTP.AssignmentState) arg0;
    }
}
