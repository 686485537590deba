// Stand-in for the host platform's AvailableProduct; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.DerivedStatusRVT;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOneTimeCharge;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelation;

public class AvailableProduct {
    private OrderingCatalogRelation hostCatalogRelation;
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

    public CatalogRelation getCatalogRelation() {
        return (CatalogRelation) (Object) hostCatalogRelation;
    }

    public AvailableProduct[] getChildAvailableProducts() {
        return childAvailableProducts;
    }

    public void setAvailableProductID(String arg0) {
        availableProductID = arg0;
    }

    public void setCatalogOneTimeCharges(OrderingCatalogOneTimeCharge[] arg0) {
    }

    public void setCatalogPricings(OrderingCatalogPricing[] arg0) {
        catalogPricings = arg0;
    }

    public void setCatalogProduct(OrderingCatalogProduct arg0) {
        catalogProduct = arg0;
    }

    public void setCatalogRelation(OrderingCatalogRelation arg0) {
        hostCatalogRelation = arg0;
    }

    public void setChildAvailableProducts(AvailableProduct[] arg0) {
        childAvailableProducts = arg0;
    }

    public void setDerivedFromX1(String arg0) {
    }

    public void setDerivedStatusX1(DerivedStatusRVT arg0) {
    }

    public void setGLPConfigOptionsX1(boolean arg0) {
    }

    public void setHasChildren(boolean arg0) {
    }

    public void setLocked(boolean arg0) {
    }

    public void setOrgPcCatalogAttributesX1(OrderingCatalogAttribute[] arg0) {
    }

    public void setOrganizationNameX1(String arg0) {
    }

    public void setParent(AvailableProduct arg0) {
    }

    public void setProductDisplayInformation(OrderingProductDisplayInformation arg0) {
    }

    public void setTopLevelCatalogProduct(OrderingCatalogProduct arg0) {
    }
}
