// Stand-in for the host platform's NotifyCPERequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.equipmentdetails.lib;

public class NotifyCPERequest {
    public NotifyCPERequest() {
    }

    public Object[] getEquipmentInfoX2() {
        return null;
    }

    public void setEquipmentInfoX2(EquipmentInfo[] arg0) {
    }
}
