// Stand-in for the host platform's OrderingCatalogAttributeDetails; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

import com.prilano.rcis.schemas.RCISTypes;

public class OrderingCatalogAttributeDetails {
    private OrderingAttributeDataType attributeDataType;
    private String defaultValue;
    private String propertyNameX1;

    public OrderingAttributeDataType getAttributeDataType() {
        return attributeDataType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    private RCISTypes.Name name;

    public void setName(RCISTypes.Name arg0) {
        name = arg0;
    }

    public RCISTypes.Name getName() {
        return name;
    }

    public String getPropertyNameX1() {
        return propertyNameX1;
    }

    public void setAttributeDataType(OrderingAttributeDataType arg0) {
        attributeDataType = arg0;
    }

    public void setDefaultValue(String arg0) {
        defaultValue = arg0;
    }

    public void setPropertyNameX1(String arg0) {
        propertyNameX1 = arg0;
    }
}
