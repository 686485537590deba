// Stand-in for the host platform's MultiLineKitDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MultiLineKitDetails {
    public MultiLineKitDetails() {
    }

    private String cIDX9;

    public void setCIDX9(String arg0) {
        cIDX9 = arg0;
    }

    private String equipmentTypeX9;

    public void setEquipmentTypeX9(String arg0) {
        equipmentTypeX9 = arg0;
    }

    private String kitSKUX9;

    public void setKitSKUX9(String arg0) {
        kitSKUX9 = arg0;
    }

    private String productNameX9;

    public void setProductNameX9(String arg0) {
        productNameX9 = arg0;
    }

    private String productOfferingListX9;

    public void setProductOfferingListX9(String arg0) {
        productOfferingListX9 = arg0;
    }
}
