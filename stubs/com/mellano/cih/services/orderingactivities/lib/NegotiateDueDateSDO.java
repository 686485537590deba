// Stand-in for the host platform's NegotiateDueDateSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class NegotiateDueDateSDO {
    private WorkOrder[] workOrders;

    public WorkOrder[] getWorkOrders() {
        return workOrders;
    }

    private NDDScreenConstants hostConst;

    public void setConst(NDDScreenConstants arg0) {
        hostConst = arg0;
    }

    private ValidValue[] groupList;

    public void setGroupList(ValidValue[] arg0) {
        groupList = arg0;
    }

    public void setWorkOrders(WorkOrder[] arg0) {
        workOrders = arg0;
    }
}
