/*
 * Holds the matched configuration items as an array kept by reference. It is null until set, which
 * differs from an empty array.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * Output of GetConfigItemsServiceAffiliate: the configuration items.
 */
public class GetConfigItemsOutput {

    private ConfigItemsType[] configItems;

    public GetConfigItemsOutput() {
    }

    public ConfigItemsType[] getConfigItemsX11() {
        return configItems;
    }

    public void setConfigItemsX11(ConfigItemsType[] configItems) {
        this.configItems = configItems;
    }
}
