// Stand-in for the host platform's GetShippingOptionsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class GetShippingOptionsOutput {
    public GetShippingOptionsOutput() {
    }

    private ValidValue[] shippingOptionsX9;

    public void setShippingOptionsX9(ValidValue[] arg0) {
        shippingOptionsX9 = arg0;
    }

    private ValidValue[] shippingTypeX9;

    public void setShippingTypeX9(ValidValue[] arg0) {
        shippingTypeX9 = arg0;
    }
}
