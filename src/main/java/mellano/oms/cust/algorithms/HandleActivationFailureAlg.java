package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.ocs.AutoLaunch;

/**
 * AlgDocs for HandleActivationFailureAlg
 * 
 * <B>Used Service(s):</B><br>
 * CancelOrderAction<br>
 * 
 * <B>Detailed Description:</B><br>
 * Handles a failed order action. If prepaid charges were already deducted
 * for the order action, it is marked for heavy cancel and a cancel request
 * is registered for it.<br>
 * <BR>
 *
 */
public abstract class HandleActivationFailureAlg extends ErrorHandler {

	private static final Log LOG_CN = LogManagerFactory.get().find(HandleActivationFailureAlg.class);

	/**
	 * method find.
	 * 
	 * @param pk
	 *            - the primary key.
	 * @return ErrorHandler object.
	 */
	public static ErrorHandler find(String pk) {
		return (ErrorHandler) DataManagerFactory.get().findByPrimaryKey(HandleActivationFailureAlg.class, pk);
	}

	/**
	 * method create.
	 * 
	 * @param pk
	 *            - the primary key.
	 * @return ErrorHandler object.
	 */
	public static ErrorHandler create(String pk) throws DataManagerException {
		return (ErrorHandler) DataManagerFactory.get().create(HandleActivationFailureAlg.class, pk);
	}

	/**
	 * The method which is the main entry point for the algorithm.<br>
	 * 
	 */
	public boolean run() {
		boolean isSuccessful = true;

		// A missing order action throws an exception to the caller instead of returning false.
		OmOrderActionImpl orderAction = (OmOrderActionImpl) this.getDataObj().getprocessObject();
		if (orderAction == null) {
			throw new RuntimeException(
					"Unable to run HandleActivationFailureAlg logic because orderAction is unknown.");
		}

		// If no prepaid charges were deducted, nothing is done and run returns true.
		if (ActivityServicesImpl.getInst().isPrepaidChargesDeducted(orderAction)) {
			isSuccessful = handlePrepaidDeduction(orderAction);
		}
		return isSuccessful;
	}

	/**
	 * If the prepaid charges have been deducted, marks the oa as cancel heavy
	 * and registers a cancel request for it
	 * 
	 * @param orderAction
	 * @return boolean indicating if the handling was successful
	 */
	protected boolean handlePrepaidDeduction(OmOrderActionImpl orderAction) {
		boolean commit = true;
		// If the transaction cannot start, the order action is left untouched and false is
		// returned.
		if (ActivityServicesImpl.getInst().startTransactionHandling(this.getClass()) == ErrorCode.successCN) {
			try {
				// Set Cancel Allowed Flag to Heavy Error
				orderAction.setCancelAllowedVal(CancelAllowedTP.HE);
				// Request Cancellation
				AutoLaunch.registerRequest(DateTime.getDate(), "CancelOrderAction", orderAction.getOrderUnitIdVal());
				if (LOG_CN.canLogDebug()) {
					LOG_CN.debug(orderAction.getOrderUnitIdVal()
							+ " has been marked for heavy cancel and a cancel request has been registered for it");
				}
			} catch (RuntimeException rte) {
				// Marks the transaction for rollback in finally, then rethrows the exception to
				// the caller.
				commit = false;
				throw rte;
			} finally {
				// A failure to end the transaction makes the result false even after the commit
				// was attempted.
				if (ActivityServicesImpl.getInst().endTransactionHandling(commit,
						this.getClass()) != ErrorCode.successCN) {
					commit = false;
				}
			}
		} else {
			commit = false;
		}
		return commit;
	}

}
