// Stand-in for the host platform's PerformChangeConfRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PerformChangeConfRequest {
    public String getApptNumberX11() {
        return null;
    }

    public ConfigurationItems[] getConfigurationItemsX11() {
        return null;
    }

    public String getExternalProductIdX11() {
        return null;
    }

    public String getReasonCodeX11() {
        return null;
    }

    public Object getReasonDescriptionX11() {
        return null;
    }
}
