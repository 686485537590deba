// Stand-in for the host platform's RetrieveAssignedProductForConfigurationOutput; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;
import java.util.List;

public class RetrieveAssignedProductForConfigurationOutput {
    private List<ImplementedProductFeedback> assignedProductsForConfiguration;

    public List<ImplementedProductFeedback> getAssignedProductsForConfiguration() {
        return assignedProductsForConfiguration;
    }

    public ImplementedProductFeedback getAssignedProductsForConfiguration(int arg0) {
        return assignedProductsForConfiguration.get(arg0);
    }

    public void setAssignedProductsForConfiguration(List<ImplementedProductFeedback> arg0) {
        assignedProductsForConfiguration = arg0;
    }
}
