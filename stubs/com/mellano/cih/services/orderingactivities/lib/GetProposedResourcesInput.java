// Stand-in for the host platform's GetProposedResourcesInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;

public class GetProposedResourcesInput {
    public GetProposedResourcesInput() {
    }

    public void setActivityForResourceX9(Object arg0) {
    }

    public void setCategory(String arg0) {
    }

    public void setCustomerID(CustomerProfileID arg0) {
    }

    public void setNumberOfProposedResources(int arg0) {
    }

    public void setOrderActionID(Object arg0) {
    }

    public void setPreviousIndicatorX1(boolean arg0) {
    }

    public void setResourceTemporary(boolean arg0) {
    }

    public void setResourceType(String arg0) {
    }
}
