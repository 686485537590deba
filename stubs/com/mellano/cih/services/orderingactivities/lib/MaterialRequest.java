// Stand-in for the host platform's MaterialRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MaterialRequest {
    public MaterialRequest() {
    }

    private String equipmentTypeX11;

    public void setEquipmentTypeX11(String arg0) {
        equipmentTypeX11 = arg0;
    }

    private String materialNumberX11;

    public void setMaterialNumberX11(String arg0) {
        materialNumberX11 = arg0;
    }

    private String plantsX11;

    public void setPlantsX11(String arg0) {
        plantsX11 = arg0;
    }

    private String serialNumberX11;

    public void setSerialNumberX11(String arg0) {
        serialNumberX11 = arg0;
    }

    private String storeX11;

    public void setStoreX11(String arg0) {
        storeX11 = arg0;
    }
}
