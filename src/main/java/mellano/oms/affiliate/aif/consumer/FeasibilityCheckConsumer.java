/*
 * Binds the generic feasibility-check consumer base to concrete generated input and result types,
 * supplying the operation name and the inputs object.
 */
package mellano.oms.affiliate.aif.consumer;

import cl.claro.www.facade.amdocsconvergente.feasibilitycheck.v1.FeasibilityCheckServiceInterfaceFeasibilityCheckInputs;
import cl.claro.www.facade.amdocsconvergente.feasibilitycheck.v1.FeasibilityCheckServiceInterfaceFeasibilityCheckResults;

public class FeasibilityCheckConsumer extends FeasibilityCheckConsumerBase<FeasibilityCheckServiceInterfaceFeasibilityCheckInputs, FeasibilityCheckServiceInterfaceFeasibilityCheckResults>
{
	/**
	 * Fully qualified service interface name followed by the method name.
	 */
	public static final String OPERATION_NAME = "cl.claro.www.facade.amdocsconvergente.feasibilitycheck.v1.FeasibilityCheckServiceInterface.feasibilityCheck";

	@Override
	protected FeasibilityCheckServiceInterfaceFeasibilityCheckInputs getOperationInputs()
	{
		// Builds a new, empty inputs object on every call instead of caching one.
		return new FeasibilityCheckServiceInterfaceFeasibilityCheckInputs();
	}

	protected String getOperationName()
	{
		return OPERATION_NAME;
	}

}
