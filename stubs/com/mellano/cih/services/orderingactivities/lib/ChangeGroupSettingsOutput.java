// Stand-in for the host platform's ChangeGroupSettingsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class ChangeGroupSettingsOutput {
    public ChangeGroupSettingsOutput() {
    }

    private ValidValue[] groupList;

    public void setGroupList(ValidValue[] arg0) {
        groupList = arg0;
    }

    private String status;

    public void setStatus(String arg0) {
        status = arg0;
    }

    private WorkOrder[] workOrders;

    public void setWorkOrders(WorkOrder[] arg0) {
        workOrders = arg0;
    }
}
