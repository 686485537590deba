// Stand-in for the host platform's EquipmentInfo; derived from this project's calls.
package com.crmimpl.crm.api.ejb.equipmentdetails.lib;

public class EquipmentInfo {
    public EquipmentInfo() {
    }

    private String acquisitionTypeX2;

    public void setAcquisitionTypeX2(String arg0) {
        acquisitionTypeX2 = arg0;
    }

    private String actionX2;

    public void setActionX2(String arg0) {
        actionX2 = arg0;
    }

    private EquipmentAttributes[] equipmentAttributesX2;

    public void setEquipmentAttributesX2(EquipmentAttributes[] arg0) {
        equipmentAttributesX2 = arg0;
    }

    private String equipmentClassificationX2;

    public void setEquipmentClassificationX2(String arg0) {
        equipmentClassificationX2 = arg0;
    }

    private String equipmentCodeX2;

    public void setEquipmentCodeX2(String arg0) {
        equipmentCodeX2 = arg0;
    }

    private String equipmentMakeX2;

    public void setEquipmentMakeX2(String arg0) {
        equipmentMakeX2 = arg0;
    }

    private String equipmentModelX2;

    public void setEquipmentModelX2(String arg0) {
        equipmentModelX2 = arg0;
    }

    private String equipmentSerialNumberX2;

    public void setEquipmentSerialNumberX2(String arg0) {
        equipmentSerialNumberX2 = arg0;
    }

    private String equipmentTypeX2;

    public void setEquipmentTypeX2(String arg0) {
        equipmentTypeX2 = arg0;
    }

    private String fulfillmentOptionsX2;

    public void setFulfillmentOptionsX2(String arg0) {
        fulfillmentOptionsX2 = arg0;
    }

    private String provisionableIndX2;

    public void setProvisionableIndX2(String arg0) {
        provisionableIndX2 = arg0;
    }

    private String quantityX2;

    public void setQuantityX2(String arg0) {
        quantityX2 = arg0;
    }

    private String serviceIdX2;

    public void setServiceIdX2(String arg0) {
        serviceIdX2 = arg0;
    }

    private String skuX2;

    public void setSkuX2(String arg0) {
        skuX2 = arg0;
    }

    private String subscriberIdX2;

    public void setSubscriberIdX2(String arg0) {
        subscriberIdX2 = arg0;
    }

    private SupportedEquipmentTypes[] supportedEquipmentTypesX2;

    public void setSupportedEquipmentTypesX2(SupportedEquipmentTypes[] arg0) {
        supportedEquipmentTypesX2 = arg0;
    }

    private String unitTypeX2;

    public void setUnitTypeX2(String arg0) {
        unitTypeX2 = arg0;
    }

    private String xaValidatePortInItemX2;

    public void setXaValidatePortInItemX2(String arg0) {
        xaValidatePortInItemX2 = arg0;
    }
}
