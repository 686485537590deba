/*
 * Extends the resume-order service with a port-out check that runs only after the inherited resume
 * returns successCN. When the affiliate check passes, isPortOutValidationRequired fills msisdnMap
 * with service ID to order action pairs, taken from the single order action or from all child
 * actions of the order. portOutRequestRequired then asks CRM about those IDs. Numbers that must
 * block the resume are collected in a comma-terminated buffer and raised as an
 * InvalidUsageException.
 */
package mellano.oms.cust.cih.services.order;

import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.cih.services.order.ResumeOrderService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import mellano.oms.cust.infra.MsgImpl;

public class ResumeOrderServiceImpl extends ResumeOrderService {

	/**
	 * Filled by isPortOutValidationRequired and read by checkSpecialUserPOMsisdn to find the order
	 * action behind each returned number; a repeated service ID keeps the last action put.
	 */
	public HashMap<String, OmOrderAction> msisdnMap = new HashMap<String, OmOrderAction>();
	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode errorCode = null;
		OmOrderAction oa = null;
		errorCode = super.executeImpl();

		if (errorCode == ErrorCode.successCN) {
			errorCode = isPortOutValidationRequired();
		}

		return errorCode;
	}

	protected ErrorCode isPortOutValidationRequired() throws CihBaseException {
		ErrorCode errorCode = ErrorCode.successCN;
		OmOrderAction oa = null;

		// Port-out validation applies only to the Comcel affiliate.
		if (UtilsImpl.getInstance().isAffiliateComcel()) {
			
			// orderAction and order are inherited; when orderAction is set, only that one action
			// is checked.
			if (orderAction != null) {
				String serviceId = orderAction.getAPITEM_RELVal().getServiceIdVal();
				if (!Utils.isNullOrEmpty(serviceId)) {
					msisdnMap.put(serviceId, orderAction);
				}
			}
			else {
				ListSetHolder oOrderActions = new ListSetHolder(null);
				order.getAllChildren(oOrderActions, true);
				Iterator it = oOrderActions.value.iterator();
				while (it.hasNext()) {
					oa = (OmOrderAction) it.next();
					String serviceId = oa.getAPITEM_RELVal().getServiceIdVal();
					if (!Utils.isNullOrEmpty(serviceId)) {
						msisdnMap.put(serviceId, oa);
					}
				}
			}
			errorCode = portOutRequestRequired(msisdnMap);
		}

		return errorCode;
	}

	protected ErrorCode portOutRequestRequired(HashMap<String, OmOrderAction> msisdnMap) throws CihBaseException {
		ErrorCode errorCode = ErrorCode.successCN;

		if (msisdnMap != null && msisdnMap.size() > 0) {
			StringBuffer msisdns = new StringBuffer();
			AnyObjectHolder output = new AnyObjectHolder();
			String[] serviceIds = new String[msisdnMap.size()];
			serviceIds = msisdnMap.keySet().toArray(serviceIds);

			errorCode = ActivityServicesImpl.getInst().callCRMForPortOutCheck(serviceIds, output);

			// Any status other than errorCN from the CRM call lets the response be inspected.
			if (errorCode != ErrorCode.errorCN) {
				errorCode = checkMsisdnForPortOut(msisdns, output);
			}
			// A non-empty buffer always ends in a throw, whatever errorCode holds.
			if (msisdns.length() > 0) {
				 displayMsgsForInvalidPOMsisdn(msisdns);
			}
		}
		return errorCode;
	}

	
	protected void displayMsgsForInvalidPOMsisdn(StringBuffer msisdns) throws InvalidUsageException {
		
		// drop the trailing separator
		String msisdnNumbersInMsg = msisdns.toString().substring(0, msisdns.toString().length() - 1);
		// For a buffer "111,222," the message carries "111,222".
		IlMessage msg = new IlMessage(MsgImpl.PortOutRequested, msisdnNumbersInMsg);

		throw new InvalidUsageException(msg.getMsgText());
	}

	protected ErrorCode checkMsisdnForPortOut(StringBuffer msisdns, AnyObjectHolder output) {
		ErrorCode errorCode = ErrorCode.successCN;
		PortOutCheckOutput[] poOutputArray = (PortOutCheckOutput[]) output.value;
		if (poOutputArray != null) {
			ArrayList<String> portOutCaseStatusList = ActivityServicesImpl.getInst().getPortOutCaseStatusList(
					poOutputArray);
			for (int i = 0; i < portOutCaseStatusList.size(); i++) {
				String portOutCaseStatus = portOutCaseStatusList.get(i);
				// Each status that counts as requested or approved re-checks the MSISDN list taken
				// from the whole output array, and errorCode keeps the result of the last such
				// check.
				boolean isPOStatusReqOrApr = ActivityServicesImpl.getInst().isPOStatusReqOrApr(portOutCaseStatus);
				if (isPOStatusReqOrApr) {
					ArrayList<String> portOutMsisdnList = ActivityServicesImpl.getInst().getMsisdnListOfPortOut(
							poOutputArray);

					errorCode = checkSpecialUserPOMsisdn(msisdns, portOutMsisdnList);
				}
			}
		}
		return errorCode;
	}

	protected ErrorCode checkSpecialUserPOMsisdn(StringBuffer msisdns, ArrayList<String> portOutMsisdnList) {
		ErrorCode errorCode = ErrorCode.successCN;
		for (int j = 0; j < portOutMsisdnList.size(); j++) {
			String portOutMsisdn = portOutMsisdnList.get(j);
			OmOrderAction orderAction = msisdnMap.get(portOutMsisdn);
			// Change-type actions are blocked only when the user is not a special port-out user,
			// and then errorCN is set. Other action types are always added to the buffer but leave
			// errorCode as it is; for example, 111 on a change action by a special user plus 222
			// on another type gives buffer "222," with successCN.
			if (orderAction.getOrderTypeNameVal().getCode().equals(ActionTypeTP.CH)) {
				if (!ActivityServicesImpl.getInst().isSpecialUserForPortOut()) {
					errorCode = ErrorCode.errorCN;
					msisdns.append(portOutMsisdn + ",");
				}
			} else {
				msisdns.append(portOutMsisdn + ",");
			}
		}
		return errorCode;
	}

}
