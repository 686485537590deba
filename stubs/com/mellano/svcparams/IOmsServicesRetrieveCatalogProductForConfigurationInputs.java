// Stand-in for the host platform's IOmsServicesRetrieveCatalogProductForConfigurationInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.RetrieveCatalogProductForConfigurationInput;

public class IOmsServicesRetrieveCatalogProductForConfigurationInputs {
    public IOmsServicesRetrieveCatalogProductForConfigurationInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }

    private RetrieveCatalogProductForConfigurationInput retrieveCatalogProductForConfigurationInput;

    public void setRetrieveCatalogProductForConfigurationInput(RetrieveCatalogProductForConfigurationInput arg0) {
        retrieveCatalogProductForConfigurationInput = arg0;
    }
}
