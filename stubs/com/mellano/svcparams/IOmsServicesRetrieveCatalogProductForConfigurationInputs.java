// Stand-in for the host platform's IOmsServicesRetrieveCatalogProductForConfigurationInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.RetrieveCatalogProductForConfigurationInput;

public class IOmsServicesRetrieveCatalogProductForConfigurationInputs {
    public IOmsServicesRetrieveCatalogProductForConfigurationInputs() {
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }

    public void setRetrieveCatalogProductForConfigurationInput(RetrieveCatalogProductForConfigurationInput arg0) {
    }
}
