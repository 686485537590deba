// Stand-in for the host platform's CustomerValue; derived from this project's calls.
package com.mellano.oss.xml.common_cbecustomer.v1;

public class CustomerValue {
    public CustomerValue() {
    }

    private String customerName;

    public void setCustomerName(String arg0) {
        customerName = arg0;
    }

    private String customerType;

    public void setCustomerType(String arg0) {
        customerType = arg0;
    }

    private String id;

    public void setId(String arg0) {
        id = arg0;
    }
}
