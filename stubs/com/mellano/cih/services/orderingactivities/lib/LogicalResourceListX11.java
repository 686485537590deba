// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ProductDetailsInfo.getLogicalResourceListX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class LogicalResourceListX11 {
    private AttributeDetails[] logicalResourceAttributeX11;

    public AttributeDetails[] getLogicalResourceAttributeX11() {
        return logicalResourceAttributeX11;
    }
}
