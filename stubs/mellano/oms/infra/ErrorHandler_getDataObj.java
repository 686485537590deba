// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.ErrorHandler.getDataObj(...); derived from this project's calls.
package mellano.oms.infra;

import mellano.ofc.async.ExternalMessage;
import mellano.oms.oem.OmOrderAction;

public class ErrorHandler_getDataObj {
    public ExternalMessage getExternalMessage() {
        return null;
    }

    public <T extends OmOrderAction> T getprocessObject() {
        return null;
    }

    public GetrefActivityResult getrefActivity() {
        return null;
    }
}
