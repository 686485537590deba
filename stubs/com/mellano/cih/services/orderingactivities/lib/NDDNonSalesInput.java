// Stand-in for the host platform's NDDNonSalesInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NDDNonSalesInput {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    private String duration;

    public String getDuration() {
        return duration;
    }

    private String mainFaultCode;

    public String getMainFaultCode() {
        return mainFaultCode;
    }

    private String priority;

    public String getPriority() {
        return priority;
    }

    private Object rootCatagory;

    public Object getRootCatagory() {
        return rootCatagory;
    }

    private String rootId;

    public String getRootId() {
        return rootId;
    }

    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }

    private String workType;

    public String getWorkType() {
        return workType;
    }
}
