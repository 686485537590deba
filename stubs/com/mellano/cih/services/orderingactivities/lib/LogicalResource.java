// Stand-in for the host platform's LogicalResource; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class LogicalResource {
    private String hostResourceType;
    private String resourceValue;

    public Object getResourceType() {
        return (Object) (Object) hostResourceType;
    }

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceType(String arg0) {
        hostResourceType = arg0;
    }

    public void setResourceValue(String arg0) {
        resourceValue = arg0;
    }
}
