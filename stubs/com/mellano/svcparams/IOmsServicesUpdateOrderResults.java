// Stand-in for the host platform's IOmsServicesUpdateOrderResults; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.services.order.lib.UpdateOrderOutput;

public class IOmsServicesUpdateOrderResults {
    private UpdateOrderOutput updateOrderOutput;

    public UpdateOrderOutput getUpdateOrderOutput() {
        return updateOrderOutput;
    }
}
