// Stand-in for the host platform's NotifyCPERequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.equipmentdetails.lib;

public class NotifyCPERequest {
    private EquipmentInfo[] equipmentInfoX2;
    public NotifyCPERequest() {
    }

    public Object[] getEquipmentInfoX2() {
        return (Object[]) (Object) equipmentInfoX2;
    }

    public void setEquipmentInfoX2(EquipmentInfo[] arg0) {
        equipmentInfoX2 = arg0;
    }
}
