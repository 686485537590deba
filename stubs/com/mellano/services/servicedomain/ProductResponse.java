// Stand-in for the host platform's ProductResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

import mellano.epi.datamanager.DataManagerException;

public class ProductResponse {
    public AdditionalComponentInfo getAdditionalComponentInfoX2() {
        return null;
    }

    public ErrorResponse[] getErrorResponse() throws DataManagerException {
        return null;
    }

    public Object getID() {
        return null;
    }

    public StatusResponse getStatusResponse() {
        return null;
    }
}
