// Stand-in for the host platform's BusinessServiceBase; derived from this project's calls.
package com.mellano.ordering.services.base;

import com.mellano.services.customerdomain.customerorder.OrderingContext;
import mellano.oms.infra.ErrorCode;

public class BusinessServiceBase {
    public BusinessServiceBase() {
    }

    /** The host's call of a service: input mapping, the service's work, output mapping. */
    public void execute() throws Exception {
        inputMapping();
        executeImpl();
        outputMapping();
    }

    protected ErrorCode executeImpl() throws Exception {
        return null;
    }

    private OrderingContext orderingContext;

    public OrderingContext getOrderingContext() {
        return orderingContext;
    }

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }

    protected void inputMapping() throws Exception {
    }

    protected Object outputMapping() throws Exception {
        return null;
    }
}
