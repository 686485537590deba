// Stand-in for the host platform's GetEstimatedBillOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetEstimatedBillOutput {
    public GetEstimatedBillOutput() {
    }

    private EstimatedBillCustomerBA[] estimatedBillCustomerBAsX1;

    public void setEstimatedBillCustomerBAsX1(EstimatedBillCustomerBA[] arg0) {
        estimatedBillCustomerBAsX1 = arg0;
    }

    private EBDescription[] messagesToShowToGUIuserX1;

    public void setMessagesToShowToGUIuserX1(EBDescription[] arg0) {
        messagesToShowToGUIuserX1 = arg0;
    }
}
