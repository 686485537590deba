// Stand-in for the host platform's OrderingProductDisplayInformation; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OrderingProductDisplayInformation {
    private OrderingAttributeDisplayInformation[] attributesDisplayInformation;

    public OrderingProductDisplayInformation() {
    }

    public OrderingAttributeDisplayInformation[] getAttributesDisplayInformation() {
        return attributesDisplayInformation;
    }

    public void setAttributesDisplayInformation(OrderingAttributeDisplayInformation[] arg0) {
        attributesDisplayInformation = arg0;
    }

    private String availableProductID;

    public void setAvailableProductID(String arg0) {
        availableProductID = arg0;
    }
}
