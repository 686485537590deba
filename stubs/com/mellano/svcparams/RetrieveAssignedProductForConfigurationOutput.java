// Synthetic stand-in (no named type could be inferred) for results of com.mellano.svcparams.IOmsServicesRetrieveAssignedProductForConfigurationResults.getRetrieveAssignedProductForConfigurationOutput(...); derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;
import java.util.List;

public class RetrieveAssignedProductForConfigurationOutput {
    private List<ImplementedProductFeedback> assignedProductsForConfiguration;

    public List<ImplementedProductFeedback> getAssignedProductsForConfiguration() {
        return assignedProductsForConfiguration;
    }

    public AssignedProductsForConfiguration getAssignedProductsForConfiguration(int arg0) {
        return null;
    }
}
