// Stand-in for the host platform's ProvideWAPOrderRequest; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class ProvideWAPOrderRequest {
    private AttrConfig attribute_ConfigurationX9;

    public AttrConfig getAttribute_ConfigurationX9() {
        return attribute_ConfigurationX9;
    }

    private String cBP_IDX9;

    public String getCBP_IDX9() {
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

    private String provideTypeX9;

    public String getProvideTypeX9() {
        return provideTypeX9;
    }

    private String sale_ChannelX9;

    public String getSale_ChannelX9() {
        return sale_ChannelX9;
    }
}
