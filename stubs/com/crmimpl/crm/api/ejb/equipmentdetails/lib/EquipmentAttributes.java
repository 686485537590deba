// Stand-in for the host platform's EquipmentAttributes; derived from this project's calls.
package com.crmimpl.crm.api.ejb.equipmentdetails.lib;

public class EquipmentAttributes {
    public EquipmentAttributes() {
    }

    public void setAttributeNameX2(String arg0) {
    }

    public void setAttributeValueX2(String arg0) {
    }
}
