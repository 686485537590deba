// Stand-in for the host platform's ValidateCancelOrderOutput: the order actions that may be cancelled, the cancel reasons and the findings.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderActionReason;

public class ValidateCancelOrderOutput {
    private String[] validOrderActionIDs;
    private OrderActionReason[] cancelReasons;
    private Message[] messages;

    public void setValidOrderActionIDs(String[] arg0) {
        validOrderActionIDs = arg0;
    }

    public void setCancelReasons(OrderActionReason[] arg0) {
        cancelReasons = arg0;
    }

    public void setMessages(Message[] arg0) {
        messages = arg0;
    }
}
