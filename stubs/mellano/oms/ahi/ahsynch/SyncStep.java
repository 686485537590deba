// Stand-in for the host platform's SyncStep; derived from this project's calls.
package mellano.oms.ahi.ahsynch;

import mellano.oms.infra.domains.SyncStepStatusTP;

public class SyncStep {
    public static SyncStepStatusTP.SyncStepStatus inProcessCN = new SyncStepStatusTP.SyncStepStatus();
    public static Object waitingCN = new mellano.epi.host.Constant("SyncStep.waitingCN");

    public SyncStep() {
    }

    /** The step of that step instance, whose process object is of that id. */
    public SyncStep(Object id, String processObjectIdVal) {
        this.id = id;
        this.processObjectIdVal = processObjectIdVal;
    }

    private Object id;

    public Object getId() {
        return id;
    }

    private String processObjectIdVal;

    public String getProcessObjectIdVal() {
        return processObjectIdVal;
    }
}
