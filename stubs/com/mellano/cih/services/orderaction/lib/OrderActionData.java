// Stand-in for the host platform's OrderActionData; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ReplaceOffersData;
import com.mellano.cih.common.datatypes.DynamicAttribute;

public class OrderActionData {
    private AssignedProductRef[] assignedProducts;
    private ImplementedOffer[] implementedOffers;
    private ImplementedProduct[] modifiedProducts;
    private OrderAction orderActionInfo;

    public OrderActionData() {
    }

    private String addressIDX1;

    public String getAddressIDX1() {
        return addressIDX1;
    }

    public AssignedProductRef[] getAssignedProducts() {
        return assignedProducts;
    }

    public ImplementedOffer[] getImplementedOffers() {
        return implementedOffers;
    }

    public ImplementedProduct[] getModifiedProducts() {
        return modifiedProducts;
    }

    public OrderAction getOrderActionInfo() {
        return orderActionInfo;
    }

    public void setAssignedProducts(AssignedProductRef[] arg0) {
        assignedProducts = arg0;
    }

    public void setImplementedOffers(ImplementedOffer[] arg0) {
        implementedOffers = arg0;
    }

    public void setModifiedProducts(ImplementedProduct[] arg0) {
        modifiedProducts = arg0;
    }

    public void setOrderActionInfo(OrderAction arg0) {
        orderActionInfo = arg0;
    }

    private ReplaceOffersData[] replaceOffersData;

    public ReplaceOffersData[] getReplaceOffersData() {
        return replaceOffersData;
    }

    public void setReplaceOffersData(ReplaceOffersData[] arg0) {
        replaceOffersData = arg0;
    }

    private String[] subproductsToResume;

    public void setSubproductsToResume(String[] arg0) {
        subproductsToResume = arg0;
    }

    private String[] subproductsToSuspend;

    public void setSubproductsToSuspend(String[] arg0) {
        subproductsToSuspend = arg0;
    }

    private DynamicAttribute[] dynamicAttributes;

    public DynamicAttribute[] getDynamicAttributes() {
        return dynamicAttributes;
    }

    public void setDynamicAttributes(DynamicAttribute[] arg0) {
        dynamicAttributes = arg0;
    }
}
