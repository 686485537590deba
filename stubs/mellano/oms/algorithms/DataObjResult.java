// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.algorithms.SetAsyncRespActCompletionStatusAlg.getDataObj(...); derived from this project's calls.
package mellano.oms.algorithms;

import mellano.oms.oem.OmOrderAction;

public class DataObjResult {
    private OmOrderAction processObject;

    public <T extends OmOrderAction> T getprocessObject() {
        return (T) processObject;
    }
}
