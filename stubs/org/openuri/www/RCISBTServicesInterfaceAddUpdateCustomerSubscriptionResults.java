// Stand-in for the host platform's RCISBTServicesInterfaceAddUpdateCustomerSubscriptionResults; derived from this project's calls.
package org.openuri.www;

public class RCISBTServicesInterfaceAddUpdateCustomerSubscriptionResults {
}
