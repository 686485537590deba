// Stand-in for the host platform's GetReplaceOfferActionTypeOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.rvt.domain.OrderingDomainBasicRVT;

public class GetReplaceOfferActionTypeOutput {
    public GetReplaceOfferActionTypeOutput() {
    }

    public void setAddressIdX11(String arg0) {
    }

    public void setIsPrepaidAnonymousX9(boolean arg0) {
    }

    public void setReplaceOfferTypeX9(OrderingDomainBasicRVT[] arg0) {
    }
}
