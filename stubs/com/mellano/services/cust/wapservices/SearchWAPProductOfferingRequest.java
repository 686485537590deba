// Stand-in for the host platform's SearchWAPProductOfferingRequest; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class SearchWAPProductOfferingRequest {
    public String getCBP_IDX9() {
        return null;
    }

    public Object getCommitment_IndicationX9() {
        return null;
    }

    public String getCredit_ScoreX9() {
        return null;
    }

    public String getMakeX9() {
        return null;
    }

    public String getModelX9() {
        return null;
    }

    public Object getSale_ChannelX9() {
        return null;
    }
}
