// Stand-in for the host platform's FulfillmentOperationResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

public class FulfillmentOperationResponse implements java.io.Serializable {
    private ProductOrderItemResponse[] productOrderItemResponse;

    public ProductOrderItemResponse[] getProductOrderItemResponse() {
        return productOrderItemResponse;
    }
}
