// Stand-in for the host platform's OrderingAttributeDataType; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingAttributeDataType {
    private OrderingAttributeDataTypeDetails attributeDataTypeDetails;

    public OrderingAttributeDataType() {
    }

    public OrderingAttributeDataTypeDetails getAttributeDataTypeDetails() {
        return attributeDataTypeDetails;
    }

    public void setAttributeDataTypeDetails(OrderingAttributeDataTypeDetails arg0) {
        attributeDataTypeDetails = arg0;
    }
}
