// Stand-in for the host platform's NonSalesInitNDDInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NonSalesInitNDDInput {
    public NDDNonSalesInput getInput() {
        return null;
    }
}
