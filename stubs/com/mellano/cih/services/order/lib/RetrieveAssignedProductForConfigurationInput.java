// Stand-in for the host platform's RetrieveAssignedProductForConfigurationInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;

public class RetrieveAssignedProductForConfigurationInput {
    public RetrieveAssignedProductForConfigurationInput() {
    }

    private AssignedProductRef[] assignedProducts;

    public AssignedProductRef[] getAssignedProducts() {
        return assignedProducts;
    }

    public OrderActionTypeRVT getOrderActionType() {
        return orderActionType;
    }

    public void setAssignedProducts(AssignedProductRef[] arg0) {
        assignedProducts = arg0;
    }

    private boolean compatibilityCheckRequired;

    public void setCompatibilityCheckRequired(boolean arg0) {
        compatibilityCheckRequired = arg0;
    }

    private OrderActionTypeRVT orderActionType;

    public void setOrderActionType(OrderActionTypeRVT arg0) {
        orderActionType = arg0;
    }

    private boolean quotationRequired;

    public void setQuotationRequired(boolean arg0) {
        quotationRequired = arg0;
    }
}
