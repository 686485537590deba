// Stand-in for the host platform's CustomerTypeLevel1; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customer;

public class CustomerTypeLevel1 {
    public CustomerTypeLevel1() {
    }

    private String code;

    public void setCode(String arg0) {
        code = arg0;
    }

    public String getCode() {
        return code;
    }
}
