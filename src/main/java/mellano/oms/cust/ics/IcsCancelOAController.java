/*
 * Turns a cancel request for an order action into an ICS cancel call. The string entry point
 * parses its input into an AutoLaunchICSCancelInput and delegates to the typed overload. That
 * overload builds the CancelRequest through generateICSForCancelOA, submits it with a "Cancel"
 * context and logs the response. Failures in parsing or submission are pushed as message 3009 on
 * the session message stack, and errorCN is returned instead of an exception.
 */
package mellano.oms.cust.ics;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.api.IcsInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.osact.general.AutoLaunchICSCancelInput;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.omsinterface.CancelRequest;
import mellano.oms.omsinterface.CancelResponse;
import mellano.oms.omsinterface.CancelledOrderUnit;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;
import mellano.oms.omsinterface.RootCustomer;

public class IcsCancelOAController extends IcsController {

	private static final Log _log = LogManagerFactory.get().find(IcsCancelOAController.class);

	/**
	 * Run ICS using an input string parsed into the cancel input 
	 */

	public static ErrorCode runICSForCancelOA(String input) {

		AutoLaunchICSCancelInput icsInput = null;  
		try{
			icsInput = AutoLaunchICSCancelInput.parseString(input);
		} catch(Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		try {
			return runICSForCancelOA(icsInput);
		}catch(ProcessingException e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;

		}
	}    

	/**
	 * Run ICS on type of Cancel OA 
	 */
	public static ErrorCode runICSForCancelOA(AutoLaunchICSCancelInput input)  throws ProcessingException {

		StringBuffer buff = new StringBuffer(" for orderActionId = ");
		String orderActionId = input.getOrderActionId();
		String customerid = input.getCustomerId();
		buff.append(orderActionId).append(", CustomerId = ").append(customerid);
		buff.append(" and Reason Code = ").append(input.getReasonCodeAsString());
		// Prepending gives e.g. "Submitting ICS request for orderActionId = 7, CustomerId = 3 and
		// Reason Code = R1".
		buff.insert(0,"Submitting ICS request");

		IcsInterfaceEx ifc = (IcsInterfaceEx)Factory.CreateAnon(IcsInterfaceCls.class);
		_log.info(buff.toString());
		CancelResponse response =  ifc.cancel(generateICSForCancelOA(input),controller.generateContextForICS("Cancel"));

		_log.info(response.toString());
		// Success is returned whenever cancel returns without throwing; the response is only
		// logged, not inspected.
		return ErrorCode.successCN;
	}

	/**
	 * Generates CancelRequest data 
	 */
	public static CancelRequest generateICSForCancelOA(AutoLaunchICSCancelInput input) {

		CancelRequest cancelReq =  new CancelRequest();
		Customer cust = new Customer();
		cust.setID(input.getCustomerId());
		RootCustomer rootCust = new RootCustomer();
		rootCust.setID(input.getRootCustomerId());
		cust.setRootCustomer(rootCust);

		cancelReq.setCustomer(cust);
		CancelledOrderUnit cancelUnit = new CancelledOrderUnit();

		// Identifies the existing order action being cancelled, by its ID and original type.
		OrderAction oa = new OrderAction();
		oa.setID(input.getOrderActionId());
		oa.setorderActionType(input.getOaType());
		cancelUnit.setOrderAction(oa);

		// A separate order action typed "CA" describes the cancellation itself and carries the
		// reason code.
		OrderActionRequest oarequest = new OrderActionRequest();
		OrderAction oareq = new OrderAction();
		oareq.setorderActionType("CA");
		oareq.setreason(input.getReasonCodeAsString());
		oareq.setID("unknown"); //non validate
		oarequest.setOrderAction(oareq);

		cancelUnit.setOrderActionRequest(oarequest);

		cancelReq.addCancelledOrderUnit(cancelUnit);

		return cancelReq;
	}

}
