// Synthetic stand-in (no named type could be inferred) for results of com.prilano.rcis.schemas.AddUpdateCustomerSubscription.Response.AddUpdateCustomerSubscriptionResponse.getResponseHeader(...); derived from this project's calls.
package com.prilano.rcis.schemas;

public class ResponseHeader {
    private Object status;

    public Object getStatus() {
        return status;
    }
}
