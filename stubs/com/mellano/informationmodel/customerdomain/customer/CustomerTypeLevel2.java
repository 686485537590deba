// Stand-in for the host platform's CustomerTypeLevel2; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customer;

public class CustomerTypeLevel2 {
    public CustomerTypeLevel2() {
    }

    private String code;

    public void setCode(String arg0) {
        code = arg0;
    }

    public String getCode() {
        return code;
    }
}
