/*
 * Validates a SIM lookup request and records every outcome on a response object it owns.
 * validateMandatoryParameters creates a new response on each call, checks the initiator system id,
 * then the user id, then the ICCID, and returns that response. Later createErrorResponse calls
 * from the service write into the same object, so validateMandatoryParameters must run first.
 * Failures are reported as status, code, description and stack trace fields instead of exceptions,
 * with descriptions built from parameterised templates.
 */
package mellano.oms.affiliate.osact.retrievesimdetails;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.MessageStack;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.services.cust.retrieveSIMDetail.RetrieveSIMRequest;
import com.mellano.services.cust.retrieveSIMDetail.RetrieveSIMResponse;

public class RetrieveSIMDetailsUtils {

	private static final Log log = LogManagerFactory.get().find(RetrieveSIMDetailsUtils.class);
	protected RetrieveSIMResponse retrieveSIMResponse;

	public RetrieveSIMResponse validateMandatoryParameters(ApplicationContext applicationContext, OrderingContext orderingContext,
			RetrieveSIMRequest retrieveSIMRequest) {

		retrieveSIMResponse = new RetrieveSIMResponse();
		log.info("Entered into method validateMandatoryParameters in RetrieveSIMDetailsUtils");

		try {
			// Checks stop at the first missing value and return early; a null orderingContext
			// throws on the next check and is caught below as INTERNAL_ERRORS.
			if (applicationContext == null || Utils.isNullOrEmpty(applicationContext.getInitiatorSystemId())) {
				createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
						new String[] { "InitiatorSystemId" }, "FAILURE", null);
				return retrieveSIMResponse;
			} else if (Utils.isNullOrEmpty(orderingContext.getUserID())) {
				createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
						new String[] { " UserID " }, "FAILURE", null);
				return retrieveSIMResponse;
			}

			// A null request records no error, so the response comes back with no error code.
			if (null != retrieveSIMRequest) {
				// Its ErrorCode result is not used here; the outcome reaches the caller only
				// through the response fields it writes.
				validateRequest(retrieveSIMRequest);
			}

		} catch (Exception e) {
		
			createErrorResponse(ErrorCodesAndDescriptions.INTERNAL_ERRORS, null, "FAILURE", null);
		}

		return retrieveSIMResponse;
	}

	private ErrorCode validateRequest(RetrieveSIMRequest retrieveSIMRequest) {

		ErrorCode status = ErrorCode.successCN;
		String mIccid = null;

		mIccid = retrieveSIMRequest.getIccidX11();

		if (UtilsImpl.getInstance().isEmpty(mIccid)) {

			createErrorResponse(ErrorCodesAndDescriptions.MANDATORY_INPUT_MISSING, new String[] { " ICCID " }, "FAILURE",
					null);
			status = ErrorCode.errorCN;
		}
		// The format check runs only when the ICCID is present, so simValidation never gets a null
		// or empty value.
		if (status == ErrorCode.successCN) {
			status = simValidation(mIccid);
		}
		return status;
	}

	private ErrorCode simValidation(String iccid) {

		ErrorCode status = ErrorCode.successCN;
		// Accepts 19 or 20 characters that Utils.isNumber also accepts; an 18-digit ICCID fails
		// with INVALID_INPUT_SOM.
		if (iccid.length() < 19 || iccid.length() > 20 || !Utils.isNumber(iccid)) {

			createErrorResponse(ErrorCodesAndDescriptions.INVALID_INPUT_SOM, new String[] { "ICCID" }, "FAILURE", null);
			status = ErrorCode.errorCN;
		}
		return status;
	}

	protected String returnStackTrace() {

		String exceptionMessage = null;
        MessageStack msgStack = IlSession.getSession().getMessageStack();
		if (msgStack != null) {
			// pop removes the message, so each call reads the next one on the stack; null is
			// returned if there is no stack, no message or no text.
			IlMessage msg = (IlMessage) msgStack.pop();
			if (msg != null) {
				if (!Utils.isNullOrEmpty(msg.getMsgText())) {
					// Keep at most the first 500 characters of the message
					exceptionMessage = msg.getMsgText().substring(0, Math.min(500, msg.getMsgText().length()));
				}
			}
		}
		return exceptionMessage;
	}
	

	protected void createErrorResponse(ErrorCodesAndDescriptions codesAndDescriptions, String[] descParameterList,
			String status, String errorStackTrace) {
		// Each call overwrites all four fields, so the last error written wins; the field is null
		// until validateMandatoryParameters has run.
		retrieveSIMResponse.setStatusX11(status);
		retrieveSIMResponse.setErrorCodeX11(codesAndDescriptions.getCode());
		retrieveSIMResponse.setErrorDescriptionX11(populateErrorDescription(codesAndDescriptions, descParameterList));
		retrieveSIMResponse.setErrorStackTraceX11(errorStackTrace);
	}

	protected String populateErrorDescription(ErrorCodesAndDescriptions codesAndDescriptions,
			String[] descParameterList) {

		String description = codesAndDescriptions.getDescription();

		// Fill the "%s%" placeholders in order, then drop any left over
		if (descParameterList != null) {
			// Parameters beyond the number of placeholders change nothing, as replaceFirst then
			// finds no match.
			for (String parameter : descParameterList) {
				// The parameter is quoted as replacement text, so any "$" or "\" in it is copied.
				// With parameters {"X"}, "A %s% B %s%" becomes "A X B ".
				description = description.replaceFirst("%s%", java.util.regex.Matcher.quoteReplacement(parameter));
			}
		}

		// "%s%" holds no regex metacharacters, so it matches literally; with null parameters every
		// placeholder is removed.
		description = description.replaceAll("%s%", "");

		return description;
	}

}
