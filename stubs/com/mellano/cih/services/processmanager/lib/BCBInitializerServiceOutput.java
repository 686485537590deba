// Stand-in for the host platform's BCBInitializerServiceOutput; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.orderaction.lib.OrderActionRef;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

public class BCBInitializerServiceOutput {
    public BCBInitializerServiceOutput() {
    }

    private AssignedProductRef[] assignedProductRefX1;

    public void setAssignedProductRefX1(AssignedProductRef[] arg0) {
        assignedProductRefX1 = arg0;
    }

    private ImplementedOffer[] implementedOfferX1;

    public void setImplementedOfferX1(ImplementedOffer[] arg0) {
        implementedOfferX1 = arg0;
    }

    private OrderActionTypeRVT oATypeX1;

    public void setOATypeX1(OrderActionTypeRVT arg0) {
        oATypeX1 = arg0;
    }

    private OrderActionRef[] orderActionRefX1;

    public void setOrderActionRefX1(OrderActionRef[] arg0) {
        orderActionRefX1 = arg0;
    }
}
