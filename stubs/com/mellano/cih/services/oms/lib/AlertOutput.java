// Stand-in for the host platform's AlertOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AlertOutput {
    public AlertOutput() {
    }

    private CustomerAlertsResponse[] customerAlertResponseX1;

    public void setCustomerAlertResponseX1(CustomerAlertsResponse[] arg0) {
        customerAlertResponseX1 = arg0;
    }
}
