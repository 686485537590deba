// Stand-in for the host platform's GetShippingOptionsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class GetShippingOptionsOutput {
    public GetShippingOptionsOutput() {
    }

    public void setShippingOptionsX9(ValidValue[] arg0) {
    }

    public void setShippingTypeX9(ValidValue[] arg0) {
    }
}
