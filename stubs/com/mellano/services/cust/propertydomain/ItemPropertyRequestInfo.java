// Stand-in for the host platform's ItemPropertyRequestInfo; derived from this project's calls.
package com.mellano.services.cust.propertydomain;

import java.io.Serializable;

public class ItemPropertyRequestInfo implements Serializable {
    private String[] captionsX9;

    public String[] getCaptionsX9() {
        return captionsX9;
    }

    private String serviceIdX9;

    public String getServiceIdX9() {
        return serviceIdX9;
    }
}
