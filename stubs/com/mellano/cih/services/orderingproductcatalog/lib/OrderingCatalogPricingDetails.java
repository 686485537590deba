// Stand-in for the host platform's OrderingCatalogPricingDetails; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogPricingDetails {
    private boolean enabledForSelection;

    private boolean hostDefault;

    public boolean isDefault() {
        return hostDefault;
    }

    public boolean isEnabledForSelection() {
        return enabledForSelection;
    }

    private boolean mandatory;

    public boolean isMandatory() {
        return mandatory;
    }

    public void setEnabledForSelection(boolean arg0) {
        enabledForSelection = arg0;
    }

    private Object sellable;

    public void setSellable(Object arg0) {
        sellable = arg0;
    }
}
