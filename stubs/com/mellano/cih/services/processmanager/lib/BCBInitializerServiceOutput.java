// Stand-in for the host platform's BCBInitializerServiceOutput; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.orderaction.lib.OrderActionRef;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

public class BCBInitializerServiceOutput {
    public BCBInitializerServiceOutput() {
    }

    public void setAssignedProductRefX1(AssignedProductRef[] arg0) {
    }

    public void setImplementedOfferX1(ImplementedOffer[] arg0) {
    }

    public void setOATypeX1(OrderActionTypeRVT arg0) {
    }

    public void setOrderActionRefX1(OrderActionRef[] arg0) {
    }
}
