// Stand-in for the host platform's FulfillmentError; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class FulfillmentError {
    public FulfillmentError() {
    }
}
