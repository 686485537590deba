// Stand-in for the host platform's ProvideWirelineReq; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProvideWirelineReq {
    private String onBehalfUserX11;

    private String apptNumberX11;

    public String getApptNumberX11() {
        return apptNumberX11;
    }

    private String contractIDX11;

    public String getContractIDX11() {
        return contractIDX11;
    }

    private CreditInfoDetailsList creditInfoDetailsListX11;

    public CreditInfoDetailsList getCreditInfoDetailsListX11() {
        return creditInfoDetailsListX11;
    }

    private String customerIDX11;

    public String getCustomerIDX11() {
        return customerIDX11;
    }

    private String externalReferenceIdX11;

    public String getExternalReferenceIdX11() {
        return externalReferenceIdX11;
    }

    private String fAIDX11;

    public String getFAIDX11() {
        return fAIDX11;
    }

    private FeasibilityDetailsList feasibilityDetailsListX11;

    public FeasibilityDetailsList getFeasibilityDetailsListX11() {
        return feasibilityDetailsListX11;
    }

    private String installationAddressIDX11;

    public String getInstallationAddressIDX11() {
        return installationAddressIDX11;
    }

    private String installationMethodX11;

    public String getInstallationMethodX11() {
        return installationMethodX11;
    }

    private Object onBehalfBehaviorX11;

    public Object getOnBehalfBehaviorX11() {
        return onBehalfBehaviorX11;
    }

    public String getOnBehalfUserX11() {
        return onBehalfUserX11;
    }

    private ProductDetailsList productDetailsListX11;

    public ProductDetailsList getProductDetailsListX11() {
        return productDetailsListX11;
    }

    private String reasonIDX11;

    public String getReasonIDX11() {
        return reasonIDX11;
    }

    private String reasonTextX11;

    public String getReasonTextX11() {
        return reasonTextX11;
    }

    private Object sRDX11;

    public Object getSRDX11() {
        return sRDX11;
    }

    private String userX11;

    public String getUserX11() {
        return userX11;
    }

    public void setOnBehalfUserX11(String arg0) {
        onBehalfUserX11 = arg0;
    }
}
