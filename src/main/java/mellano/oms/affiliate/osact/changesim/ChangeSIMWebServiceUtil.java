/*
 * Validates a SIM-change request before any order is built, and turns each failure into an
 * InvalidUsageException whose message has the form "code__description". validateMandatoryInput
 * runs the checks in a fixed order: missing fields, then the format of the new ICCID and the
 * MSISDN, then the new SIM resource from the OSS lookup, then the reason code and the SIM on the
 * product currently assigned to the MSISDN. Most failures go through
 * setResponseFailureAndThrowException, which fills the description's "%s%" placeholders with
 * createResponseFailure. getErrorCodeAndDescFromException splits such a message back into its code
 * and description. One shared instance is reached through getInstance.
 */
package mellano.oms.affiliate.osact.changesim;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osact.provideaod.ProvideAODWebServiceUtil;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.general.MassIVROrderUtils;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;
import com.mellano.cih.services.orderingactivities.lib.ChangeSimCardRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the common util methods for 
 * ChangeSim web-service
 *
 */
public class ChangeSIMWebServiceUtil {

	private static final Log log = LogManagerFactory.get().find(ChangeSIMWebServiceUtil.class);
	/**
	 * Singleton holder that createInstance fills on first use.
	 */
	private static ChangeSIMWebServiceUtil mInstance = null;
	/**
	 * Used with String.matches, which must match the whole string, so "1234" passes and "12a4"
	 * fails.
	 */
	private static final String regex = "[0-9]+";
	private static final String AVAILABLE = "AVAILABLE";
	/**
	 * Error code that createResponseFailure puts into every ResponseFailure it builds.
	 */
	private static final String ERRORCODE_ERROR = "1";

	/**
	 * The check here takes no lock; createInstance checks again under the class lock, so a caller
	 * that lost the race returns without building a second instance.
	 */
	public static ChangeSIMWebServiceUtil getInstance() {
		if (mInstance == null)
			createInstance();

		return mInstance;
	}

	private static synchronized void createInstance() {
		if (mInstance != null)
			return;
		mInstance = (ChangeSIMWebServiceUtil) Factory.CreateAnon(ChangeSIMWebServiceUtil.class);
	}
	
	/**
	 * Validates the mandatory inputs, their format, the new SIM resource and the current product.
	 * @param input
	 * @throws InvalidUsageException
	 * @throws ProblemOccurredException
	 */
	public void validateMandatoryInput(ChangeSimCardRequest input) throws InvalidUsageException, ProblemOccurredException {

		// A null request is reported as a business error instead of as a list of missing fields.
		if (input == null) {
			getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Input request is empty." });
			return;
		}

		// Missing fields must be checked first, because the later checks call methods on these
		// fields without null checks.
		String missing = retrieveMissingInputs(input);
		throwErrorIfMissingInput(missing);
		validateInputLength(input);
		validateResourceWithSRM(input.getIccidNewX11(), input.getImsiNewX11());
		validateInputForChangeSIM(input);
	}

	/**
	 *  Throws error if Mandatory Input is missing.
	 * @param missingInput
	 * @throws InvalidUsageException
	 */
	protected void throwErrorIfMissingInput(String missingInput) throws InvalidUsageException {
		// An empty string means nothing is missing; otherwise each name ends in a comma, so
		// "Channel,MSISDN," is reported as "Channel,MSISDN".
		if (!"".equals(missingInput)) {

			// The validation of last character is to delete the comma
			String missingInputEdit = missingInput.substring(0, missingInput.length() - 1);
			getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING,
					new String[] { missingInputEdit });
		}
	}

	/**
	 * Sets ResponseFailure parameters and throw InvalidUsage Exception
	 * @param errorCodesAndDescriptions
	 * @param description
	 * @throws InvalidUsageException
	 */
	public void setResponseFailureAndThrowException(ErrorCodesAndDescriptions errorCodesAndDescriptions,
			String[] description) throws InvalidUsageException {
		ResponseFailure responseFailure = createResponseFailure(errorCodesAndDescriptions, description);
		// The "__" separator is what getErrorCodeAndDescFromException splits on to recover the
		// code and the description.
		throw new InvalidUsageException(
				responseFailure.geterrorCode() + "__" + responseFailure.geterrorDescription());
	}

	/**
	 * CreateResponseFailure method to initialize the parameters of the <br>
	 *            description with error code and error description
	 * @param errorCodesAndDescriptions
	 * @param descParameterList
	 * @return responseFailure
	 */
	public ResponseFailure createResponseFailure(ErrorCodesAndDescriptions errorCodesAndDescriptions, String[] descParameterList) {
		ResponseFailure responseFailure;
		responseFailure = new ResponseFailure();
		responseFailure.seterrorCode(ERRORCODE_ERROR);
		// Each non-null parameter replaces the next "%s%" in turn, and quoteReplacement keeps any
		// $ or \ in it literal; a null parameter is skipped, so the following parameter takes that
		// slot.
		String description = errorCodesAndDescriptions.getDescription();
		if (descParameterList != null) {
			for (String parameter : descParameterList) {
				if (null != parameter) {
					description = description.replaceFirst("%s%", java.util.regex.Matcher.quoteReplacement(parameter));
				}
			}
		}
		// Removes the placeholders left unfilled; for example, "IMSI %s% not valid for %s%" with
		// {"123"} becomes "IMSI 123 not valid for ".
		description = description.replaceAll("%s%", "");
		responseFailure.seterrorDescription(description);
		return responseFailure;
	}

	/**
	 * getErrorCodeAndDescFromException method get error code from the <br>
	 *            description
	 * @param errorCode
	 * @param errorDesc
	 * @param message
	 */
	public void getErrorCodeAndDescFromException(StringHolder errorCode, StringHolder errorDesc, String message) {
		if (!UtilsImpl.getInstance().isEmpty(message)) {
			// Expects a message built by setResponseFailureAndThrowException: the part before "__"
			// is the code and the part after it is the description.
			String[] response = message.split("__");
			errorCode.value = (response[0]);
			errorDesc.value = (response[1]);
		} else {
			getErrorCodeAndDescForProcessingError(errorCode, errorDesc, message);
		}
	}

	/**
	 * Builds a TECHNICAL_ERROR result; an empty message leaves the placeholders to be stripped,
	 * and otherwise the message fills the first one.
	 */
	public void getErrorCodeAndDescForProcessingError(StringHolder errorCode, StringHolder errorDesc, String message) {
		ResponseFailure responseFailure = createResponseFailure(ErrorCodesAndDescriptions.TECHNICAL_ERROR,
				UtilsImpl.getInstance().isEmpty(message) ? null : new String[] { message });
		errorCode.value = (responseFailure.geterrorCode());
		errorDesc.value = (responseFailure.geterrorDescription());
	}

	/**
	 * Collects the names of the missing mandatory inputs, each followed by a comma.
	 * @param input
	 * @return
	 */
	protected String retrieveMissingInputs(ChangeSimCardRequest input) {

		// The order of the appends sets the order of the names in the error text.
		StringBuilder missingInputs = new StringBuilder(100);

		if (UtilsImpl.getInstance().isEmpty(input.getChannelX11())) {
			missingInputs = missingInputs.append("Channel,");
		}
		if (UtilsImpl.getInstance().isEmpty(input.getIccidNewX11())) {
			missingInputs = missingInputs.append("ICCID New,");
		}
		if (UtilsImpl.getInstance().isEmpty(input.getIccidOldX11())) {
			missingInputs = missingInputs.append("ICCID Old,");
		}
		if (UtilsImpl.getInstance().isEmpty(input.getImsiNewX11())) {
			missingInputs = missingInputs.append("IMSI New,");
		}
		if (UtilsImpl.getInstance().isEmpty(input.getImsiOldX11())) {
			missingInputs = missingInputs.append("IMSI Old,");
		}
		if (UtilsImpl.getInstance().isEmpty(input.getMsisdnX11())) {
			missingInputs = missingInputs.append("MSISDN,");
		}
		return missingInputs.toString();
	}

	/**
	 * Validates length and characters of the new ICCID and the MSISDN.
	 * @param input
	 * @throws InvalidUsageException 
	 */
	protected void validateInputLength(ChangeSimCardRequest input) throws InvalidUsageException {

		// The new ICCID must have 19 or 20 digits and the MSISDN exactly 11 digits; length is
		// checked before characters for each field, and failures are raised through
		// ProvideAODWebServiceUtil's helper.
		if ((input.getIccidNewX11().length() < 19) || (input.getIccidNewX11().length() > 20)) {
			ProvideAODWebServiceUtil.getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_LENGTH, null);
		}
		if (!input.getIccidNewX11().matches(regex)) {
			ProvideAODWebServiceUtil.getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_CHARS, null);
		}
		if ((input.getMsisdnX11().length() != 11)) {
			ProvideAODWebServiceUtil.getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_LENGTH, null);
		}
		if (!input.getMsisdnX11().matches(regex)) {
			ProvideAODWebServiceUtil.getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_CHARS, null);
		}

	}
	
	/**
	 * Looks up the SIM resource by the new ICCID and checks the first result: its status must be
	 * AVAILABLE, though a null status passes, and its IMSI must equal the new IMSI from the
	 * request.
	 */
	protected void validateResourceWithSRM(String newIccid, String newimsi)
			throws ProblemOccurredException, InvalidUsageException {
		String resourceStatus = null;
		// The criteria object is passed as created, so the resource is selected by its type and
		// ICCID value.
		SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
		DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
		List<DispResource> outputList = new ArrayList<DispResource>();
		dispResource.setexternalType("SIM");
		dispResource.setvalueVal(newIccid);
		ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance()).getResourceDetails(null, criteria, dispResource,
				outputList);
		if (status == ErrorCode.successCN) {
			DispResourceImpl outputResource = (DispResourceImpl) outputList.get(0);
			resourceStatus = outputResource.getstatus();
			if (null != resourceStatus && !resourceStatus.equals(AVAILABLE)) {
				getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_INVALID,
						new String[] { newIccid });
			}
			if (!outputResource.getm_simImsi().equals(newimsi)) {
				getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.IMSI_NOT_VALID,
						new String[] { newimsi, newIccid });
			}
		} else {
			// A lookup that does not return success is raised through MassIVROrderUtils with the
			// numeric code shown, not as an InvalidUsageException built here.
			MassIVROrderUtils.getInstance().throwException(4005215, null,
					"Resources were not retrieved from Subscriber Resource Manager");
		}
	}

	/**
	 * The reason code is optional, but if present it must be CHCSIM; the MSISDN must resolve to a
	 * product, and the old ICCID and IMSI must match the SIM_CARD sub-component of that product's
	 * current item.
	 */
	protected void validateInputForChangeSIM(ChangeSimCardRequest input) throws InvalidUsageException {

		try {
			if (Utils.isNotEmpty(input.getReasonCodeX11()) && !input.getReasonCodeX11().equals("CHCSIM")) {
				getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.INPUT_FORMAT_INVALID,
						new String[] { "The Reason code should be CHCSIM, " + input.getReasonCodeX11() });
			}
			
			String apID = UtilsImpl.fetchApIDAccordingToServiceID(input.getMsisdnX11());
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			// An empty product ID means the MSISDN has no product.
			if (!Utils.isNotEmpty(apID)) {
				getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.NO_PRODUCT_FOUND,
						new String[] { input.getMsisdnX11() });
			}

			ApItem apItem = ApController.getCurrentlyAssignedItem(apID, oStatus);

			ApItem simItem = null;

			// A failed status or a missing item is reported as a technical error.
			if (oStatus.value == ErrorCode.successCN && apItem != null) {
				simItem = (ApItem) ((ApTechImpl) apItem.getMainItem())
						.getSubComponentWithCaption("SIM_CARD");
				// An item that is not the last version has a pending order, which is reported with
				// its order unit ID and the current ICCID.
				if (!apItem.isLastVersion()) {
					getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS,
							new String[] { apItem.getOrderAction().getOrderUnitIdVal(),
									simItem.getItemAttribute("ICCID").getValueAsString() });
				}
				if (!input.getIccidOldX11().equals(simItem.getItemAttribute("ICCID").getValueAsString())) {
					getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.REQUEST_NOT_VALID,
							new String[] { "ICCID " + input.getIccidOldX11(), input.getMsisdnX11() });
				}
				if (!input.getImsiOldX11().equals(simItem.getItemAttribute("IMSI_ATT").getValueAsString())) {
					getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.REQUEST_NOT_VALID,
							new String[] { "IMSI  " + input.getImsiOldX11(), input.getMsisdnX11() });
				}
			} else {
				getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.TECHNICAL_ERROR,
						new String[] { "Error Occured to fetch APItem" });
			}
		} catch (SQLException e) {
			log.error("error", e);
			getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.TECHNICAL_ERROR,
					new String[] { e.getMessage() });
		}
	}

	/**
	 * Returns true only for the IVR channel code, the CH action type code and the exact reason
	 * "CHCSIM"; a null reasonCode gives false because the comparison is made on the literal.
	 */
	public boolean isIVRChangeSIM(String salesChannel, String actionType, String reasonCode) {
		boolean isIVRProvideOrIVRPortIn = false;

		if ((SalesChannelImplTP.IVR.getCode().equals(salesChannel) && (ActionTypeTPImpl.CH.getCode().equals(actionType)) && ("CHCSIM").equals(reasonCode))) {
			isIVRProvideOrIVRPortIn = true;
		}
		return isIVRProvideOrIVRPortIn;
	}
}
