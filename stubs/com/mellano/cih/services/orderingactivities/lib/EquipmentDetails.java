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

    private String cidX9;

    public void setCidX9(String arg0) {
        cidX9 = arg0;
    }

    private String colorX9;

    public void setColorX9(String arg0) {
        colorX9 = arg0;
    }

    private String equipmentClassificationX9;

    public void setEquipmentClassificationX9(String arg0) {
        equipmentClassificationX9 = arg0;
    }

    private String equipmentFormatX9;

    public void setEquipmentFormatX9(String arg0) {
        equipmentFormatX9 = arg0;
    }

    public void setEquipmentNameX1(String arg0) {
        equipmentNameX1 = arg0;
    }

    private String equipmentQuantityX11;

    public void setEquipmentQuantityX11(String arg0) {
        equipmentQuantityX11 = arg0;
    }

    private String equipmentTypeX9;

    public void setEquipmentTypeX9(String arg0) {
        equipmentTypeX9 = arg0;
    }

    private Double listPriceX9;

    public void setListPriceX9(Double arg0) {
        listPriceX9 = arg0;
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

    private String requiredSIMTypeX9;

    public void setRequiredSIMTypeX9(String arg0) {
        requiredSIMTypeX9 = arg0;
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

    private String simCapacityX9;

    public void setSimCapacityX9(String arg0) {
        simCapacityX9 = arg0;
    }
}
