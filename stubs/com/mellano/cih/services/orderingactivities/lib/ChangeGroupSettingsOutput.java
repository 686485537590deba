// Stand-in for the host platform's ChangeGroupSettingsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class ChangeGroupSettingsOutput {
    public ChangeGroupSettingsOutput() {
    }

    public void setGroupList(ValidValue[] arg0) {
    }

    public void setStatus(String arg0) {
    }

    public void setWorkOrders(WorkOrder[] arg0) {
    }
}
