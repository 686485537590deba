// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttributeDetails.getAttributeDataType(...); derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class AttributeDataType {
    private OrderingAttributeDataTypeDetails attributeDataTypeDetails;

    public OrderingAttributeDataTypeDetails getAttributeDataTypeDetails() {
        return attributeDataTypeDetails;
    }
}
