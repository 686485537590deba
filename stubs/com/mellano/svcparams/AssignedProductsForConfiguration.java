// Synthetic stand-in (no named type could be inferred) for results of com.mellano.svcparams.RetrieveAssignedProductForConfigurationOutput.getAssignedProductsForConfiguration(...); derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

public class AssignedProductsForConfiguration {
    private ImplementedProduct implementedProduct;

    public ImplementedProduct getImplementedProduct() {
        return implementedProduct;
    }
}
