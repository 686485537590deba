// Stand-in for the host platform's SetAsyncRespActCompletionStatusAlg; derived from this project's calls.
package mellano.oms.algorithms;

public class SetAsyncRespActCompletionStatusAlg {
    public SetAsyncRespActCompletionStatusAlg() {
    }

    private DataObjResult dataObj;

    public DataObjResult getDataObj() {
        return dataObj;
    }

    private String refText;

    /**
     * The waiting async-response activity of the process object (its order action's task waiting, {@code SF}) completes
     * with the completion status the algorithm's reference text names; false when no task of it waits.
     */
    public boolean run() {
        for (Object each : getDataObj().getprocessObject().getTasks()) {
            mellano.ofc.process.ProcessTask task = (mellano.ofc.process.ProcessTask) each;
            if (task.getTaskState() != mellano.oms.infra.domains.AssignmentStateTP.SF) continue;
            mellano.epi.host.Steps.complete(task, mellano.oms.infra.domains.ActivityCompletionStatusTP.def.findByCode(refText));
            return true;
        }
        return false;
    }
}
