// Stand-in for the host platform's AdditionalComponentInfo; derived from this project's calls.
package com.mellano.services.servicedomain;

import java.util.Date;

public class AdditionalComponentInfo {
    public AttributeInfo[] getComponentDetailsX2() {
        return null;
    }

    public Date getProvisioningDateX2() {
        return null;
    }
}
