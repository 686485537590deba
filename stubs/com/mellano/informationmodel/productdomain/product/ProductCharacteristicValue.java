// Stand-in for the host platform's ProductCharacteristicValue; derived from this project's calls.
package com.mellano.informationmodel.productdomain.product;

public class ProductCharacteristicValue {
    private Object name;
    private Object value;

    public ProductCharacteristicValue() {
    }

    public Object getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setName(Object arg0) {
        name = arg0;
    }

    public void setValue(Object arg0) {
        value = arg0;
    }
}
