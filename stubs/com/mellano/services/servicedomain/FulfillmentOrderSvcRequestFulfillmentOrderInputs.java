// Stand-in for the host platform's FulfillmentOrderSvcRequestFulfillmentOrderInputs; derived from this project's calls.
package com.mellano.services.servicedomain;

import com.mellano.informationmodel.customerdomain.customerorder.ProductOrder;

public class FulfillmentOrderSvcRequestFulfillmentOrderInputs {
    private Object appCtx;

    public void setAppCtx(Object arg0) {
        appCtx = arg0;
    }

    private ProductOrder productOrder;

    public void setProductOrder(ProductOrder arg0) {
        productOrder = arg0;
    }
}
