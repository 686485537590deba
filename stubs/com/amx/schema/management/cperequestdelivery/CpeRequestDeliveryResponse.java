// Stand-in for the host platform's CpeRequestDeliveryResponse; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

import com.mellano.services.cust.propertydomain.Status;

public class CpeRequestDeliveryResponse {
    private Reject reject;

    public Reject getReject() {
        return reject;
    }

    private Status status;

    public Status getStatus() {
        return status;
    }
}
