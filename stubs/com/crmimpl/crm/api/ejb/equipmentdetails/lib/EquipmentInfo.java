// Stand-in for the host platform's EquipmentInfo; derived from this project's calls.
package com.crmimpl.crm.api.ejb.equipmentdetails.lib;

public class EquipmentInfo {
    public EquipmentInfo() {
    }

    public void setAcquisitionTypeX2(String arg0) {
    }

    public void setActionX2(String arg0) {
    }

    public void setEquipmentAttributesX2(EquipmentAttributes[] arg0) {
    }

    public void setEquipmentClassificationX2(String arg0) {
    }

    public void setEquipmentCodeX2(String arg0) {
    }

    public void setEquipmentMakeX2(String arg0) {
    }

    public void setEquipmentModelX2(String arg0) {
    }

    public void setEquipmentSerialNumberX2(String arg0) {
    }

    public void setEquipmentTypeX2(String arg0) {
    }

    public void setFulfillmentOptionsX2(String arg0) {
    }

    public void setProvisionableIndX2(String arg0) {
    }

    public void setQuantityX2(String arg0) {
    }

    public void setServiceIdX2(String arg0) {
    }

    public void setSkuX2(String arg0) {
    }

    public void setSubscriberIdX2(String arg0) {
    }

    public void setSupportedEquipmentTypesX2(SupportedEquipmentTypes[] arg0) {
    }

    public void setUnitTypeX2(String arg0) {
    }

    public void setXaValidatePortInItemX2(String arg0) {
    }
}
