// Stand-in for the host platform's AdditionalInfo; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

public class AdditionalInfo {
    public AdditionalInfo() {
    }

    private String[] sourceOfferApIDsX9;

    public void setSourceOfferApIDsX9(String[] arg0) {
        sourceOfferApIDsX9 = arg0;
    }

    private String[] sourceOfferCIDsX9;

    public void setSourceOfferCIDsX9(String[] arg0) {
        sourceOfferCIDsX9 = arg0;
    }

    private String sourceOfferPlanTypeX9;

    public void setSourceOfferPlanTypeX9(String arg0) {
        sourceOfferPlanTypeX9 = arg0;
    }
}
