// Stand-in for the host platform's ConfigurationItems; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ConfigurationItems {
    private OptionalParameters[] optionalParametersX11;

    public OptionalParameters[] getOptionalParametersX11() {
        return optionalParametersX11;
    }

    private String serviceActionX11;

    public String getServiceActionX11() {
        return serviceActionX11;
    }

    private String serviceTypeX11;

    public String getServiceTypeX11() {
        return serviceTypeX11;
    }

    private String serviceValueX11;

    public String getServiceValueX11() {
        return serviceValueX11;
    }
}
