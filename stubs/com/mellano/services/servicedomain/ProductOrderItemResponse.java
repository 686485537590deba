// Stand-in for the host platform's ProductOrderItemResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

public class ProductOrderItemResponse {
    public AdditionalOAInfoX2 getAdditionalOAInfoX2() {
        return null;
    }

    public ErrorResponse[] getErrorResponse() {
        return null;
    }

    public ExternalIDResult getExternalID() {
        return null;
    }

    public ProductResponse[] getProductResponse() {
        return null;
    }

    public StatusResponse getStatusResponse() {
        return null;
    }
}
