// Stand-in for the host platform's NonSalesInitNDDOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NonSalesInitNDDOutput {
    public NonSalesInitNDDOutput() {
    }

    private NDDScreenConstants hostConst;

    public void setConst(NDDScreenConstants arg0) {
        hostConst = arg0;
    }

    private WorkOrder workOrder;

    public void setWorkOrder(WorkOrder arg0) {
        workOrder = arg0;
    }
}
