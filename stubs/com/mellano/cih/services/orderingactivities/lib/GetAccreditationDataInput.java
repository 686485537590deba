// Stand-in for the host platform's GetAccreditationDataInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAccreditationDataInput {
    private String customerIdX11;

    public String getCustomerIdX11() {
        return customerIdX11;
    }

    private String salesChannelX11;

    public String getSalesChannelX11() {
        return salesChannelX11;
    }
}
