/*
 * Contract between the session bean and its implementation: the bean calls setSessionContext
 * before handleMassOperation so the implementation can bind that context.
 */
package mellano.oms.api;

import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.HandleMassOperationRequest;
import mellano.oms.omsinterface.HandleMassOperationResponse;

import javax.ejb.SessionContext;

public interface AssignedProductInterfaceExtEx {
	public HandleMassOperationResponse handleMassOperation(
			HandleMassOperationRequest parameter, Context context)
			throws ProcessingException;

	public void setSessionContext(javax.ejb.SessionContext context);
}
