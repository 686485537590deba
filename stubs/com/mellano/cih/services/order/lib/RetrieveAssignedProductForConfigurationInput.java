// Stand-in for the host platform's RetrieveAssignedProductForConfigurationInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;

public class RetrieveAssignedProductForConfigurationInput {
    public RetrieveAssignedProductForConfigurationInput() {
    }

    public void setAssignedProducts(AssignedProductRef[] arg0) {
    }

    public void setCompatibilityCheckRequired(boolean arg0) {
    }

    public void setOrderActionType(OrderActionTypeRVT arg0) {
    }

    public void setQuotationRequired(boolean arg0) {
    }
}
