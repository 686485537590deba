/*
 * Finds the quote order actions still open on a service and returns their order and order action
 * IDs as a response object. inputMapping checks the request and records an error code and text.
 * executeImpl does nothing unless that code is success; otherwise it scans the service's items.
 * outputMapping sends either the error or the found flag and list. The methods pass results only
 * through instance fields, so they must run in that order on the same instance.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.GetPendingQuoteOrderActionsRequest;
import com.mellano.cih.services.assignedproduct.lib.GetPendingQuoteOrderActionsResponse;
import com.mellano.cih.services.assignedproduct.lib.PendingQuoteOrders;

import java.util.LinkedList;
import java.util.List;

public class GetPendingQuoteOrderActionsService extends CihStatelessServiceBase {
	protected GetPendingQuoteOrderActionsRequest getPendingQuoteOrderActionsRequest;
	protected GetPendingQuoteOrderActionsResponse getPendingQuoteOrderActionsResponse;

	protected String mserviceID;
	protected String merrorDescription;
	protected boolean mfoundPendingOrderActions;
	protected PendingQuoteOrders[] moaList;

	protected void inputMapping() throws CihBaseException {
		// Starts from success, so each check below only has to set the error case.
		m_errorCode= ErrorCode.successCN;
		
		if( getPendingQuoteOrderActionsRequest == null){
			m_errorCode = ErrorCode.errorCN;
			// The same message number serves both checks; only the field name passed in differs.
			IlMessage msg=new IlMessage(1000089, "getPendingQuoteOrderActionsRequest");
			merrorDescription=msg.getMsgText();
		}
		else{
			mserviceID = getPendingQuoteOrderActionsRequest.getServiceIDX9();
			if (Utils.isNullOrEmpty(mserviceID)) {
				m_errorCode = ErrorCode.errorCN;
				IlMessage msg=new IlMessage(1000089, "ServiceIDX9");
				merrorDescription=msg.getMsgText();
			}
		}
	}
		
	protected ErrorCode executeImpl() throws CihBaseException {
		
		// Cleared before the early return, so an error path never reports stale matches.
		mfoundPendingOrderActions = false;
		if(m_errorCode != ErrorCode.successCN)
			return m_errorCode;
		List<ApItem> mainItems;
		mainItems = ApControllerImpl.getItemsByServiceId(mserviceID);
		List<PendingQuoteOrders> pendingOrdersList = new LinkedList<PendingQuoteOrders>();
		PendingQuoteOrders pendingQuoteOrder = null;
		for(ApItem mainItem : mainItems) {
			// Only items in version state OR are looked at; all others are skipped.
			if (APStateTP.OR.equals(mainItem.getVersionStateVal())){
				// The cast throws ClassCastException if an item's order action is of another type.
				OmOrderActionImpl oa = (OmOrderActionImpl)mainItem.getOrderAction();
				// A non-null quote date is what marks an order action as a quote.
				if (oa.getm_QuoteDate() != null ) {
					pendingQuoteOrder = new PendingQuoteOrders();
					pendingQuoteOrder.setOrderIDX9(mainItem.getOrderActionVal().getorder().getOrderUnitIdVal());
					pendingQuoteOrder.setOrderActionIDX9(mainItem.getOrderActionIdVal());
					pendingOrdersList.add(pendingQuoteOrder);
					mfoundPendingOrderActions = true;
				}
			}
		}
		// An empty list gives a zero-length array, but outputMapping does not send it because the
		// flag stays false.
		moaList  =  pendingOrdersList.toArray(new PendingQuoteOrders[pendingOrdersList.size()]);
		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		getPendingQuoteOrderActionsResponse = new GetPendingQuoteOrderActionsResponse();
		// On error, only the code and description are set; the found flag is left at its default.
		if(m_errorCode != ErrorCode.successCN){
			getPendingQuoteOrderActionsResponse.setErrorCodeX9(m_errorCode.toString());
			getPendingQuoteOrderActionsResponse.setErrorDescriptionX9(merrorDescription);
		}
		else {
			getPendingQuoteOrderActionsResponse.setFoundPendingOrderActionsX9(mfoundPendingOrderActions);
			// When nothing was found, the order list stays unset rather than empty.
			if (mfoundPendingOrderActions)
				getPendingQuoteOrderActionsResponse.setOrderListX9(moaList);
		}
		
		return getPendingQuoteOrderActionsResponse;
	}

	public GetPendingQuoteOrderActionsRequest getGetPendingQuoteOrderActionsRequest() {
		return getPendingQuoteOrderActionsRequest;
	}

	/**
	 * Must be called before inputMapping; a null request there yields an error response.
	 */
	public void setGetPendingQuoteOrderActionsRequest(
			GetPendingQuoteOrderActionsRequest getPendingQuoteOrderActionsRequest) {
		this.getPendingQuoteOrderActionsRequest = getPendingQuoteOrderActionsRequest;
	}

	public GetPendingQuoteOrderActionsResponse getGetPendingQuoteOrderActionsResponse() {
		return getPendingQuoteOrderActionsResponse;
	}

	/**
	 * Any value set here is replaced when outputMapping builds a new response.
	 */
	public void setGetPendingQuoteOrderActionsResponse(
			GetPendingQuoteOrderActionsResponse getPendingQuoteOrderActionsResponse) {
		this.getPendingQuoteOrderActionsResponse = getPendingQuoteOrderActionsResponse;
	}

}
