// Stand-in for the host platform's GetWAPQuotationRequest; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class GetWAPQuotationRequest {
    private AttrConfig attributeConfigurationX9;

    public AttrConfig getAttributeConfigurationX9() {
        return attributeConfigurationX9;
    }

    private Object cBP_IDX9;

    public Object getCBP_IDX9() {
        return cBP_IDX9;
    }

    private Integer commitment_IndicationX9;

    public Integer getCommitment_IndicationX9() {
        return commitment_IndicationX9;
    }

    private String offer_IDX9;

    public String getOffer_IDX9() {
        return offer_IDX9;
    }

    private String sale_ChannelX9;

    public String getSale_ChannelX9() {
        return sale_ChannelX9;
    }
}
