// Stand-in for the host platform's SearchWAPProductOfferingRequest; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class SearchWAPProductOfferingRequest {
    private String cBP_IDX9;

    public String getCBP_IDX9() {
        return cBP_IDX9;
    }

    private Object commitment_IndicationX9;

    public Object getCommitment_IndicationX9() {
        return commitment_IndicationX9;
    }

    private String credit_ScoreX9;

    public String getCredit_ScoreX9() {
        return credit_ScoreX9;
    }

    private String makeX9;

    public String getMakeX9() {
        return makeX9;
    }

    private String modelX9;

    public String getModelX9() {
        return modelX9;
    }

    private Object sale_ChannelX9;

    public Object getSale_ChannelX9() {
        return sale_ChannelX9;
    }
}
