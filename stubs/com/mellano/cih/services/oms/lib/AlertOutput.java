// Stand-in for the host platform's AlertOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AlertOutput {
    public AlertOutput() {
    }

    public void setCustomerAlertResponseX1(CustomerAlertsResponse[] arg0) {
    }
}
