/*
 * Looks up active alerts for a batch of customer alert requests and returns them as a response
 * array. inputMapping first validates the input, then copies each request's alert code, entity ID,
 * entity type and address ID into an OrderingAlertRequest held in ordAlrtReq. executeImpl passes
 * those requests to AlertObserver and keeps the result in ordAlrtResList. outputMapping turns each
 * alert into a CustomerAlertsResponse. The stages share state only through these fields, so they
 * must run in that order.
 */
package mellano.oms.cust.cih.services;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.foundation.alerts.AlertObserver;
import mellano.oms.cust.osact.foundation.alerts.OrderingAlert;
import mellano.oms.cust.osact.foundation.alerts.OrderingAlertRequest;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.lib.AlertInput;
import com.mellano.cih.services.oms.lib.AlertOutput;
import com.mellano.cih.services.oms.lib.CustomerAlertsRequest;
import com.mellano.cih.services.oms.lib.CustomerAlertsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class GetCustomerAlertService extends CihStatelessServiceBase {

    private AlertInput alertInput;
    private AlertOutput alertOutput;
    /**
     * Built by inputMapping with one entry per input request, in the same order as the input
     * array.
     */
    private OrderingAlertRequest[] ordAlrtReq;
    /**
     * Alerts returned by the observer; this stays null until executeImpl succeeds.
     */
    private List<OrderingAlert> ordAlrtResList;

    public AlertInput getAlertInput() {
	return alertInput;
    }

    public void setAlertInput(AlertInput alertInput) {
	this.alertInput = alertInput;
    }

    public AlertOutput getAlertOutput() {
	return alertOutput;
    }

    public void setAlertOutput(AlertOutput alertOutput) {
	this.alertOutput = alertOutput;
    }

    protected void inputMapping() throws CihBaseException {
	// Validation runs before any mapping, so the loop below can rely on a non-empty array with no
	// null entries.
	validateInput();
	CustomerAlertsRequest custAlrtsReq[] = alertInput
		.getCustomerAlertRequestX1();
	CustomerAlertsRequest custAlrtReqObj = null;
	this.ordAlrtReq = new OrderingAlertRequest[custAlrtsReq.length];
	for (int itr = 0; itr < custAlrtsReq.length; itr++) {
	    custAlrtReqObj = custAlrtsReq[itr];
	    this.ordAlrtReq[itr] = new OrderingAlertRequest();

	    this.ordAlrtReq[itr].setAlertCode(custAlrtReqObj.getAlertCodeX2());
	    this.ordAlrtReq[itr].setEntityId(custAlrtReqObj.getEntityIDX2());
	    this.ordAlrtReq[itr]
		    .setEntityType(custAlrtReqObj.getEntityTypeX2());
	    this.ordAlrtReq[itr].setAddressId(custAlrtReqObj.getAddressIDX2());

	}
    }

    /**
     * Rejects the whole batch with InvalidUsageException on the first problem found. An empty or
     * missing array, or a null entry, gives message 1000158. A null or empty alert code, entity
     * ID, entity type or address ID gives message 338 naming that field. Fields are checked in
     * that order, so an entry missing both its code and its address reports only AlertCode.
     */
    protected void validateInput() throws CihBaseException {
	CustomerAlertsRequest custAlrtsReq[] = alertInput
		.getCustomerAlertRequestX1();
	if ((custAlrtsReq == null) || (custAlrtsReq.length == 0)) {
	    IlMessage msg = new IlMessage(1000158);
	    throw new InvalidUsageException(msg.getMsgText());
	}
	CustomerAlertsRequest custAlrtReqObj = null;
	for (int itrReqArr = 0; itrReqArr < custAlrtsReq.length; itrReqArr++) {
	    custAlrtReqObj = custAlrtsReq[itrReqArr];
	    if (custAlrtReqObj == null) {
		IlMessage msg = new IlMessage(1000158);
		throw new InvalidUsageException(msg.getMsgText());
	    } else if ((custAlrtReqObj.getAlertCodeX2() == null)
		    || ("".equals(custAlrtReqObj.getAlertCodeX2()))) {
		IlMessage msg = new IlMessage(338,
			"AlertCode");
		throw new InvalidUsageException(msg.getMsgText());
	    } else if ((custAlrtReqObj.getEntityIDX2() == null)
		    || ("".equals(custAlrtReqObj.getEntityIDX2()))) {
		IlMessage msg = new IlMessage(338,
			"EntityId");
		throw new InvalidUsageException(msg.getMsgText());
	    } else if ((custAlrtReqObj.getEntityTypeX2() == null)
		    || ("".equals(custAlrtReqObj.getEntityTypeX2()))) {
		IlMessage msg = new IlMessage(338,
			"EntityType");
		throw new InvalidUsageException(msg.getMsgText());
	    } else if ((custAlrtReqObj.getAddressIDX2() == null)
		    || ("".equals(custAlrtReqObj.getAddressIDX2()))) {
		IlMessage msg = new IlMessage(338,
			"AddressId");
		throw new InvalidUsageException(msg.getMsgText());
	    }
	}
    }

    protected ErrorCode executeImpl() throws CihBaseException {
	// An exception from the lookup is not thrown on. It is pushed as a free-text message onto the
	// session message stack and the call reports errorCN, leaving ordAlrtResList as it was.
	try {
	    AlertObserver alertObserver = new AlertObserver();
	    List<OrderingAlertRequest> ordAlrtReqList = Arrays
		    .asList(this.ordAlrtReq);
	    this.ordAlrtResList = alertObserver
		    .getActiveAlerts(ordAlrtReqList);

	    return ErrorCode.successCN;
	} catch (Exception e) {
	    IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,
		    "Exception occured in GetCustomerAlertService.executeImpl()");
	    IlSession.getSession().getMESSAGE_STACKVal().push(msg);
	    return ErrorCode.errorCN;
	}
    }

    @Override
    protected Object outputMapping() throws CihBaseException {
	// A fresh output is created on every call, so when there are no alerts the caller gets an
	// AlertOutput whose response array was never set.
	alertOutput = new AlertOutput();
	try {
	    if ((ordAlrtResList != null) && (!ordAlrtResList.isEmpty())) {
		List<CustomerAlertsResponse> custAlrtResList = new ArrayList<CustomerAlertsResponse>();
		Iterator itr = ordAlrtResList.iterator();
		while (itr.hasNext()) {
		    OrderingAlert ordAlrtObj = (OrderingAlert) itr.next();
		    CustomerAlertsResponse custAlrtResObj = new CustomerAlertsResponse();
		    custAlrtResObj.setAlertCodeX2(ordAlrtObj.getAlertCode());
		    // The response entity ID is taken from the alert's external reference ID, not from the
		    // requested entity ID.
		    custAlrtResObj.setEntityIDX2(ordAlrtObj.getExtRefId());
		    custAlrtResObj.setEntityTypeX2(ordAlrtObj.getEntityType());
		    // Only the alert's first parameter is returned, wrapped in a one-element array.
		    String params[] = { ordAlrtObj.getParam1() };
		    custAlrtResObj.setParamsX2(params);
		    custAlrtResList.add(custAlrtResObj);
		}
		CustomerAlertsResponse custAlrtResArr[] = (CustomerAlertsResponse[]) custAlrtResList
			.toArray(new CustomerAlertsResponse[0]);
		alertOutput.setCustomerAlertResponseX1(custAlrtResArr);
	    }
	    return alertOutput;
	} catch (Exception e) {
	    IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,
		    "Exception occured in GetCustomerAlertService.outputMapping()");
	    IlSession.getSession().getMESSAGE_STACKVal().push(msg);
	    return alertOutput;
	}
    }
}
