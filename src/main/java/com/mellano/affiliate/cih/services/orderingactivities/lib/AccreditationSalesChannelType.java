/*
 * Ties one sales channel, held as a KeyValueType key and value pair, to the accreditation types
 * offered for it, each one an STRHolder. Both fields are plain references that are null until set
 * and are never checked.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * A sales channel (code and decode) and the accreditation types allowed for it.
 */
public class AccreditationSalesChannelType {

    private KeyValueType saleChannel;
    private STRHolder[] accreditationTypes;

    public AccreditationSalesChannelType() {
    }

    public KeyValueType getSaleChannelX11() {
        return saleChannel;
    }

    public void setSaleChannelX11(KeyValueType saleChannel) {
        this.saleChannel = saleChannel;
    }

    public STRHolder[] getAccreditationTypesX11() {
        return accreditationTypes;
    }

    public void setAccreditationTypesX11(STRHolder[] accreditationTypes) {
        this.accreditationTypes = accreditationTypes;
    }
}
