// Stand-in for the host platform's GetWAPQuotationRequest; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class GetWAPQuotationRequest {
    public AttrConfig getAttributeConfigurationX9() {
        return null;
    }

    public Object getCBP_IDX9() {
        return null;
    }

    public Integer getCommitment_IndicationX9() {
        return null;
    }

    public String getOffer_IDX9() {
        return null;
    }

    public String getSale_ChannelX9() {
        return null;
    }
}
