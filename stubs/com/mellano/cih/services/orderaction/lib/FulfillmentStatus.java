// Stand-in for the host platform's FulfillmentStatus; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class FulfillmentStatus {
    public FulfillmentStatus() {
    }
}
