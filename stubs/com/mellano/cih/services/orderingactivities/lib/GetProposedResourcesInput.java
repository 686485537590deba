// Stand-in for the host platform's GetProposedResourcesInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;

public class GetProposedResourcesInput {
    public GetProposedResourcesInput() {
    }

    private Object activityForResourceX9;

    public void setActivityForResourceX9(Object arg0) {
        activityForResourceX9 = arg0;
    }

    private String category;

    public void setCategory(String arg0) {
        category = arg0;
    }

    private CustomerProfileID customerID;

    public void setCustomerID(CustomerProfileID arg0) {
        customerID = arg0;
    }

    private int numberOfProposedResources;

    public void setNumberOfProposedResources(int arg0) {
        numberOfProposedResources = arg0;
    }

    private Object orderActionID;

    public void setOrderActionID(Object arg0) {
        orderActionID = arg0;
    }

    private boolean previousIndicatorX1;

    public void setPreviousIndicatorX1(boolean arg0) {
        previousIndicatorX1 = arg0;
    }

    private boolean resourceTemporary;

    public void setResourceTemporary(boolean arg0) {
        resourceTemporary = arg0;
    }

    private String resourceType;

    public void setResourceType(String arg0) {
        resourceType = arg0;
    }
}
