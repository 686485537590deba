// Stand-in for the host platform's IOmsServicesNetworkRefreshServiceInputs; derived from this project's calls.
package com.mellano.cih.services.oms.interfaces;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceInput;

public class IOmsServicesNetworkRefreshServiceInputs extends OperationInputs {
    public IOmsServicesNetworkRefreshServiceInputs() {
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setNetworkRefreshServiceInput(NetworkRefreshServiceInput arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }
}
