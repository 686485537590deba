// Stand-in for the host platform's EquipmentAttributes; derived from this project's calls.
package com.crmimpl.crm.api.ejb.equipmentdetails.lib;

public class EquipmentAttributes {
    public EquipmentAttributes() {
    }

    private String attributeNameX2;

    public void setAttributeNameX2(String arg0) {
        attributeNameX2 = arg0;
    }

    private String attributeValueX2;

    public void setAttributeValueX2(String arg0) {
        attributeValueX2 = arg0;
    }
}
