/*
 * Session bean entry point for mass operations on assigned products. Each call checks that the
 * server has started and rejects null arguments. It then builds a fresh implementation through
 * Factory, hands it the container's session context and delegates. Elapsed time is written to the
 * performance log in a finally block, so failed calls are timed too.
 */
package mellano.oms.api;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.oms.infra.Factory;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.HandleMassOperationRequest;
import mellano.oms.omsinterface.HandleMassOperationResponse;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class AssignedProductInterfaceExtBean implements SessionBean {
	/**
	 * Set by the container through setSessionContext and forwarded to each implementation instance
	 * created per call.
	 */
	private SessionContext sessionContext = null;
	private static final Log _plog = LogManagerFactory.get().findPerformance(
			AssignedProductInterfaceExtBean.class);

	public void ejbCreate() {

	}

	public void ejbActivate() {

	}

	public void ejbPassivate() {

	}

	public void ejbRemove() {

	}

	public void setSessionContext(SessionContext context) {
		sessionContext = context;
	}

	public HandleMassOperationResponse handleMassOperation(
			HandleMassOperationRequest parameter, Context context)
			throws RemoteException, ValidationException, ProcessingException {
		// Runs before the timer starts, so calls rejected during start-up are not timed.
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter == null) {
				throw new ValidationException("Input parameter is empty");
			} else if (context == null) {
				throw new ValidationException("Context is empty");
			} else {

				// A new implementation is created on every call, so no request state is shared
				// between calls.
				AssignedProductInterfaceExtEx ifc = (AssignedProductInterfaceExtEx) Factory
						.CreateAnon(AssignedProductInterfaceExtCls.class);
				ifc.setSessionContext(sessionContext);

				return ifc.handleMassOperation(parameter, context);
			}
		} finally {
			// Runs on success and on validation or processing failure alike, so the logged
			// duration covers rejected requests as well.
			long endTime = System.currentTimeMillis();
			_plog
					.performance(
							endTime - startTime,
							"AssignedProductInterfaceExtBean::handleMassOperation");
		}
	}

	private void enforceServerStarted() throws ProcessingException {
		if (!Bootstrap.isStarted(false)) {
			throw new ProcessingException(
					"Mellano Ordering server has not finished its start-up. Please try again later.");
		}
	}

}
