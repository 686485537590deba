// Stand-in for the host platform's AdditionalComponentInfo; derived from this project's calls.
package com.mellano.services.servicedomain;

import java.util.Date;

public class AdditionalComponentInfo {
    private AttributeInfo[] componentDetailsX2;

    public AttributeInfo[] getComponentDetailsX2() {
        return componentDetailsX2;
    }

    private Date provisioningDateX2;

    public Date getProvisioningDateX2() {
        return provisioningDateX2;
    }
}
