// Stand-in for the host platform's RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs; derived from this project's calls.
package org.openuri.www;

import com.prilano.rcis.schemas.AddUpdateCustomerSubscription.Request.AddUpdateCustomerSubscriptionRequest;

/**
 * Carries one subscription request, stored and returned unchanged by its accessors.
 */
public class RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs {
    public RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs() {
    }

    private AddUpdateCustomerSubscriptionRequest request;

    public AddUpdateCustomerSubscriptionRequest getRequest() {
        return request;
    }

    public void setRequest(AddUpdateCustomerSubscriptionRequest arg0) {
        request = arg0;
    }
}
