// Stand-in for the host platform's CustomerInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CustomerInfo {
    public CustomerInfo() {
    }

    public void setCustomerSubType(String arg0) {
    }

    public void setCustomerType(String arg0) {
    }

    public void setIdentificationNumberX9(String arg0) {
    }

    public void setTypeOfIDX9(String arg0) {
    }
}
