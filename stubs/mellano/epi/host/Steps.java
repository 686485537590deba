// Stand-in for the host platform's workflow: completing a step.
package mellano.epi.host;

import mellano.oms.ahi.Assignment;
import mellano.oms.infra.domains.AssignmentStateTP;

/** The host completes a step: its task (the step's assignment) takes the completion status and is completed (CO), logged. */
public final class Steps {
    private Steps() {
    }

    public static void complete(Assignment task, Object completionStatus) {
        task.setcompletionStatus(completionStatus);
        task.setAssignmentState(AssignmentStateTP.CO);
        new mellano.epi.log.Log("Steps").info("step " + task.getId() + " completed: " + Constant.nameOf(completionStatus));
    }
}
