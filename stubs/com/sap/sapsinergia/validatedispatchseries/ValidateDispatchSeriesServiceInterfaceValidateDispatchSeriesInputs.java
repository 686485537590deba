// Stand-in for the host platform's ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs; derived from this project's calls.
package com.sap.sapsinergia.validatedispatchseries;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesRequest;

public class ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs extends OperationInputs {
    public ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs() {
    }

    private ValidateDispatchSeriesRequest validateDispatchSeriesRequest;

    public ValidateDispatchSeriesRequest getValidateDispatchSeriesRequest() {
        return validateDispatchSeriesRequest;
    }

    public void setValidateDispatchSeriesRequest(ValidateDispatchSeriesRequest arg0) {
        validateDispatchSeriesRequest = arg0;
    }
}
