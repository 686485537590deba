// Stand-in for the host platform's ProductOrderItemType; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class ProductOrderItemType {
    public ProductOrderItemType() {
    }

    private String code;

    public void setCode(String arg0) {
        code = arg0;
    }

    public String getCode() {
        return code;
    }
}
