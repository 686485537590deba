// Stand-in for the host platform's ProductOrderItemResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

public class ProductOrderItemResponse implements java.io.Serializable {
    private AdditionalOAInfoX2 additionalOAInfoX2;

    public AdditionalOAInfoX2 getAdditionalOAInfoX2() {
        return additionalOAInfoX2;
    }

    private ErrorResponse[] errorResponse;

    public ErrorResponse[] getErrorResponse() {
        return errorResponse;
    }

    private ExternalIDResult externalID;

    public ExternalIDResult getExternalID() {
        return externalID;
    }

    private ProductResponse[] productResponse;

    public ProductResponse[] getProductResponse() {
        return productResponse;
    }

    private StatusResponse statusResponse;

    public StatusResponse getStatusResponse() {
        return statusResponse;
    }
}
