// Stand-in for the host platform's OrderingCatalogPricingDetails; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogPricingDetails {
    private boolean enabledForSelection;

    public boolean isDefault() {
        return false;
    }

    public boolean isEnabledForSelection() {
        return enabledForSelection;
    }

    public boolean isMandatory() {
        return false;
    }

    public void setEnabledForSelection(boolean arg0) {
        enabledForSelection = arg0;
    }

    public void setSellable(Object arg0) {
    }
}
