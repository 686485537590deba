// Stand-in for the host platform's GetChangeOwnershipResultsAndOrderActionsInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;
import com.mellano.cih.services.orderaction.lib.OrderActionData;

public class GetChangeOwnershipResultsAndOrderActionsInput {
    private OrderActionData[] orderActionData;

    public GetChangeOwnershipResultsAndOrderActionsInput() {
    }

    public OrderActionData[] getOrderActionData() {
        return orderActionData;
    }

    private CustomerProfileID customerProfileID;

    public void setCustomerProfileID(CustomerProfileID arg0) {
        customerProfileID = arg0;
    }

    public void setOrderActionData(OrderActionData[] arg0) {
        orderActionData = arg0;
    }
}
