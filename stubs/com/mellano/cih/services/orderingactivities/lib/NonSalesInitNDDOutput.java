// Stand-in for the host platform's NonSalesInitNDDOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NonSalesInitNDDOutput {
    public NonSalesInitNDDOutput() {
    }

    public void setConst(NDDScreenConstants arg0) {
    }

    public void setWorkOrder(WorkOrder arg0) {
    }
}
