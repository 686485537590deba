// Stand-in for the host platform's ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesResults; derived from this project's calls.
package com.sap.sapsinergia.validatedispatchseries;

import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse;

public class ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesResults {
    private ValidateDispatchSeriesResponse validateDispatchSeriesResponse;

    public ValidateDispatchSeriesResponse getValidateDispatchSeriesResponse() {
        return validateDispatchSeriesResponse;
    }
}
