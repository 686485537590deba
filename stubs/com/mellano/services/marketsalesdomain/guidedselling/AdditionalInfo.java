// Stand-in for the host platform's AdditionalInfo; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

public class AdditionalInfo {
    public AdditionalInfo() {
    }

    public void setSourceOfferApIDsX9(String[] arg0) {
    }

    public void setSourceOfferCIDsX9(String[] arg0) {
    }

    public void setSourceOfferPlanTypeX9(String arg0) {
    }
}
