// Stand-in for the host platform's ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs; derived from this project's calls.
package com.sap.sapsinergia.validatedispatchseries;

import com.mellano.services.cust.SRMServicesDomain;

public class ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs() {
    }
}
