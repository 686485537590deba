// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.algorithms.SetProvisiningStatusAlg.getDataObj(...); derived from this project's calls.
package mellano.oms.algorithms;

import mellano.ofc.async.ExternalMessage;
import mellano.oms.oem.OmOrderAction;

public class SetProvisiningStatusAlg_getDataObj {
    private ExternalMessage externalMessage;

    public ExternalMessage getExternalMessage() {
        return externalMessage;
    }

    private OmOrderAction processObject;

    public OmOrderAction getprocessObject() {
        return processObject;
    }
}
