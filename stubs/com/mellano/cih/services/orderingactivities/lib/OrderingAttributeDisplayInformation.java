// Stand-in for the host platform's OrderingAttributeDisplayInformation; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OrderingAttributeDisplayInformation {
    public OrderingAttributeDisplayInformation() {
    }

    private String catalogAttributeID;

    public String getCatalogAttributeID() {
        return catalogAttributeID;
    }

    public void setCatalogAttributeID(String arg0) {
        catalogAttributeID = arg0;
    }

    private boolean enabled;

    public void setEnabled(boolean arg0) {
        enabled = arg0;
    }
}
