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

    public void setCfaX9(String arg0) {
    }

    public void setChanelX9(String arg0) {
    }

    public void setDataMacAddressX9(String arg0) {
        dataMacAddressX9 = arg0;
    }

    public void setEquipmentMakeX9(String arg0) {
    }

    public void setEquipmentModelX9(String arg0) {
        equipmentModelX9 = arg0;
    }

    public void setEquipmentStatusX9(String arg0) {
        equipmentStatusX9 = arg0;
    }

    public void setEquipmentTypeX9(String arg0) {
    }

    public void setFromLocationX9(String arg0) {
    }

    public void setFromOrganizationX9(String arg0) {
    }

    public void setFromSubInventoryX9(String arg0) {
    }

    public void setMovementDateX9(Date arg0) {
    }

    public void setOperatorIdX9(String arg0) {
    }

    public void setOrderActionIdX9(String arg0) {
        orderActionIdX9 = arg0;
    }

    public void setOrderIdX9(String arg0) {
        orderIdX9 = arg0;
    }

    public void setProvisioningDateX9(Date arg0) {
    }

    public void setReasonCodeX9(String arg0) {
    }

    public void setReturnMessageNRISX9(String arg0) {
    }

    public void setSerialNumberX9(String arg0) {
        serialNumberX9 = arg0;
    }

    public void setStoreIdX9(String arg0) {
    }

    public void setTechnicalIdX9(String arg0) {
    }

    public void setToLocationX9(String arg0) {
    }

    public void setToOrganizationX9(String arg0) {
    }

    public void setToSubInventoryX9(String arg0) {
    }

    public void setVoiceMacAddressX9(String arg0) {
        voiceMacAddressX9 = arg0;
    }

    public void setWorkOrderIdX9(String arg0) {
        workOrderIdX9 = arg0;
    }
}
