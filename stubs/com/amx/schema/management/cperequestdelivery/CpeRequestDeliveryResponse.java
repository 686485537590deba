// Stand-in for the host platform's CpeRequestDeliveryResponse; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

import com.mellano.services.cust.propertydomain.Status;

public class CpeRequestDeliveryResponse {
    public Reject getReject() {
        return null;
    }

    public Status getStatus() {
        return null;
    }
}
