// Stand-in for the host platform's RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs; derived from this project's calls.
package org.openuri.www;

public class RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs {
    public RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs() {
    }
}
