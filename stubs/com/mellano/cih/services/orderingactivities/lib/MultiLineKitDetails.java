// Stand-in for the host platform's MultiLineKitDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MultiLineKitDetails {
    public MultiLineKitDetails() {
    }

    public void setCIDX9(String arg0) {
    }

    public void setEquipmentTypeX9(String arg0) {
    }

    public void setKitSKUX9(String arg0) {
    }

    public void setProductNameX9(String arg0) {
    }

    public void setProductOfferingListX9(String arg0) {
    }
}
