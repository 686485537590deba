// Stand-in for the host platform's ImplementedOffer; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedOfferID;
import com.mellano.cih.services.oms.rvt.catalog.name.OrderingCatalogOfferNameRVT;

public class ImplementedOffer {
    private String temporaryID;
    private OrderingCatalogOfferNameRVT hostName;
    private AssignedOfferID assignedOfferID;
    private AvailableOffer availableOffer;
    private ImplementedProduct[] childImplementedProducts;

    public ImplementedOffer() {
    }

    private TotalPrices totalPrices;

    public TotalPrices getTotalPrices() {
        return totalPrices;
    }

    public void setTotalPrices(TotalPrices arg0) {
        totalPrices = arg0;
    }

    public AssignedOfferID getAssignedOfferID() {
        return assignedOfferID;
    }

    public AvailableOffer getAvailableOffer() {
        return availableOffer;
    }

    public ImplementedProduct[] getChildImplementedProducts() {
        return childImplementedProducts;
    }

    /** The element of that index. */
    public ImplementedProduct getChildImplementedProducts(int arg0) {
        return childImplementedProducts == null || arg0 >= childImplementedProducts.length ? null : childImplementedProducts[arg0];
    }

    public OrderingCatalogOfferNameRVT getName() {
        return hostName;
    }

    public Object getTemporaryID() {
        return temporaryID;
    }

    public void setAssignedOfferID(AssignedOfferID arg0) {
        assignedOfferID = arg0;
    }

    public void setAvailableOffer(AvailableOffer arg0) {
        availableOffer = arg0;
    }

    public void setChildImplementedProducts(ImplementedProduct[] arg0) {
        childImplementedProducts = arg0;
    }

    public void setName(OrderingCatalogOfferNameRVT arg0) {
        hostName = arg0;
    }

    public void setTemporaryID(String arg0) {
        temporaryID = arg0;
    }
}
