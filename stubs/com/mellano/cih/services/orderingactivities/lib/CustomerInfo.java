// Stand-in for the host platform's CustomerInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CustomerInfo {
    public CustomerInfo() {
    }

    private String customerSubType;

    public void setCustomerSubType(String arg0) {
        customerSubType = arg0;
    }

    private String customerType;

    public void setCustomerType(String arg0) {
        customerType = arg0;
    }

    private String identificationNumberX9;

    public void setIdentificationNumberX9(String arg0) {
        identificationNumberX9 = arg0;
    }

    private String typeOfIDX9;

    public void setTypeOfIDX9(String arg0) {
        typeOfIDX9 = arg0;
    }
}
