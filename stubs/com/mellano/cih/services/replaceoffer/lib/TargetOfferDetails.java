// Stand-in for the host platform's TargetOfferDetails; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

public class TargetOfferDetails {
    private String offerPriceX9;
    private Object offerIDX9;

    private Object descriptionX9;
    private String mainBOPlanX9;
    public TargetOfferDetails() {
    }

    public String getOfferIDX9() {
        return (String) offerIDX9;
    }

    public void setDescriptionX9(Object arg0) {
        this.descriptionX9 = arg0;
    }

    public void setMainBOPlanX9(String arg0) {
        this.mainBOPlanX9 = arg0;
    }

    public void setOfferIDX9(Object arg0) {
        offerIDX9 = arg0;
    }

    public void setOfferPriceX9(String arg0) {
        offerPriceX9 = arg0;
    }

    public Object getDescriptionX9() {
        return descriptionX9;
    }

    public String getMainBOPlanX9() {
        return mainBOPlanX9;
    }

    public Object getOfferPriceX9() {
        return offerPriceX9;
    }
}
