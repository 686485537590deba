// Stand-in for the host platform's GetProposedResourcesInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;
import com.mellano.cih.services.orderaction.lib.OrderActionID;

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

    public Object getActivityForResourceX9() {
        return activityForResourceX9;
    }

    public String getCategory() {
        return category;
    }

    public int getNumberOfProposedResources() {
        return numberOfProposedResources;
    }

    public OrderActionID getOrderActionID() {
        return (OrderActionID) orderActionID;
    }

    private String pattern;

    public String getPattern() {
        return pattern;
    }

    public String getResourceType() {
        return resourceType;
    }

    private LogicalResource[] proposedResourcesListForRelease;

    public LogicalResource[] getProposedResourcesListForRelease() {
        return proposedResourcesListForRelease;
    }

    public void setProposedResourcesListForRelease(LogicalResource[] arg0) {
        proposedResourcesListForRelease = arg0;
    }
}
