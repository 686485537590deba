// Stand-in for the host platform's FulfillmentOperationResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

public class FulfillmentOperationResponse {
    public ProductOrderItemResponse[] getProductOrderItemResponse() {
        return null;
    }
}
