// Stand-in for the host platform's FulfillmentOrderNotifySvcNotifyFulfillmentOrderItemInputs; derived from this project's calls.
package com.mellano.services.servicedomain;

import com.mellano.services.common.ApplicationContext;

public class FulfillmentOrderNotifySvcNotifyFulfillmentOrderItemInputs {
    public ApplicationContext getAppCtx() {
        return null;
    }

    public FulfillmentOperationResponse getNotification() {
        return null;
    }
}
