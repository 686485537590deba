// Stand-in for the host platform's ProductOrderItemResponse; derived from this project's calls.
package com.clarify.asms.rogers.smm.response;

public class ProductOrderItemResponse {
    public ProductOrderItemResponse() {
    }

    public ProductResponse getProductResponse(int arg0) {
        return productResponse[arg0];
    }

    private ProductResponse[] productResponse;

    public void setProductResponse(ProductResponse[] arg0) {
        productResponse = arg0;
    }
}
