// Stand-in for the host platform's FORMComponentDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FORMComponentDetails {
    private String lOBX9;
    private String apIdX9;
    private String orderActionIdX9;
    private String productNameX9;
    private String selectedOptionX9;
    private String serialNumberX9;

    public FORMComponentDetails() {
    }

    private String acquisitionTypeX9;

    public String getAcquisitionTypeX9() {
        return acquisitionTypeX9;
    }

    public String getApIdX9() {
        return apIdX9;
    }

    public Object getLOBX9() {
        return lOBX9;
    }

    public String getOrderActionIdX9() {
        return orderActionIdX9;
    }

    public String getProductNameX9() {
        return productNameX9;
    }

    public String getSelectedOptionX9() {
        return selectedOptionX9;
    }

    public String getSerialNumberX9() {
        return serialNumberX9;
    }

    private String smartCardIDX9;

    public String getSmartCardIDX9() {
        return smartCardIDX9;
    }

    public void setApIdX9(String arg0) {
        apIdX9 = arg0;
    }

    private AvailableOptionDetails[] availableOptionsX9;

    public void setAvailableOptionsX9(AvailableOptionDetails[] arg0) {
        availableOptionsX9 = arg0;
    }

    private String equipmentIdentifierX9;

    public void setEquipmentIdentifierX9(String arg0) {
        equipmentIdentifierX9 = arg0;
    }

    private Object isEquipmentX9;

    public void setIsEquipmentX9(Object arg0) {
        isEquipmentX9 = arg0;
    }

    private boolean isPrepaidX9;

    public void setIsPrepaidX9(boolean arg0) {
        isPrepaidX9 = arg0;
    }

    public void setLOBX9(String arg0) {
        lOBX9 = arg0;
    }

    public void setOrderActionIdX9(String arg0) {
        orderActionIdX9 = arg0;
    }

    private String orderIdX9;

    public void setOrderIdX9(String arg0) {
        orderIdX9 = arg0;
    }

    public void setProductNameX9(String arg0) {
        productNameX9 = arg0;
    }

    public void setSelectedOptionX9(String arg0) {
        selectedOptionX9 = arg0;
    }

    public void setSerialNumberX9(String arg0) {
        serialNumberX9 = arg0;
    }

    private Object serviceIdX9;

    public void setServiceIdX9(Object arg0) {
        serviceIdX9 = arg0;
    }

    private String serviceTypeX9;

    public void setServiceTypeX9(String arg0) {
        serviceTypeX9 = arg0;
    }
}
