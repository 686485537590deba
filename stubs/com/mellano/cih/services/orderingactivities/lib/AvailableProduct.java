// Stand-in for the host platform's AvailableProduct; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.DerivedStatusRVT;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOneTimeCharge;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelation;

public class AvailableProduct {
    private OrderingCatalogRelation catalogRelation;
    private String availableProductID;
    private OrderingCatalogPricing[] catalogPricings;
    private OrderingCatalogProduct catalogProduct;
    private AvailableProduct[] childAvailableProducts;

    public AvailableProduct() {
    }

    public String getAvailableProductID() {
        return availableProductID;
    }

    public OrderingCatalogPricing[] getCatalogPricings() {
        return catalogPricings;
    }

    public OrderingCatalogProduct getCatalogProduct() {
        return catalogProduct;
    }

    public OrderingCatalogRelation getCatalogRelation() {
        return catalogRelation;
    }

    public AvailableProduct[] getChildAvailableProducts() {
        return childAvailableProducts;
    }

    public void setAvailableProductID(String arg0) {
        availableProductID = arg0;
    }

    private OrderingCatalogOneTimeCharge[] catalogOneTimeCharges;

    public void setCatalogOneTimeCharges(OrderingCatalogOneTimeCharge[] arg0) {
        catalogOneTimeCharges = arg0;
    }

    public void setCatalogPricings(OrderingCatalogPricing[] arg0) {
        catalogPricings = arg0;
    }

    public void setCatalogProduct(OrderingCatalogProduct arg0) {
        catalogProduct = arg0;
    }

    public void setCatalogRelation(OrderingCatalogRelation arg0) {
        catalogRelation = arg0;
    }

    public void setChildAvailableProducts(AvailableProduct[] arg0) {
        childAvailableProducts = arg0;
    }

    private String derivedFromX1;

    public void setDerivedFromX1(String arg0) {
        derivedFromX1 = arg0;
    }

    private DerivedStatusRVT derivedStatusX1;

    public void setDerivedStatusX1(DerivedStatusRVT arg0) {
        derivedStatusX1 = arg0;
    }

    private boolean gLPConfigOptionsX1;

    public void setGLPConfigOptionsX1(boolean arg0) {
        gLPConfigOptionsX1 = arg0;
    }

    private boolean hasChildren;

    public void setHasChildren(boolean arg0) {
        hasChildren = arg0;
    }

    private boolean locked;

    public void setLocked(boolean arg0) {
        locked = arg0;
    }

    private OrderingCatalogAttribute[] orgPcCatalogAttributesX1;

    public void setOrgPcCatalogAttributesX1(OrderingCatalogAttribute[] arg0) {
        orgPcCatalogAttributesX1 = arg0;
    }

    private String organizationNameX1;

    public void setOrganizationNameX1(String arg0) {
        organizationNameX1 = arg0;
    }

    private AvailableProduct parent;

    public void setParent(AvailableProduct arg0) {
        parent = arg0;
    }

    private OrderingProductDisplayInformation productDisplayInformation;

    public void setProductDisplayInformation(OrderingProductDisplayInformation arg0) {
        productDisplayInformation = arg0;
    }

    private OrderingCatalogProduct topLevelCatalogProduct;

    public void setTopLevelCatalogProduct(OrderingCatalogProduct arg0) {
        topLevelCatalogProduct = arg0;
    }
}
