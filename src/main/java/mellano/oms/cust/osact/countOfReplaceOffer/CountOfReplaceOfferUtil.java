/*
 * Validates replace-offer requests, builds error codes and descriptions, and forwards the
 * replacement count lookup to the JDBC bridge. Errors travel as an InvalidUsageException whose
 * message is the error code and description joined by "__"; getErrorCodeAndDescFromException
 * splits that message back into the two holders the service writes to its output. Descriptions
 * come from ErrorCodesAndDescriptions templates whose "%s%" placeholders are filled from a
 * parameter list.
 */
package mellano.oms.cust.osact.countOfReplaceOffer;

import mellano.epi.ide.reflect.StringHolder;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.Factory;
import mellano.oms.omsinterface.ResponseFailure;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.CountOfReplaceOfferInput;

public class CountOfReplaceOfferUtil {
	
	private static CountOfReplaceOfferUtil msInstance = null;
	private static final String MSISDN_STRING = "MSISDN";
	private static final String SOURCE_OFFER = "SourceOffer";
	private static final String TARGET_OFFER = "TargetOffer";
	private static final String CUSTOMER_ID = "CustomerID";
	private static final String FREE_REPLACEMENTS_ALLOWED = "FreeReplacementsAllowed";
	
	private static final String ERROR_MESSAGE = "Input Request is Empty";
	
	/**
	 * Singleton accessor method.
	 * 
	 * @pre None
	 * @post None
	 * @return CountOfReplaceOfferUtil's singleton instance.
	 */
	public static CountOfReplaceOfferUtil getInstance() 
	{

		// Unsynchronized first check; the synchronized createInstance() checks again so only one
		// instance is stored.
		if (msInstance == null) 
		{
			createInstance();
		}
		return msInstance;
	} 
	
	/**
	 * createInstance is used to synchronize the access to instance of the CountOfReplaceOfferUtil
	 * @pre none
	 * @post instance of the CountOfReplaceOfferUtil is available
	 */
	private synchronized static void createInstance()
	{
		if (msInstance != null) 
		{
			return;
		}
		
		// The instance is built through the framework factory, not by calling the constructor.
		msInstance = (CountOfReplaceOfferUtil) Factory
		.CreateAnon(CountOfReplaceOfferUtil.class);
	}
	
	public void validateMandatoryInputs(CountOfReplaceOfferInput input) throws InvalidUsageException
	{
		if ((null == input)) 
		{
			  // This call always throws, so the missing-input checks below never see a null input.
			  setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,new String[]{ERROR_MESSAGE});
		}
		
		String missingParameters = retrieveMissingInputs(input);
		throwErrorIfMissingInputs(missingParameters);
	}
	
	protected String retrieveMissingInputs(CountOfReplaceOfferInput input)
	{
		String MSISDN = input.getMSISDNX11();
		String sourceOffer = input.getSourceOfferX11();
		String targetOffer = input.getTargetOfferX11();
		String customerId = input.getCustomerIDX11();
		int freeReplacementsAllowed = input.getFreeReplacementsAllowedX11();
		
		// Each empty field adds its name and a comma, for example empty MSISDN and TargetOffer
		// give "MSISDN,TargetOffer,".
		StringBuilder missingMandatoryparameterIs = new StringBuilder(100);
		
		if (UtilsImpl.getInstance().isEmpty(MSISDN)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append(MSISDN_STRING + ",");
		}
		if (UtilsImpl.getInstance().isEmpty(sourceOffer)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append(SOURCE_OFFER + ",");
		}
		if (UtilsImpl.getInstance().isEmpty(targetOffer)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append(TARGET_OFFER + ",");
		}
		if (UtilsImpl.getInstance().isEmpty(customerId)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append(CUSTOMER_ID + ",");
		}
		// A zero allowance counts as missing, so a request allowing zero free replacements fails
		// validation.
		if (freeReplacementsAllowed == 0) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append(FREE_REPLACEMENTS_ALLOWED + ",");
		}
		return missingMandatoryparameterIs.toString();
	}
	
	
	public void setResponseFailureAndThrowException(ErrorCodesAndDescriptions errorCodesAndDescriptions,String[] description)
	throws InvalidUsageException {
		ResponseFailure responseFailure = createResponseFailure(errorCodesAndDescriptions, description);
		// Code and description are joined with "__" so getErrorCodeAndDescFromException can split
		// them apart again.
		throw new InvalidUsageException(responseFailure
				.geterrorCode()
				+ "__" + responseFailure.geterrorDescription());

    }
	
	protected void throwErrorIfMissingInputs(String missingParameters) throws InvalidUsageException
	{
		if (!("".equals(missingParameters))) {
			// Drops the trailing comma, turning "MSISDN,TargetOffer," into "MSISDN,TargetOffer"
			// before it fills the description.
			missingParameters = missingParameters.substring(0, missingParameters
					.length() - 1);

			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING , new String[]{missingParameters});
		}
	}

	public ResponseFailure createResponseFailure(ErrorCodesAndDescriptions errorCodesAndDescriptions,
			String[] descParameterList) {
		
		ResponseFailure responseFailure = new ResponseFailure();
		responseFailure.seterrorCode(errorCodesAndDescriptions.getCode());
		String description = (errorCodesAndDescriptions.getDescription());	
		// Each non-null parameter fills the next "%s%" in order, and null entries leave their
		// placeholder for a later parameter. Placeholders still left are then removed, so a
		// template with two placeholders and one parameter keeps only the first filled.
		if(descParameterList != null) {
			for(String parameter : descParameterList) {
				if(null != parameter)
					{
						description = description.replaceFirst("%s%", parameter);
					}
			  }
		}
		description = description.replaceAll("%s%", "");
		responseFailure.seterrorDescription(description);
		return responseFailure;
	}

	public void getErrorCodeAndDescFromException(StringHolder errorCode, StringHolder errorDesc, String message) {
		if(!UtilsImpl.getInstance().isEmpty(message))
		{
			// The first segment becomes the code and the second the description.
			String[] response = message.split("__");
			errorCode.value = response[0];
			errorDesc.value = response[1];
		}
		else
		{
			// An empty message falls back to the internal error with no parameter.
			getErrorCodeAndDescForProcessingError(errorCode,errorDesc,message);
		}
		
	}
	
	public void getErrorCodeAndDescForProcessingError(StringHolder errorCode,
			StringHolder errorDesc, String message) 
	{
		// The message fills the internal-error template only when non-empty; otherwise every
		// placeholder is stripped.
		ResponseFailure responseFailure = createResponseFailure(ErrorCodesAndDescriptions.INTERNAL_ERROR,
						(UtilsImpl.getInstance().isEmpty(message)) ? null:new String[]{message});
		errorCode.value =responseFailure.geterrorCode();
		errorDesc.value = responseFailure.geterrorDescription();
	}

	public int getCountOfReplaceOfferFromDB(String MSISDN,
			String targetOffer)
	{
		return JdbcBridgeImpl.getCountOfReplaceOffer(MSISDN,targetOffer);
	}
	
}
