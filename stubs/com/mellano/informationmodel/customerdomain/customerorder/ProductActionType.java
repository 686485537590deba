// Stand-in for the host platform's ProductActionType; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class ProductActionType {
    private String code;

    public ProductActionType() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String arg0) {
        code = arg0;
    }
}
