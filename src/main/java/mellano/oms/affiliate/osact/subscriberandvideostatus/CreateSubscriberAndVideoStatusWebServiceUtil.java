/*
 * Holds the rejection message texts used by the web service, a lazily created shared instance, and
 * checks for the mandatory request fields. validateMandatoryInputs records at most one problem as
 * "Error - " plus a message in the response's reject field. throwErrorIfMissingInputs passes a
 * list of missing parameters to the wireless provide utility, which fails the response.
 */
package mellano.oms.affiliate.osact.subscriberandvideostatus;

import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GetServiceForEqpRequest;
import com.mellano.cih.services.orderingactivities.lib.GetServiceForEqpResponse;

public class CreateSubscriberAndVideoStatusWebServiceUtil {
	private static CreateSubscriberAndVideoStatusWebServiceUtil m_Instance = null;

	private static CreateWirelessProvideWebServiceUtil createWirelessProvideWebServiceUtil = CreateWirelessProvideWebServiceUtil
			.getInstance();

	private final static String ERROR = "Error - ";
	public static String NO_SERIAL_NUM_FOUND =
			"No Main Item associated with given Equipment Serial Number. "
					+ "Please enter correct serial number";
	public static String OTHER_PRODUCT_SERIAL_NUMER =
			"The entered Serial number is not associated to TV. "
					+ "Please enter correct serial number";
	public static String WRONG_SERVICE_ID =
			"The Service ID provided in input does not match with the main "
					+ "item of Equipment serial number of Assigned Product ";

	/**
	 * Checks without locking first and takes the synchronized path only while the instance is
	 * still null.
	 */
	public static CreateSubscriberAndVideoStatusWebServiceUtil getInstance() {
		if (m_Instance == null) {
			createInstance();
		}
		return m_Instance;
	}

	/**
	 * Checks again under the class lock so that two callers who both saw null create only one
	 * instance.
	 */
	private static synchronized void createInstance() {
		if (m_Instance != null) {
			return;
		}

		m_Instance = (CreateSubscriberAndVideoStatusWebServiceUtil) Factory
				.CreateAnon(CreateSubscriberAndVideoStatusWebServiceUtil.class);
	}

	/**
	 * Checks run in order (request, serial number, service type), and only the first missing item
	 * is recorded. For example, a request with no serial number gets the reject text "Error -
	 * Equipment Serial Number is Empty".
	 */
	public void validateMandatoryInputs(GetServiceForEqpRequest input,
			GetServiceForEqpResponse output) throws InvalidUsageException {
		if (null == input) {
			output.setRejectX11(ERROR);
			output.setRejectX11(output.getRejectX11()
					.concat("Input Request is Empty"));
			return;
		} else if (Utils.isNullOrEmpty(input.getEquipmentSerialNumberX11())) {
			output.setRejectX11(ERROR);
			output.setRejectX11(output.getRejectX11().concat("Equipment Serial"
					+ " Number is Empty"));
		} else if (Utils.isNullOrEmpty(input.getServiceTypeX11())) {
			output.setRejectX11(ERROR);
			output.setRejectX11(output.getRejectX11().concat("Service Type"
					+ " Field is Empty"));
		}
	}

	protected void throwErrorIfMissingInputs(String missingParameters)
			throws InvalidUsageException {

		// An empty list means nothing is missing. Otherwise the last character is dropped before
		// the list is passed on, so "a,b," becomes "a,b".
		if (!"".equals(missingParameters)) {
			missingParameters = missingParameters.substring(0,
					missingParameters.length() - 1);
			createWirelessProvideWebServiceUtil
					.setResponseFailureAndThrowException(
							ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
							new String[] {missingParameters});
		}
	}
}
