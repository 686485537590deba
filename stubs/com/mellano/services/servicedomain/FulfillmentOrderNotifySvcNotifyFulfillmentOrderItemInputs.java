// Stand-in for the host platform's FulfillmentOrderNotifySvcNotifyFulfillmentOrderItemInputs; derived from this project's calls.
package com.mellano.services.servicedomain;

import com.mellano.services.common.ApplicationContext;

public class FulfillmentOrderNotifySvcNotifyFulfillmentOrderItemInputs {
    private ApplicationContext appCtx;

    public ApplicationContext getAppCtx() {
        return appCtx;
    }

    private FulfillmentOperationResponse notification;

    public FulfillmentOperationResponse getNotification() {
        return notification;
    }
}
