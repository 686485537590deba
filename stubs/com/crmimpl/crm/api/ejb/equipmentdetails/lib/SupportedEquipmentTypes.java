// Stand-in for the host platform's SupportedEquipmentTypes; derived from this project's calls.
package com.crmimpl.crm.api.ejb.equipmentdetails.lib;

public class SupportedEquipmentTypes {
    public SupportedEquipmentTypes() {
    }

    private String supportedTypeX2;

    public void setSupportedTypeX2(String arg0) {
        supportedTypeX2 = arg0;
    }
}
