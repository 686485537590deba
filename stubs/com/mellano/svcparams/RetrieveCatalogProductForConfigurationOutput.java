// Synthetic stand-in (no named type could be inferred) for results of com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults.getRetrieveCatalogProductForConfigurationOutput(...); derived from this project's calls.
package com.mellano.svcparams;

public class RetrieveCatalogProductForConfigurationOutput {
    private com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails[] newProductsForConfiguration;

    public com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails[] getNewProductsForConfiguration() {
        return newProductsForConfiguration;
    }

    public void setNewProductsForConfiguration(com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails[] arg0) {
        newProductsForConfiguration = arg0;
    }
}
