// Stand-in for the host platform's MaterialRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MaterialRequest {
    public MaterialRequest() {
    }

    public void setEquipmentTypeX11(String arg0) {
    }

    public void setMaterialNumberX11(String arg0) {
    }

    public void setPlantsX11(String arg0) {
    }

    public void setSerialNumberX11(String arg0) {
    }

    public void setStoreX11(String arg0) {
    }
}
