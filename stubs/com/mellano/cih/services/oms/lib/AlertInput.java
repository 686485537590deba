// Stand-in for the host platform's AlertInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AlertInput {
    private CustomerAlertsRequest[] customerAlertRequestX1;

    public CustomerAlertsRequest[] getCustomerAlertRequestX1() {
        return customerAlertRequestX1;
    }
}
