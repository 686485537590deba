// Stand-in for the host platform's ProvideWAPOrderRequest; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class ProvideWAPOrderRequest {
    public AttrConfig getAttribute_ConfigurationX9() {
        return null;
    }

    public String getCBP_IDX9() {
        return null;
    }

    public Integer getCommitment_IndicationX9() {
        return null;
    }

    public String getOffer_IDX9() {
        return null;
    }

    public String getProvideTypeX9() {
        return null;
    }

    public String getSale_ChannelX9() {
        return null;
    }
}
