// Stand-in for the host platform's ItemPropertyRequestInfo; derived from this project's calls.
package com.mellano.services.cust.propertydomain;

import java.io.Serializable;

public class ItemPropertyRequestInfo implements Serializable {
    public String[] getCaptionsX9() {
        return null;
    }

    public String getServiceIdX9() {
        return null;
    }
}
