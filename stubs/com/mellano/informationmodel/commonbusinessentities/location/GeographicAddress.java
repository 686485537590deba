// Stand-in for the host platform's GeographicAddress; derived from this project's calls.
package com.mellano.informationmodel.commonbusinessentities.location;

import com.mellano.informationmodel.productdomain.product.ProductCharacteristicValue;

public class GeographicAddress {
    private ProductCharacteristicValue[] characteristicValues;

    public void setCharacteristicValues(ProductCharacteristicValue[] arg0) {
        characteristicValues = arg0;
    }
}
