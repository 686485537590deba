// Stand-in for the host platform's GetReplaceOfferActionTypeOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.rvt.domain.OrderingDomainBasicRVT;

public class GetReplaceOfferActionTypeOutput {
    public GetReplaceOfferActionTypeOutput() {
    }

    private String addressIdX11;

    public void setAddressIdX11(String arg0) {
        addressIdX11 = arg0;
    }

    private boolean isPrepaidAnonymousX9;

    public void setIsPrepaidAnonymousX9(boolean arg0) {
        isPrepaidAnonymousX9 = arg0;
    }

    private OrderingDomainBasicRVT[] replaceOfferTypeX9;

    public void setReplaceOfferTypeX9(OrderingDomainBasicRVT[] arg0) {
        replaceOfferTypeX9 = arg0;
    }
}
