/*
 * Extends the base mass pre-processor with two checks. Reason-code validation runs under the sales
 * channel taken from the request details, and the session's previous channel is restored
 * afterwards. Optional-configuration validation runs only after the base checks pass, and rejects
 * any property whose name starts with "F&F_Number" and whose value fails the configured mask. The
 * validation methods return null on success and a MassResult error on the first failure, so no
 * later item or property is examined once one fails.
 */
package mellano.oms.cust.mass;

import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.mass.MassPreProcessorBase;
import mellano.oms.mass.MassResult;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.omsinterface.ResponseFailure;

/*Implementation of the MassPreProcessorBase*/
public class MassPreProcessorImpl extends MassPreProcessorBase
{

    @Override
	protected MassResult validateReasonCode()
    {
        // The current channel is captured before any override so the finally block can put it
        // back.
        IlSession currentSession = IlSession.getSession();
        String salesChannel = currentSession.getSalesChannel();
        try
        {
            // The session channel is replaced only when the request details carry a non-empty
            // channel; otherwise the base validation sees the session's own channel.
            if(Utils.isNotEmpty(getDetails().getSalesChannelX1())){
                IlSession.getSession().setsalesChannel(getDetails().getSalesChannelX1());
            }
        	return super.validateReasonCode();
        }
        finally
        {
            // This runs even if the base validation throws, so the request's channel never leaks
            // into later work on the same session.
            IlSession.getSession().setsalesChannel(salesChannel);
        }

    }
    
    @Override
    protected MassResult validateOptionalConfigurationItem() {
    	// Validate resources
    	MassResult massResult =  super.validateOptionalConfigurationItem();
    	
    	// The F&F checks run only when the base resource validation produced no error; an existing
    	// base error is returned unchanged.
    	if (UtilsImpl.getInstance().isNullObject(massResult)) {
    		//Validate Configuration items and Configuration Properties
    		massResult = performValidationForConfigurationItem();
    		if (null != massResult) {
    			return massResult;
    		}
    	}
    	
    	return massResult;
    }
    
    /**
     * This method checks the F&F numbers of the optional configuration items
     * for validity against the configured mask
     * @return the first validation error, or null if all are valid
     * @see MassResult
     */
	protected MassResult performValidationForConfigurationItem() {
		MassResult massResult = null;
		
		// A null array means no configuration items, so the result stays null (valid).
		OptionalConfigurationItem[] optionalConfigurationItemChanges = getDetails().getOptionalConfigurationItemX1();
		
		if (null != optionalConfigurationItemChanges) {
			for (OptionalConfigurationItem optionalConfigurationItem: optionalConfigurationItemChanges) {
				
				massResult = isConfigurationChangeValid(optionalConfigurationItem);
				if (null != massResult) {
					return massResult;
				}
			}
		}
		
		return massResult;
	}

	/**
	 * This method applies the actual validation to F&F attributes
	 * @param optionalConfigurationItem
	 * @return the validation error, or null if valid
	 */
	protected MassResult isConfigurationChangeValid(OptionalConfigurationItem optionalConfigurationItem) {
		MassResult massResult = null;
		
		OptionalConfigurationProperty[] optionalConfigurationProperties = optionalConfigurationItem.getOptionalConfigurationPropertyX1();
		if (null != optionalConfigurationProperties) {
			for (OptionalConfigurationProperty optionalConfigurationProperty: optionalConfigurationProperties) {
				if (isInvalidFnFNumber(optionalConfigurationProperty)) {
					ResponseFailure responseFailure = new ResponseFailure();
					// The rejected value is passed as the message argument, and the filled-in
					// description becomes the error text of the returned result.
					IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_FNF_NUMBER_IS_NOT_VALID, new String[] { optionalConfigurationProperty.getPropertyValueX1()}, responseFailure);   
			        massResult = createError(responseFailure.geterrorDescription());
			        return massResult;
				}
			}
		}
		
		return massResult;
	}
	
	protected boolean isFnFAttribute(String propertyName) {
		return propertyName.startsWith("F&F_Number");
	}
    
	protected boolean isInvalidFnFNumber(OptionalConfigurationProperty optionalConfigurationProperty) {
		boolean isFnFAttribute = isFnFAttribute(optionalConfigurationProperty.getPropertyNameX1());
		boolean isFnFValueValid = false;
		// Only F&F properties are checked against the mask; any other property, such as one named
		// "Color", is never invalid here whatever its value.
		if (isFnFAttribute) {
			isFnFValueValid = EPCDependentServices.getInstance().isValidFnFNumberAsPerConfigItemMask(optionalConfigurationProperty.getPropertyValueX1());
		}
		
		return isFnFAttribute && !isFnFValueValid;
	}
}
