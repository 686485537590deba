/*
 * Extends scheduled-activity reactivation so that, once the parent has reactivated a step, a step
 * whose process object has the OH order action status also gets a new future reactivation request
 * registered. Registration runs in its own global transaction on IlSession. It commits only when a
 * request was created and rolls back otherwise. If the transaction cannot be started or ended, a
 * message is pushed onto the session message stack. When the parent's reactivation fails, its
 * status is returned and nothing else happens.
 */
package mellano.ofc.phd.process;

import mellano.core.CoreRuntimeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.ProcessStatus;
import mellano.ofc.process.ProcessTask;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.phd.infra.domains.RequestStatusPHDTP;

/**
 * Activity manager that registers a reactivation request for orders on hold.
 */
public class ActivityManagerPHD extends ActivityManager {
	
	/**
	 * Each log call checks canLogDebug or canLogError first, so the message strings are only built
	 * when that level is enabled.
	 */
	private static final Log LOG_CN = LogManagerFactory.get().find(ActivityManagerPHD.class);
	
	/**
	 * This method is used to re-activate a scheduled activity.
	 * Overrides {@link ActivityManager#reactivateScheduledActivity(String)}
	 *  
	 */
	@Override
	public ErrorCode reactivateScheduledActivity(String stepInstanceId) {

	
		if (LOG_CN.canLogDebug())
			LOG_CN .debug("===> Enter Method - ActivityManagerPHD::reactivateScheduledActivity "
					+ "for step instance" + stepInstanceId);
		
		// The parent runs first; any non-success status from it is returned as-is, and no request
		// is registered.
		ErrorCode status = super.reactivateScheduledActivity(stepInstanceId);
		
		if(status != ErrorCode.successCN){
			if (LOG_CN.canLogDebug())
				LOG_CN .debug("<=== Exit Method - ActivityManagerPHD::reactivateScheduledActivity "
						+ "for step instance" + stepInstanceId);
				
			return status;
		}
		
		try {
			// If the task lookup or status read throws, the finally block still runs with status
			// holding the parent's success value, so the exit debug line is logged before the
			// exception propagates.
			ProcessTask task = getTask(stepInstanceId);
						
			ProcessObject processObject = task.getProcessObject();
			ProcessStatus oaStatus = processObject.getProcessStatus();
			// Only the OH status leads to registration; for any other status the parent's success
			// status is returned.
			if (OrderActionStatusTP.OH == oaStatus) {
				// register a new request
				status = registerRequestForHoldOrders(stepInstanceId);
			}
		} finally{
			// At this point status is either the parent's success or the value from
			// registerRequestForHoldOrders, which is the transaction-end status, not whether a
			// request was created.
			if(status != ErrorCode.successCN){ // failed to register new request
				if (LOG_CN.canLogError())
					LOG_CN .error("ActivityManagerPHD::reactivateScheduledActivity - Failed to register new request "
					+ "for step instance" + stepInstanceId);
			}else{
				if (LOG_CN.canLogDebug())
					LOG_CN .debug("<=== Exit Method - ActivityManagerPHD::reactivateScheduledActivity "
						+ "for step instance" + stepInstanceId);
			}
		}
		
		return status;
	}
	

	/** 
	 * This method registers a new request
	 * 
	 * @param stepInstId
	 *            - Step instance Id of the task
	 */
	protected ErrorCode registerRequestForHoldOrders(String stepInstId) {
		// commit is cleared when no request comes back or anything is thrown, so the finally block
		// then rolls back instead of committing.
		boolean commit = true;
		ErrorCode status = ErrorCode.successCN; 
		if (LOG_CN.canLogDebug())
			LOG_CN .debug("===> Enter Method - ActivityManagerPHD::registerRequestForHoldOrders "
					+ "for step instance" + stepInstId);
		
		// If the start fails, the method returns from here before the try is entered, so
		// endTransaction is not called.
		status = IlSession.startTransaction();
		if (status !=  ErrorCode.successCN) {
			IlMessage msg = new IlMessage(33); // failed to start a global transaction
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return status;
		}
		try {

			// The request is keyed on the current date, the "REACT" value and the step instance
			// id; a null result means no request was created.
			FutureRequest newAutoRequest = AutoLaunch.registerRequest(DateTime
						.getDate(), "REACT", stepInstId);
			if (newAutoRequest != null) {
				// Before commit, the new request is tagged with the step id, a null interface name
				// and the OH request status.
				newAutoRequest.setStepInstanceId(stepInstId);
				newAutoRequest.setInterfaceName(null);
				newAutoRequest.setRequestStatus(RequestStatusPHDTP.OH);
				if (LOG_CN.canLogDebug())
					LOG_CN .debug("ActivityManagerPHD::registerRequestForHoldOrders "
					+ "- Successfully registered a new Request to Reactivate Step "+stepInstId);
			} else {
				commit = false;
				if (LOG_CN.canLogError())
					LOG_CN .error("ActivityManagerPHD::registerRequestForHoldOrders "
						+ "- failed to register new future request");
			}
		} catch (Throwable t) {
			// rollback on exception
			commit = false;
			// Errors are rethrown as they are; any other throwable is wrapped in the unchecked
			// CoreRuntimeException. In both cases the finally block still ends the transaction
			// with rollback.
			if (t instanceof Error)
				throw (Error) t;
			else
				throw new CoreRuntimeException(t);
		} finally {
			// commit or rollback
			status = IlSession.endTransaction(commit);
			
			// The method returns this end status, so a failed commit or rollback replaces the
			// earlier success and also pushes a message.
			if (status != ErrorCode.successCN) {
				IlMessage msg = new IlMessage(44); // Failed to end a global transaction
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			}
		}
		
		if (LOG_CN.canLogDebug())
			LOG_CN .debug("<=== Exit Method - ActivityManagerPHD::registerRequestForHoldOrders "
					+ "for step instance" + stepInstId);
		
		return status;
		
	}
	


}
