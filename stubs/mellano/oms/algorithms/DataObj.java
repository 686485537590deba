// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.algorithms.RecordFulfillmentMsgAlg.getDataObj(...); derived from this project's calls.
package mellano.oms.algorithms;

import mellano.ofc.async.ExternalMessage;

public class DataObj {
    private ExternalMessage externalMessage;

    public ExternalMessage getExternalMessage() {
        return externalMessage;
    }
}
