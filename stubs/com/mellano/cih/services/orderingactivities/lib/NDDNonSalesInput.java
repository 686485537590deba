// Stand-in for the host platform's NDDNonSalesInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NDDNonSalesInput {
    public String getAddressId() {
        return null;
    }

    public String getCustomerId() {
        return null;
    }

    public String getDuration() {
        return null;
    }

    public String getMainFaultCode() {
        return null;
    }

    public String getPriority() {
        return null;
    }

    public Object getRootCatagory() {
        return null;
    }

    public String getRootId() {
        return null;
    }

    public String getWorkOrderId() {
        return null;
    }

    public String getWorkType() {
        return null;
    }
}
