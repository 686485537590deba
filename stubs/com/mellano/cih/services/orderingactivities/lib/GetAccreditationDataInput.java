// Stand-in for the host platform's GetAccreditationDataInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAccreditationDataInput {
    public String getCustomerIdX11() {
        return null;
    }

    public String getSalesChannelX11() {
        return null;
    }
}
