// Stand-in for the host platform's EquipmentTrackingDetails; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import java.util.Date;

public class EquipmentTrackingDetails {
    private String acquisitionTypeX9;
    private String actionTypeX9;
    private String cbpIdX9;
    private String dataMacAddressX9;
    private String equipmentModelX9;
    private String equipmentStatusX9;
    private String orderActionIdX9;
    private String orderIdX9;
    private String serialNumberX9;
    private String voiceMacAddressX9;
    private String workOrderIdX9;

    public EquipmentTrackingDetails() {
    }

    public String getAcquisitionTypeX9() {
        return acquisitionTypeX9;
    }

    public String getActionTypeX9() {
        return actionTypeX9;
    }

    public String getCbpIdX9() {
        return cbpIdX9;
    }

    public String getDataMacAddressX9() {
        return dataMacAddressX9;
    }

    public String getEquipmentModelX9() {
        return equipmentModelX9;
    }

    public String getEquipmentStatusX9() {
        return equipmentStatusX9;
    }

    public String getOrderActionIdX9() {
        return orderActionIdX9;
    }

    public String getOrderIdX9() {
        return orderIdX9;
    }

    public String getSerialNumberX9() {
        return serialNumberX9;
    }

    public String getVoiceMacAddressX9() {
        return voiceMacAddressX9;
    }

    public String getWorkOrderIdX9() {
        return workOrderIdX9;
    }

    public void setAcquisitionTypeX9(String arg0) {
        acquisitionTypeX9 = arg0;
    }

    public void setActionTypeX9(String arg0) {
        actionTypeX9 = arg0;
    }

    public void setCbpIdX9(String arg0) {
        cbpIdX9 = arg0;
    }

    private String cfaX9;

    public void setCfaX9(String arg0) {
        cfaX9 = arg0;
    }

    private String chanelX9;

    public void setChanelX9(String arg0) {
        chanelX9 = arg0;
    }

    public void setDataMacAddressX9(String arg0) {
        dataMacAddressX9 = arg0;
    }

    private String equipmentMakeX9;

    public void setEquipmentMakeX9(String arg0) {
        equipmentMakeX9 = arg0;
    }

    public void setEquipmentModelX9(String arg0) {
        equipmentModelX9 = arg0;
    }

    public void setEquipmentStatusX9(String arg0) {
        equipmentStatusX9 = arg0;
    }

    private String equipmentTypeX9;

    public void setEquipmentTypeX9(String arg0) {
        equipmentTypeX9 = arg0;
    }

    private String fromLocationX9;

    public void setFromLocationX9(String arg0) {
        fromLocationX9 = arg0;
    }

    private String fromOrganizationX9;

    public void setFromOrganizationX9(String arg0) {
        fromOrganizationX9 = arg0;
    }

    private String fromSubInventoryX9;

    public void setFromSubInventoryX9(String arg0) {
        fromSubInventoryX9 = arg0;
    }

    private Date movementDateX9;

    public void setMovementDateX9(Date arg0) {
        movementDateX9 = arg0;
    }

    private String operatorIdX9;

    public void setOperatorIdX9(String arg0) {
        operatorIdX9 = arg0;
    }

    public void setOrderActionIdX9(String arg0) {
        orderActionIdX9 = arg0;
    }

    public void setOrderIdX9(String arg0) {
        orderIdX9 = arg0;
    }

    private Date provisioningDateX9;

    public void setProvisioningDateX9(Date arg0) {
        provisioningDateX9 = arg0;
    }

    private String reasonCodeX9;

    public void setReasonCodeX9(String arg0) {
        reasonCodeX9 = arg0;
    }

    private String returnMessageNRISX9;

    public void setReturnMessageNRISX9(String arg0) {
        returnMessageNRISX9 = arg0;
    }

    public void setSerialNumberX9(String arg0) {
        serialNumberX9 = arg0;
    }

    private String storeIdX9;

    public void setStoreIdX9(String arg0) {
        storeIdX9 = arg0;
    }

    private String technicalIdX9;

    public void setTechnicalIdX9(String arg0) {
        technicalIdX9 = arg0;
    }

    private String toLocationX9;

    public void setToLocationX9(String arg0) {
        toLocationX9 = arg0;
    }

    private String toOrganizationX9;

    public void setToOrganizationX9(String arg0) {
        toOrganizationX9 = arg0;
    }

    private String toSubInventoryX9;

    public void setToSubInventoryX9(String arg0) {
        toSubInventoryX9 = arg0;
    }

    public void setVoiceMacAddressX9(String arg0) {
        voiceMacAddressX9 = arg0;
    }

    public void setWorkOrderIdX9(String arg0) {
        workOrderIdX9 = arg0;
    }
}
