// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.ErrorHandler.getErrorObjRef(...); derived from this project's calls.
package mellano.oms.infra;

import mellano.epi.util.MessageStack;

public class ErrorObjRef {
    private MessageStack messageStack;

    public MessageStack getMessageStack() {
        return messageStack;
    }
}
