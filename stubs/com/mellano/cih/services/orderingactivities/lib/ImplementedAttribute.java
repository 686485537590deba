// Stand-in for the host platform's ImplementedAttribute; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;

public class ImplementedAttribute {
    private Object selectedValue;
    private OrderingCatalogAttribute catalogAttribute;

    public ImplementedAttribute() {
    }

    public OrderingCatalogAttribute getCatalogAttribute() {
        return catalogAttribute;
    }

    public String getSelectedValue() {
        return (String) selectedValue;
    }

    public void setCatalogAttribute(OrderingCatalogAttribute arg0) {
        catalogAttribute = arg0;
    }

    public void setSelectedValue(Object arg0) {
        selectedValue = arg0;
    }
}
