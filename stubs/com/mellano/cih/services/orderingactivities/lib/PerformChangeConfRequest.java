// Stand-in for the host platform's PerformChangeConfRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PerformChangeConfRequest {
    private String apptNumberX11;

    public String getApptNumberX11() {
        return apptNumberX11;
    }

    private ConfigurationItems[] configurationItemsX11;

    public ConfigurationItems[] getConfigurationItemsX11() {
        return configurationItemsX11;
    }

    private String externalProductIdX11;

    public String getExternalProductIdX11() {
        return externalProductIdX11;
    }

    private String reasonCodeX11;

    public String getReasonCodeX11() {
        return reasonCodeX11;
    }

    private Object reasonDescriptionX11;

    public Object getReasonDescriptionX11() {
        return reasonDescriptionX11;
    }
}
