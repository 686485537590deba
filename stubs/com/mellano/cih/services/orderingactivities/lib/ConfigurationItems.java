// Stand-in for the host platform's ConfigurationItems; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ConfigurationItems {
    public OptionalParameters[] getOptionalParametersX11() {
        return null;
    }

    public String getServiceActionX11() {
        return null;
    }

    public String getServiceTypeX11() {
        return null;
    }

    public String getServiceValueX11() {
        return null;
    }
}
