// Stand-in for the host platform's GetCBPTypeOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.OrderingDomainRVT;

public class GetCBPTypeOutput {
    public GetCBPTypeOutput() {
    }

    private OrderingDomainRVT[] customerAnyTypeListX9;

    public void setCustomerAnyTypeListX9(OrderingDomainRVT[] arg0) {
        customerAnyTypeListX9 = arg0;
    }

    private boolean isCBPAlignedWithContactTypeX9;

    public void setIsCBPAlignedWithContactTypeX9(boolean arg0) {
        isCBPAlignedWithContactTypeX9 = arg0;
    }
}
