// Stand-in for the host platform's ProductResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

import mellano.epi.datamanager.DataManagerException;

public class ProductResponse {
    private AdditionalComponentInfo additionalComponentInfoX2;

    public AdditionalComponentInfo getAdditionalComponentInfoX2() {
        return additionalComponentInfoX2;
    }

    private ErrorResponse[] errorResponse;

    public ErrorResponse[] getErrorResponse() throws DataManagerException {
        return errorResponse;
    }

    private Object iD;

    public Object getID() {
        return iD;
    }

    private StatusResponse statusResponse;

    public StatusResponse getStatusResponse() {
        return statusResponse;
    }
}
