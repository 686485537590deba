// Stand-in for the host platform's ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesResults; derived from this project's calls.
package com.sap.sapsinergia.validatedispatchseries;

public class ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesResults {
}
