// Stand-in for the host platform's OrderingCatalogProductDetails; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

import com.mellano.cih.services.oms.rvt.catalog.name.OrderingCatalogProductNameRVT;

public class OrderingCatalogProductDetails implements Cloneable {
    /** A copy of it (its values shared). */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private OrderingCatalogProductNameRVT catalogProductName;
    private OrderingCatalogAttribute[] catalogAttributes;

    public OrderingCatalogAttribute[] getCatalogAttributes() {
        return catalogAttributes;
    }

    private String catalogProductCode;

    public String getCatalogProductCode() {
        return catalogProductCode;
    }

    public OrderingCatalogProductNameRVT getCatalogProductName() {
        return catalogProductName;
    }

    private String serviceTypeX1;

    public String getServiceTypeX1() {
        return serviceTypeX1;
    }

    private boolean allowSuspend;

    public boolean isAllowSuspend() {
        return allowSuspend;
    }

    public void setCatalogAttributes(OrderingCatalogAttribute[] arg0) {
        catalogAttributes = arg0;
    }

    public void setCatalogProductName(OrderingCatalogProductNameRVT arg0) {
        catalogProductName = arg0;
    }

    private boolean deleted;

    public void setDeleted(boolean arg0) {
        deleted = arg0;
    }

    private Object sellable;

    public void setSellable(Object arg0) {
        sellable = arg0;
    }
}
