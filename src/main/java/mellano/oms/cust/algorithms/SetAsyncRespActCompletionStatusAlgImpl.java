/*
 * Wraps the base completion-status algorithm in its own transaction and decides whether to run it.
 * For port-in order actions on wireline service that are not BAFI products, the base run happens
 * only when the order action's IS_TO_COMPLETE_HFR dynamic attribute allows it. Every other order
 * action always runs the base logic. The remaining public helpers classify order actions as
 * port-out or PIC-out flows, and one sets the Handle Fulfillment Response assignment's task state.
 */
package mellano.oms.cust.algorithms;

import java.util.Objects;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.AsyncResponseManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.algorithms.SetAsyncRespActCompletionStatusAlg;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.AssignmentStateImplTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.oem.OmOrderAction;

public abstract class SetAsyncRespActCompletionStatusAlgImpl extends SetAsyncRespActCompletionStatusAlg {
	private static final Log log = LogManagerFactory.get().find(SetAsyncRespActCompletionStatusAlgImpl.class);

	public static ErrorHandler find(String pk) {
		return (ErrorHandler) DataManagerFactory.get().findByPrimaryKey(SetAsyncRespActCompletionStatusAlgImpl.class,
				pk);
	}

	public static ErrorHandler create(String pk) throws DataManagerException {
		return (ErrorHandler) DataManagerFactory.get().create(SetAsyncRespActCompletionStatusAlgImpl.class, pk);
	}

	@Override
	public boolean run() {
		// Stays true when the base run is skipped, so the transaction still ends with a commit and
		// the method reports success.
		boolean commit = true;
		ErrorCode errCode = IlSession.startTransaction();
		AsyncResponseManager asyncMngr = AsyncResponseManager.getInstance();
		AsyncMessageSubscription subscription = null;
		// If no transaction could be started, returns false at once without reading the order
		// action or ending a transaction.
		if (errCode != ErrorCode.successCN) {
			commit = false;
			log.error("Can not start transaction. Class " + getClass().getName());
			return commit;
		}
		try {
			OmOrderActionImpl orderAction = ((OmOrderActionImpl) getDataObj().getprocessObject());
			boolean isPortIn = isPortInFlow(orderAction);
			// Port-in wireline non-BAFI actions run the base logic only when the completion flag
			// allows it; all other actions run it directly.
			if (isPortIn && orderAction.isWirelineServiceType() && !orderAction.isBAFIProduct() ) {
					if (isToCompleteHandleFulfillmentresponseActivity(orderAction))
						commit = super.run();
					
			}else
				commit = super.run();
		} catch (Exception e) {
			// Any exception records message 3009 on the session stack and returns false; the
			// finally block still ends the transaction with commit false.
			commit = false;
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return commit;
		} finally {
			errCode = IlSession.endTransaction(commit);
			// A failure to end the transaction is only logged and does not change the returned
			// value.
			if (!errCode.equals(ErrorCode.successCN)) {
				log.error("Can not stop transaction. Class " + getClass().getName());
			}
		}
		return commit;
	}

	private boolean isToCompleteHandleFulfillmentresponseActivity(OmOrderActionImpl orderAction) {

		// When the attribute is absent the default is true, so the base run proceeds.
		if(null != orderAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_TO_COMPLETE_HFR))
			return orderAction
					.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_TO_COMPLETE_HFR).getDynAtrValAsBoolean();
		else
			return true;

	}
	
	/**
	 * Returns true only for order type PI when the sales channel differs from the MS code; a null
	 * sales channel also counts as different.
	 */
	public boolean isPortInFlow(OmOrderActionImpl oa) {
		// OA is PI and order is not created from MS
		if (ActionTypeTPImpl.PI.equals(oa.getOrderTypeNameVal()) && !SalesChannelImplTP.MS.getCode().equals(oa.getSalesChannelVal()))
			return true;
		return false;
	}

	/**
	 * Port-out means a CE order action whose reason id is exactly "NPDEAC"; any other reason, or
	 * none, gives false.
	 */
	public boolean IsPortOutFlow(OmOrderActionImpl oa) {
		if (oa.getOrderTypeNameVal().equals(ActionTypeTPImpl.CE)) {
			if (oa.getReasonIdVal() != null && oa.getReasonIdVal().equals("NPDEAC"))
				return true;
		}
		return false;
	}

	/**
	 * PIC-out requires an ICS order action with service type "LD" that either is a CE or has a
	 * changed long-distance provider. The provider comparison is reached only when the CE test
	 * fails.
	 */
	public boolean isPICOutFlow(OmOrderActionImpl oa) {
		// ics products at ICS flow CE
		if (isICS(oa) && oa.getOrderTypeNameVal().equals(ActionTypeTPImpl.CE) && "LD".equals(oa.getServiceType())) {
			return true;
		}
		if (isICS(oa) && "LD".equals(oa.getServiceType()) && isLongDistanceProviderChanged(oa))
			return true;
		return false;
	}

	/*
	 * Sets the Handle Fulfillment Response task of the order action to WA.
	 */
	public ErrorCode setFulfillmentTaskStateToAuthorize(OmOrderAction orderaction) {
		ErrorCode retCode = ErrorCode.successCN;
		AssignmentHolder holder = new AssignmentHolder();

		// Looks the assignment up by the Handle Fulfillment Response display name. A failed lookup
		// or an empty holder returns errorCN and leaves the task state unchanged.
		retCode = orderaction.getAssignmentByName(DescTextTP.ACTIVITY_DISP_NAME_HandleFulfillmentResponse.toString(), holder);
		if (retCode != ErrorCode.successCN)
			return ErrorCode.errorCN;

		Assignment step = holder.value;
		if (step == null)
			return ErrorCode.errorCN;

		step.setTaskState(AssignmentStateImplTP.WA);

		return retCode;

	}

	protected boolean isICS(OmOrderActionImpl oa) {
		try {
			if (oa == null)
				return false;
			// Requires both the order action's own ICS flag and a server or ICS session. Any
			// exception is pushed as message 3009 and treated as false.
			if (oa.isICS() && (IlSession.getSession().isServerSession() || IlSession.getSession().isIcsSession()))
				return true;

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return false;
	}
	
	public boolean isLongDistanceProviderChanged(OmOrderActionImpl oa) {

		ApTechImpl product = (ApTechImpl) oa.getAPITEM_RELVal();

		ApTechImpl lastproduct = (ApTechImpl) product.getPreviousVersion();

		// Without a previous product version there is nothing to compare against, so the provider
		// counts as unchanged.
		if (lastproduct == null) {
			return false;
		}

		// Both versions are read through the same attribute name, so this one attribute alone
		// decides the result.
		String currProviderVal = product.getAttribute("Request_Long_Distance_Provider");
		String lastProviderVal = lastproduct.getAttribute("Request_Long_Distance_Provider");

		// Null-safe: two nulls are unchanged, a null against a value is changed.
		return !Objects.equals(currProviderVal, lastProviderVal);
	}
}
