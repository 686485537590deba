// Stand-in for the host platform's FulfillmentOperationResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

public class FulfillmentOperationResponse {
    private ProductOrderItemResponse[] productOrderItemResponse;

    public ProductOrderItemResponse[] getProductOrderItemResponse() {
        return productOrderItemResponse;
    }
}
