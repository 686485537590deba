// Stand-in for the host platform's IOmsServicesRetrieveCatalogProductForConfigurationResults; derived from this project's calls.
package com.mellano.svcparams;

public class IOmsServicesRetrieveCatalogProductForConfigurationResults extends IOmsServicesCreateAndSubmitOrderResults {
    private RetrieveCatalogProductForConfigurationOutput retrieveCatalogProductForConfigurationOutput;

    public RetrieveCatalogProductForConfigurationOutput getRetrieveCatalogProductForConfigurationOutput() {
        return retrieveCatalogProductForConfigurationOutput;
    }
}
