// Stand-in for the host platform's FulfillmentOrderSvcRequestFulfillmentOrderInputs; derived from this project's calls.
package com.mellano.services.servicedomain;

import com.mellano.informationmodel.customerdomain.customerorder.ProductOrder;

public class FulfillmentOrderSvcRequestFulfillmentOrderInputs {
    public void setAppCtx(Object arg0) {
    }

    public void setProductOrder(ProductOrder arg0) {
    }
}
