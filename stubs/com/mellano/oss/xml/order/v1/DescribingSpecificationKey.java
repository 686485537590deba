// Synthetic stand-in (no named type could be inferred) for results of com.mellano.oss.xml.order.v1.OrderLineEntityValue.getDescribingSpecificationKey(...); derived from this project's calls.
package com.mellano.oss.xml.order.v1;

public class DescribingSpecificationKey {
    private String primaryKey;

    public void setPrimaryKey(String arg0) {
        primaryKey = arg0;
    }

    private String type;

    public void setType(String arg0) {
        type = arg0;
    }
}
