// Stand-in for the host platform's IOmsServicesRetrieveCatalogProductForConfigurationResults; derived from this project's calls.
package com.mellano.svcparams;

public class IOmsServicesRetrieveCatalogProductForConfigurationResults extends IOmsServicesCreateAndSubmitOrderResults {
    public RetrieveCatalogProductForConfigurationOutput getRetrieveCatalogProductForConfigurationOutput() {
        return null;
    }
}
