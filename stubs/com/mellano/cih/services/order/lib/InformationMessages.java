// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput.getInformationMessages(...); derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class InformationMessages {
    private Object messageText;

    public Object getMessageText() {
        return messageText;
    }
}
