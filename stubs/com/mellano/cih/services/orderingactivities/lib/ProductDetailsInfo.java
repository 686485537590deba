// Stand-in for the host platform's ProductDetailsInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProductDetailsInfo {
    private String actionTypeX11;

    public String getActionTypeX11() {
        return actionTypeX11;
    }

    private AdditionalServiceDetailsList additionalServiceDetailsListX11;

    public AdditionalServiceDetailsList getAdditionalServiceDetailsListX11() {
        return additionalServiceDetailsListX11;
    }

    private String capX11;

    public String getCapX11() {
        return capX11;
    }

    private EquipmentDetailsInfoListX11 equipmentDetailsInfoListX11;

    public EquipmentDetailsInfoListX11 getEquipmentDetailsInfoListX11() {
        return equipmentDetailsInfoListX11;
    }

    private String externalProviderX11;

    public String getExternalProviderX11() {
        return externalProviderX11;
    }

    private LogicalResourceListX11 logicalResourceListX11;

    public LogicalResourceListX11 getLogicalResourceListX11() {
        return logicalResourceListX11;
    }

    private OfferDetailsListX11 offerDetailsListX11;

    public OfferDetailsListX11 getOfferDetailsListX11() {
        return offerDetailsListX11;
    }
}
