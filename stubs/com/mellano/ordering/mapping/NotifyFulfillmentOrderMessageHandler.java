// Stand-in for the host platform's NotifyFulfillmentOrderMessageHandler; derived from this project's calls.
package com.mellano.ordering.mapping;

import mellano.ofc.async.ExternalMessage;
import mellano.oms.oem.OmOrderAction;

public class NotifyFulfillmentOrderMessageHandler {
    public NotifyFulfillmentOrderMessageHandler() {
    }

    protected String getErrorCode(ExternalMessage arg0, OmOrderAction arg1) {
        return null;
    }
}
