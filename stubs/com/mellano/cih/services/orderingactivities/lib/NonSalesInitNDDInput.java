// Stand-in for the host platform's NonSalesInitNDDInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NonSalesInitNDDInput {
    private NDDNonSalesInput input;

    public NDDNonSalesInput getInput() {
        return input;
    }
}
