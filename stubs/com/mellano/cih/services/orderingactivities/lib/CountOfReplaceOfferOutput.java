// Stand-in for the host platform's CountOfReplaceOfferOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CountOfReplaceOfferOutput {
    private String errorDescriptionX11;
    private String errorCodeX11;
    private boolean isReplaceOfferChargeableX11;

    public CountOfReplaceOfferOutput() {
    }

    public Object getErrorCodeX11() {
        return errorCodeX11;
    }

    public Object getErrorDescriptionX11() {
        return errorDescriptionX11;
    }

    public boolean isIsReplaceOfferChargeableX11() {
        return isReplaceOfferChargeableX11;
    }

    public void setErrorCodeX11(String arg0) {
        errorCodeX11 = arg0;
    }

    public void setErrorDescriptionX11(String arg0) {
        errorDescriptionX11 = arg0;
    }

    public void setIsReplaceOfferChargeableX11(boolean arg0) {
        isReplaceOfferChargeableX11 = arg0;
    }
}
