// Stand-in for the host platform's IOmsServicesNetworkRefreshServiceInputs; derived from this project's calls.
package com.mellano.cih.services.oms.interfaces;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceInput;

public class IOmsServicesNetworkRefreshServiceInputs extends OperationInputs {
    public IOmsServicesNetworkRefreshServiceInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private NetworkRefreshServiceInput networkRefreshServiceInput;

    public void setNetworkRefreshServiceInput(NetworkRefreshServiceInput arg0) {
        networkRefreshServiceInput = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }
}
