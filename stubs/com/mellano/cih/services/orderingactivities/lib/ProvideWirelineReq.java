// Stand-in for the host platform's ProvideWirelineReq; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProvideWirelineReq {
    private String onBehalfUserX11;

    public String getApptNumberX11() {
        return null;
    }

    public String getContractIDX11() {
        return null;
    }

    public CreditInfoDetailsList getCreditInfoDetailsListX11() {
        return null;
    }

    public String getCustomerIDX11() {
        return null;
    }

    public String getExternalReferenceIdX11() {
        return null;
    }

    public String getFAIDX11() {
        return null;
    }

    public FeasibilityDetailsList getFeasibilityDetailsListX11() {
        return null;
    }

    public String getInstallationAddressIDX11() {
        return null;
    }

    public String getInstallationMethodX11() {
        return null;
    }

    public Object getOnBehalfBehaviorX11() {
        return null;
    }

    public String getOnBehalfUserX11() {
        return onBehalfUserX11;
    }

    public ProductDetailsList getProductDetailsListX11() {
        return null;
    }

    public String getReasonIDX11() {
        return null;
    }

    public String getReasonTextX11() {
        return null;
    }

    public Object getSRDX11() {
        return null;
    }

    public String getUserX11() {
        return null;
    }

    public void setOnBehalfUserX11(String arg0) {
        onBehalfUserX11 = arg0;
    }
}
