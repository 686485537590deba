// Stand-in for the host platform's CustomerValue; derived from this project's calls.
package com.mellano.oss.xml.common_cbecustomer.v1;

public class CustomerValue {
    public CustomerValue() {
    }

    public void setCustomerName(String arg0) {
    }

    public void setCustomerType(String arg0) {
    }

    public void setId(String arg0) {
    }
}
