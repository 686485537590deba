// Stand-in for the host platform's EquipmentDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EquipmentDetails {
    private String equipmentNameX1;
    private String makeX1;
    private String modelX1;
    private String purchaseTypeX1;
    private String remoteControllerX1;
    private String serialIDX1;
    private String sKUX9;

    public EquipmentDetails() {
    }

    public String getEquipmentNameX1() {
        return equipmentNameX1;
    }

    public String getMakeX1() {
        return makeX1;
    }

    public String getModelX1() {
        return modelX1;
    }

    public String getPurchaseTypeX1() {
        return purchaseTypeX1;
    }

    public String getRemoteControllerX1() {
        return remoteControllerX1;
    }

    public String getSerialIDX1() {
        return serialIDX1;
    }

    public void setCidX9(String arg0) {
    }

    public void setColorX9(String arg0) {
    }

    public void setEquipmentClassificationX9(String arg0) {
    }

    public void setEquipmentFormatX9(String arg0) {
    }

    public void setEquipmentNameX1(String arg0) {
        equipmentNameX1 = arg0;
    }

    public void setEquipmentQuantityX11(String arg0) {
    }

    public void setEquipmentTypeX9(String arg0) {
    }

    public void setListPriceX9(Double arg0) {
    }

    public void setMakeX1(String arg0) {
        makeX1 = arg0;
    }

    public void setModelX1(String arg0) {
        modelX1 = arg0;
    }

    public void setPurchaseTypeX1(String arg0) {
        purchaseTypeX1 = arg0;
    }

    public void setRemoteControllerX1(String arg0) {
        remoteControllerX1 = arg0;
    }

    public void setRequiredSIMTypeX9(String arg0) {
    }

    public String getSKUX9() {
        return sKUX9;
    }

    public void setSKUX9(String arg0) {
        sKUX9 = arg0;
    }

    public void setSerialIDX1(String arg0) {
        serialIDX1 = arg0;
    }

    public void setSimCapacityX9(String arg0) {
    }
}
