// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.ErrorHandler.getDataObj(...); derived from this project's calls.
package mellano.oms.infra;

import mellano.ofc.async.ExternalMessage;
import mellano.oms.oem.OmOrderAction;

public class ErrorHandler_getDataObj {
    private ExternalMessage externalMessage;
    private OmOrderAction processObject;

    public ExternalMessage getExternalMessage() {
        return externalMessage;
    }

    public <T extends OmOrderAction> T getprocessObject() {
        return (T) processObject;
    }

    private GetrefActivityResult refActivity;

    public GetrefActivityResult getrefActivity() {
        return refActivity;
    }
}
