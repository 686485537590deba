/*
 * Handles a case-closure notification as an async response service. inputMapping registers the
 * request as the async response, runs the base mapping and may log the request. executeImpl looks
 * up the CRM case by its case id and finds the case's order. It checks the handle-case activity on
 * every active order action of that order and marks an open case closed. It calls the base
 * execution only when some activity is not completed. Every failure is logged, pushes a failure
 * message onto the session message stack and is rethrown wrapped in CihBaseException.
 */
package mellano.oms.cust.api.services;

import mellano.core.logging.LogLevel;
import mellano.core.logging.Logger;
import mellano.core.util.VoUtil;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.alcore.Query;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AssignmentStateImplTP;
import mellano.oms.cust.infra.domains.CaseStatusTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.OmHooks;

import com.mellano.aif.LStr;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import com.mellano.ordering.services.base.AsyncResponseServiceBase;
import com.mellano.services.cust.CRMServicesDomain.NotifyCaseClosureServiceInput;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class NotifyCaseClosureService extends AsyncResponseServiceBase {
	/**
	 * Set through setRequest and read through getRequest for the case id and the handler lookup,
	 * so it must be non-null before inputMapping or executeImpl run.
	 */
	private NotifyCaseClosureServiceInput request = null;

	public static final Log LOG = LogManagerFactory.get().find(NotifyCaseClosureService.class);

	public void setRequest(NotifyCaseClosureServiceInput request) {
		this.request = request;
	}

	public NotifyCaseClosureServiceInput getRequest() {
		return this.request;
	}

	/*
	 * Returns the class of the external async message handler
	 */
	protected Class<? extends AsyncMsgHandlerBase> getMsgHandlerImplementationClass() {
		// The handler class is resolved by OmHooks from the application context and the current
		// request, not fixed in this class.
		return OmHooks.getMsgHandlerImplementationClass(getAppCtx(), getRequest());
	}

	@Override
	protected void inputMapping() throws CihBaseException {
		try {
			// The request is registered before the base mapping runs, and the notification is
			// printed only if both steps succeed.
			setAsyncResponse(getRequest());
			super.inputMapping();
			printNotification();
		} catch (Exception e) {
			LOG.error(e.getMessage());
			IlMessage msg = new IlMessage(MsgImpl.NotifyCaseClosureFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			throw new CihBaseException(e);
		}
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		try {
			// In case Handle_Case_Activity in activity <ActivityDisplayName> is completed,
			// don't need additional logic.
			if (isHandleCaseActivityCompleted()) {
				return ErrorCode.successCN;
			}
			return super.executeImpl();
		} catch (Exception e) {
			LOG.error(e.getMessage());
			IlMessage msg = new IlMessage(MsgImpl.NotifyCaseClosureFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			throw new CihBaseException(e);
		}
	}

	/**
	 * Checks if the "HandleCaseActivity" activity is completed or not. If
	 * completed return true
	 * 
	 * @return boolean
	 * @throws CihBaseException
	 */
	protected boolean isHandleCaseActivityCompleted() throws CihBaseException {
		try {
			boolean isHandleCaseActivityCompleted = false;
			// Zero matching case rows raise InvalidUsageException, which the catch below logs and
			// wraps like any other failure.
			String caseId = this.getRequest().getCaseIdX9();
			List<OmsCrmCase> crmCaseData = OmsCrmCase.getDataByCRMCase(caseId);
			if (UtilsImpl.getInstance().isEmpty(crmCaseData)) {
				isHandleCaseActivityCompleted = true;
				// Error case
				throw new InvalidUsageException("NotifyCaseClosureService: No Order for CaseId: " + caseId + " exists in OMS");
			}

			// Only the first case row and the first order found for its order id are used; an
			// empty order list makes get(0) throw, which ends in the catch.
			String orderId = crmCaseData.get(0).getmOrder_Id();
			OmOrder omOrder = (OmOrder) OmOrder.getOrderByOUId(orderId).get(0);
			isHandleCaseActivityCompleted = checkActivityStatus(omOrder);
           
			// The case is closed whatever checkActivityStatus returned, so it also happens when
			// executeImpl goes on to the base execution.
			closeCaseInOMS(crmCaseData);

			return isHandleCaseActivityCompleted;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			IlMessage msg = new IlMessage(MsgImpl.NotifyCaseClosureFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			throw new CihBaseException(e);
		}
	}

	/**
	 * Starts as true and skips inactive order actions, stopping at the first active one whose
	 * activity is not completed. For example, two active actions whose first assignments are CO
	 * and then another state give false. An order with no active actions gives true.
	 */
	protected boolean checkActivityStatus(OmOrder omOrder) {
		boolean isHandleCaseActivityCompleted = true;
		boolean isActive = true;
		List<OmOrderAction> omOrderActions = omOrder.getOMORDER_ACTION_CHILDs();
		for (OmOrderAction orderAction : omOrderActions) {

			isActive = orderAction.isActiveOA();
			if (!isActive) {
				continue;
			}
			
			String orderActionId = orderAction.getorderUnitId();

			ListSetHolder oAssignmentHolder = new ListSetHolder();
			boolean isAssignmentFetched = Query.getAssignmentsByOAIdAndActivityName(orderActionId, 
							Utils.strCast(DescTextTPImpl.ACTIVITY_DISP_NAME_HandleCaseActivity), oAssignmentHolder) == ErrorCode.successCN;
			ListSet assignmentListSet = oAssignmentHolder.value;
			isHandleCaseActivityCompleted = isHandleCaseActivityCompletedUtil(isAssignmentFetched, assignmentListSet);
			if (!isHandleCaseActivityCompleted) {
				break;
			}
		}
		return isHandleCaseActivityCompleted;
	}

	/**
	 * Returns true when the query failed or returned no assignments. Otherwise it looks only at
	 * the first assignment and returns true just when it is non-null and in state CO.
	 */
	protected boolean isHandleCaseActivityCompletedUtil(boolean isAssignmentFetched, ListSet assignmentListSet) {
		boolean isHandleCaseActivityCompleted = true;
		if (isAssignmentFetched && !UtilsImpl.getInstance().isEmpty(assignmentListSet)) {
			Assignment assignment = (Assignment) assignmentListSet.get(0);
			if (assignment != null && AssignmentStateImplTP.CO == assignment.getAssignmentState()) {
				isHandleCaseActivityCompleted = true;
			} else {
				isHandleCaseActivityCompleted = false;
			}
		}
		return isHandleCaseActivityCompleted;
	}

	protected void closeCaseInOMS(List<OmsCrmCase> crmCaseData) throws CihBaseException {
		String caseStatus = crmCaseData.get(0).getmStatus();
		String caseId = crmCaseData.get(0).getmCaseId();
		// Only a case whose status code equals Open is changed; any other status leaves the row
		// untouched.
		if (CaseStatusTP.Open.getCode().equals(caseStatus)) {
			// The current transaction is suspended around the update, and the finally block
			// resumes it even when the update throws.
			Transaction.suspend();
			try {
				// update CRM case with status Closed in X_TBCRM_CASE
				crmCaseData.get(0).setmStatus(CaseStatusTP.Closed.getCode());
				// Only the mStatus attribute is written back, so other in-memory changes to the
				// case object are not persisted here.
				Attribute[] attrsToUpdate = { Utils.requireAttribute(OmsCrmCase.class, "mStatus") };
				DataManagerFactory.get().updateAttributes(crmCaseData.get(0), attrsToUpdate);

			} catch (DataManagerException e) {
				LOG.error("Failed to update status to closed for " + caseId + " to X_TBCRM_CASE");
				throw new CihBaseException(e);
			} finally {
				Transaction.resume();
			}
		}
	}

	/*
	 * Print the notification call
	 */
	private void printNotification() {
		// toLogIncomingMsg is an inherited flag. The request is rendered and logged only when it
		// is set and the consumer-params logger accepts DEBUG.
		if (!this.toLogIncomingMsg)
			return;

		Logger consumerParamsLogger = Logger.getLogger("com.mellano.aif.consumer.params");
		if (consumerParamsLogger.isLoggable(LogLevel.DEBUG)) {

			String output = VoUtil.object2String(this.request, 4);

			consumerParamsLogger.log(LogLevel.DEBUG,
					LStr.make("msgOperationInputs",
							new Object[] { "com.mellano.services.cust.CRMServicesDomain.ejb.NotifyCaseClosureService.notifyCaseClosure", output }));
		}
	}

}
