// Stand-in for the host platform's GetCBPTypeOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.OrderingDomainRVT;

public class GetCBPTypeOutput {
    public GetCBPTypeOutput() {
    }

    public void setCustomerAnyTypeListX9(OrderingDomainRVT[] arg0) {
    }

    public void setIsCBPAlignedWithContactTypeX9(boolean arg0) {
    }
}
