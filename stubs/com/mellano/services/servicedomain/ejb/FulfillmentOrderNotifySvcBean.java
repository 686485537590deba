// Stand-in for the host platform's FulfillmentOrderNotifySvcBean; derived from this project's calls.
package com.mellano.services.servicedomain.ejb;

import com.mellano.services.common.ApplicationContext;
import com.mellano.services.servicedomain.FulfillmentOperationResponse;

public class FulfillmentOrderNotifySvcBean {
    public FulfillmentOrderNotifySvcBean() {
    }

    public void notifyFulfillmentOrderItem(ApplicationContext arg0, FulfillmentOperationResponse arg1) {
    }
}
