// Stand-in for the host platform's ProductDetailsInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProductDetailsInfo {
    public String getActionTypeX11() {
        return null;
    }

    public AdditionalServiceDetailsList getAdditionalServiceDetailsListX11() {
        return null;
    }

    public String getCapX11() {
        return null;
    }

    public EquipmentDetailsInfoListX11 getEquipmentDetailsInfoListX11() {
        return null;
    }

    public String getExternalProviderX11() {
        return null;
    }

    public LogicalResourceListX11 getLogicalResourceListX11() {
        return null;
    }

    public OfferDetailsListX11 getOfferDetailsListX11() {
        return null;
    }
}
