/*
 * Checks an asynchronous AAM response in a fixed order and returns the first failure as an INVALID
 * status with a message, or VALID when every check passes. The response must be an
 * AamAsynchResponse. Outside simulator mode, its security token is also checked through
 * validateTicket. After that the order id and the status must be non-empty, a CS or CU status
 * needs a provisioning date, and a CE status needs at least one message.
 */
package mellano.oms.phd.aamintegration.ejb;

import mellano.oms.connector.UamsWrapper;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfigurationInitializer;
import mellano.oms.phd.aamintegration.utils.AamValidResponseStatuses;
import mellano.oms.phd.infra.AsynchResponseValidator;

import com.mellano.services.servicedomain.AamAsynchResponse;
import com.mellano.services.servicedomain.OrderResponseType;

import java.io.Serializable;

/**
 * Validates messages received from AAM. The class applies basic generic
 * validations according to data model.
 */
public class AamAsynchResponseValidator implements AsynchResponseValidator {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * mellano.oms.phd.infra.AsynchResponseValidator#validate(java.io.Serializable
	 * )
	 */
	@Override
	public ValidationStatus validate(Serializable response) {
		// Holds a single failure text, since each check appends to it and then returns at once.
		StringBuffer msg = new StringBuffer();
		if (!(response instanceof AamAsynchResponse)) {
			msg.append("Response message is not the right type but ").append(response.getClass().getName());
			return new ValidationStatus(ValidationStatus.Status.INVALID,
					msg.toString());
		}
		AamAsynchResponse resp = (AamAsynchResponse)response;
		// UAMS Ticket
		if (!AAMMappingConfigurationInitializer.getisAAMSimulatorMode()) {
			// The ticket is checked only when simulator mode is off; in simulator mode any token
			// passes.
			if (!validateTicket(resp)) {
				return new ValidationStatus(ValidationStatus.Status.INVALID,"Invalid UAMS ticket!");
			}
		}
		
		// OrderResponseX1 Validations:
		// OrderIdX1
		OrderResponseType orderResp = resp.getOrderResponseX1();
		// An empty order id is rejected the same way as a null one.
		if (orderResp.getOrderIdX1() == null || orderResp.getOrderIdX1().isEmpty()) {
			msg.append("Order ID is null");
			return new ValidationStatus(ValidationStatus.Status.INVALID,msg.toString());
		}
		// Response Status
		if (orderResp.getStatusX1() == null || orderResp.getStatusX1().isEmpty()) {
			msg.append("No Provisioning Status received!");
			return new ValidationStatus(ValidationStatus.Status.INVALID,msg.toString());
		}
		// The date and message checks below depend on this status code; any other code skips both
		// of them.
		String responseStatus = orderResp.getStatusX1();
		// Provisioning Date
		if ((responseStatus.equals(AamValidResponseStatuses.CS.toString()) || responseStatus
				.equals(AamValidResponseStatuses.CU.toString())) && orderResp.getProvisioningDateX1() == null) {
			msg.append("No Provisioning Date received in case of Success status!");
			return new ValidationStatus(ValidationStatus.Status.INVALID,msg.toString());
		}
		// Problem Description in case of Error Status
		if (responseStatus.equals(AamValidResponseStatuses.CE.toString())
				&& (orderResp.getMessagesX1() == null || orderResp.getMessagesX1().length == 0)) {

			// A null messages array and an empty one both fail. For example, status CE with no
			// messages yields "No problem description received in case of status CE".
			msg.append("No problem description received in case of status ").append(responseStatus);
			return new ValidationStatus(ValidationStatus.Status.INVALID,msg.toString());
		}

		// A VALID status carries no message.
		return new ValidationStatus(ValidationStatus.Status.VALID, null);
	}

	/**
	 * Validate the UAMS Ticket if not valid then invalidate the AAM response
	 * @param resp
	 * @return true if valid ticket else false
	 */
	public boolean validateTicket(AamAsynchResponse resp) {
		// Passes the response's security token to UamsWrapper, and its result decides the INVALID
		// branch in validate.
		return UamsWrapper.isTicketValid(resp.getSecurityTokenX1());
	}

	
}
