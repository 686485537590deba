// Stand-in for the host platform's LogicalResource; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class LogicalResource {
    private String resourceType;
    private String resourceValue;

    public Object getResourceType() {
        return resourceType;
    }

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceType(String arg0) {
        resourceType = arg0;
    }

    public void setResourceValue(String arg0) {
        resourceValue = arg0;
    }
}
