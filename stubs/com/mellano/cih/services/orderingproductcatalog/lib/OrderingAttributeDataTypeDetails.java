// Stand-in for the host platform's OrderingAttributeDataTypeDetails; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class OrderingAttributeDataTypeDetails {
    private ValidValue[] validValues;

    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public ValidValue[] getValidValues() {
        return validValues;
    }

    public void setValidValues(ValidValue[] arg0) {
        validValues = arg0;
    }
}
