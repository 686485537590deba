// Stand-in for the host platform's GetEstimatedBillOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetEstimatedBillOutput {
    public GetEstimatedBillOutput() {
    }

    public void setEstimatedBillCustomerBAsX1(EstimatedBillCustomerBA[] arg0) {
    }

    public void setMessagesToShowToGUIuserX1(EBDescription[] arg0) {
    }
}
