/*
 * Web service that changes the status of a subscriber's services. inputMapping validates the
 * request; on the first failed check it fills the shared responseFailure and attaches it to
 * output. executeImpl skips all work when output already holds a failure. Otherwise
 * performeExecuteImpl copies each CIH service action and its attribute details into OMS interface
 * objects and calls IVRServices.changeServiceStatus. It then copies either the returned failure or
 * the order and order-action IDs into output, and outputMapping hands that output back.
 */
package mellano.oms.affiliate.osact.changeservicestatus;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.AttributeDetails;
import mellano.oms.omsinterface.ChangeServiceStatusRequest;
import mellano.oms.omsinterface.ChangeServiceStatusResponse;
import mellano.oms.omsinterface.ServiceAction;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.ChangeServicesStatusRequest;
import com.mellano.cih.services.orderingactivities.lib.ChangeServicesStatusResponse;
import com.mellano.cih.services.orderingactivities.lib.ResponseFailure;

public class ChangeServiceStatusWebService extends CihStatelessServiceBase {

	private ChangeServicesStatusRequest input;
	private ChangeServicesStatusResponse output = new ChangeServicesStatusResponse();
	/**
	 * One ResponseFailure instance is reused by validation and execution; once it is attached to
	 * output, executeImpl treats the request as failed.
	 */
	ResponseFailure responseFailure = new ResponseFailure();

	/**
	 * The request is injected through this setter.
	 */
	public void setChangeServiceStatusRequest(ChangeServicesStatusRequest changeServicesStatusRequest) {
		this.input = changeServicesStatusRequest;
	}

	public ChangeServicesStatusResponse getChangeServiceStatusResponse() {
		return this.output;
	}

	public ChangeServicesStatusRequest getInput() {
		return input;
	}

	public void setInput(ChangeServicesStatusRequest input) {

	}

	@Override
	public ChangeServicesStatusResponse getOutput() {
		return output;
	}

	public void setOutput(ChangeServicesStatusResponse output) {
		this.output = output;
	}

	protected void inputMapping() throws CihBaseException {
		validateInput();
	}

	private void validateInput() {
		// subscriberId is read null-safely because the context check runs before the null-input
		// check.
		String subscriberId = (null == input) ? null : input.getSubscriberIdentifierX11();
		Context context = createContext();
		if (!validateContext(context, responseFailure)) {
			output.setResponseFailureX11(responseFailure);
		} else if (null == input) {
			createResponseFailure(ErrorCodesAndDescriptions.INPUT_VALIDATION_ERROR,
					new String[] { "ChangeServiceStatusRequest" }, responseFailure);
			output.setResponseFailureX11(responseFailure);
		} else if (!validateSubscriber(subscriberId, responseFailure)) {
			output.setResponseFailureX11(responseFailure);
		} else if (input.getServiceActionX11().length == 0) {
			createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING_FOR_SUBSCRIBER,
					new String[] { "Action", subscriberId }, responseFailure);
			output.setResponseFailureX11(responseFailure);
		}
	}

	/**
	 * Fills the failure from the given code's description, replacing each "%s%" placeholder in
	 * turn with the next non-null parameter. A template "A %s% B %s%" with {"X", "Y"} becomes "A X
	 * B Y". quoteReplacement makes "$" or "\" in a parameter literal. Placeholders left over,
	 * whether from a null list or a null parameter, are then removed.
	 */
	private static void createResponseFailure(final ErrorCodesAndDescriptions errorCodesAndDescriptions,
			final String[] descParameterList, final ResponseFailure responseFailure) {
		responseFailure.setErrorCodeX11(errorCodesAndDescriptions.getCode());
		String description = errorCodesAndDescriptions.getDescription();
		if (descParameterList != null) {
			for (String parameter : descParameterList) {
				if (null != parameter) {
					description = description.replaceFirst("%s%", java.util.regex.Matcher.quoteReplacement(parameter));
				}
			}
		}
		description = description.replaceAll("%s%", "");
		responseFailure.setErrorDescriptionX11(description);
	}

	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode status;
		// A failure recorded during inputMapping ends the call with errorCN, without contacting
		// IVRServices.
		if (null != output.getResponseFailureX11()) {
			status = ErrorCode.errorCN;
		} else {
			status = performeExecuteImpl();
		}
		return status;
	}

	protected ErrorCode performeExecuteImpl() {
		ErrorCode status = ErrorCode.errorCN;
		Context context = createContext();
		ChangeServiceStatusResponse response = new ChangeServiceStatusResponse();
		ChangeServiceStatusRequest parameter = new ChangeServiceStatusRequest();
		TypedCollection serviceActionList = new TypedList(ServiceAction.class);
		TypedCollection attributeDetailsList = new TypedList(AttributeDetails.class);
		AttributeDetails attributeDetails = new AttributeDetails();
		ServiceAction serviceAction = new ServiceAction();

		// This relies on validateInput having already rejected a null input and an empty action
		// array.
		com.mellano.cih.services.orderingactivities.lib.ServiceAction[] serviceActionOrg = input.getServiceActionX11();

		if (serviceActionOrg.length != 0) {
			for (int i = 0; i < serviceActionOrg.length; i++) {
				serviceAction = new ServiceAction();
				// Each action gets its own attribute list, so attributes from one action never
				// appear under another.
				attributeDetailsList = new TypedList(AttributeDetails.class);
				serviceAction.setserviceCaption(serviceActionOrg[i].getServiceCaptionX11());
				serviceAction.setserviceChangeAction(serviceActionOrg[i].getServiceChangeActionX11());

				com.mellano.cih.services.orderingactivities.lib.AttributeDetails[] attributeDetailsOrg = serviceActionOrg[i]
						.getAttributeDetailsX11();

				if (attributeDetailsOrg.length != 0) {
					for (int j = 0; j < attributeDetailsOrg.length; j++) {
						attributeDetails = new AttributeDetails();
						attributeDetails.setattributeName(attributeDetailsOrg[j].getAttributeNameX11());
						attributeDetails.setattributeValue(attributeDetailsOrg[j].getAttributeValueX11());
						attributeDetailsList.add(attributeDetails);
					}
				}
				serviceAction.setAttributeDetails(attributeDetailsList);
				serviceActionList.add(serviceAction);
			}
		}

		parameter.setsubscriberIdentifier(input.getSubscriberIdentifierX11());
		parameter.setServiceAction(serviceActionList);
		parameter.setreasonCode(input.getReasonCodeX11());
		response = IVRServices.getInstance().changeServiceStatus(parameter, context);

		// A returned failure has its code and description copied into the shared responseFailure.
		// Otherwise only the order ID and order-action ID are set on output.
		if (null != response.getResponseFailure()) {
			responseFailure.setErrorCodeX11(response.getResponseFailure().geterrorCode());
			responseFailure.setErrorDescriptionX11(response.getResponseFailure().geterrorDescription());
			output.setResponseFailureX11(responseFailure);
			status = ErrorCode.errorCN;
		} else {
			output.setOrderIDX11(response.getorderID());
			output.setOrderActionIDX11(response.getorderActionID());
			status = ErrorCode.successCN;
		}
		return status;
	}

	protected boolean validateContext(Context context, ResponseFailure responseFailure) {
		boolean result = true;
		if (null == context) {
			createResponseFailure(ErrorCodesAndDescriptions.INPUT_VALIDATION_ERROR, new String[] { "Context" },
					responseFailure);
			result = false;
		} else if (!IVRServices.getInstance().isTicketValid(context)) {
			createResponseFailure(ErrorCodesAndDescriptions.INVALID_TICKET, null, responseFailure);

			result = false;
		}
		return result;
	}

	protected boolean validateSubscriber(String subscriberId, ResponseFailure responseFailure) {
		boolean result = true;
		if (Utils.isNullOrEmpty(subscriberId)) {
			createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING,
					new String[] { "Subscriber ID" }, responseFailure);
			result = false;
		} else if (!isInputNumberValid(subscriberId, responseFailure)) {
			createResponseFailure(ErrorCodesAndDescriptions.INPUT_NUMBER_FORMAT_NOT_VALID,
					new String[] { subscriberId }, responseFailure);
			result = false;
		}
		return result;
	}

	/**
	 * Valid means Long.parseLong accepts the text. "12345" and "-12" pass, while "12a", "" and
	 * "99999999999999999999" (beyond the long range) fail and record a format error naming the
	 * value.
	 */
	public static boolean isInputNumberValid(final String number, ResponseFailure responseFailure) {
		boolean result = true;
		try {
			Long.parseLong(number);
		} catch (NumberFormatException e) {
			createResponseFailure(ErrorCodesAndDescriptions.INPUT_NUMBER_FORMAT_NOT_VALID, new String[] { number },
					responseFailure);
			result = false;
		}
		return result;
	}

	/**
	 * Called once during validation and once during execution, so each call builds its own Context
	 * from the same ordering context.
	 */
	protected Context createContext() {
		// retrieve inter-service context
		OrderingContext orderingContext = getOrderingContext();

		// initialize the response context according to the inter-service
		// context
		Context o_omsContext = new Context();

		o_omsContext.settokenID(orderingContext.getSecurityToken());
		o_omsContext.setsalesChannel(orderingContext.getSalesChannel().getValueAsString());

		return o_omsContext;
	}

	/**
	 * The same output object is returned in both outcomes, carrying either the failure or the
	 * order IDs.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		return output;
	}

}
