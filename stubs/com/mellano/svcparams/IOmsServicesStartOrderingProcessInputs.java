// Stand-in for the host platform's IOmsServicesStartOrderingProcessInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.lib.StartOrderingProcessInput;

public class IOmsServicesStartOrderingProcessInputs extends OperationInputs {
    public IOmsServicesStartOrderingProcessInputs() {
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }

    public void setStartOrderingProcessInput(StartOrderingProcessInput arg0) {
    }
}
