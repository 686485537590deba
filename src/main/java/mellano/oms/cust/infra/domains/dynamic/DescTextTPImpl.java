/*
 * Gives named handles to description-text entries of the inherited DescText domain. Each constant
 * is resolved once, at class initialization, by passing its code to findByCode on the def
 * inherited from DescTextTP, which Java initializes first. Most codes start with
 * ACTIVITY_DISP_NAME_ or ACTIVITY_DESCRIPTION_, and getValueClass reports DescText as the value
 * class.
 */
package mellano.oms.cust.infra.domains.dynamic;

import mellano.oms.infra.domains.dynamic.DescTextTP;

/**
 * 
 * Customer-specific description text values of the DescText domain.
 * 
 */
public class DescTextTPImpl extends DescTextTP 
{
	/**
	 * This code matches its field name exactly and has neither of the ACTIVITY_ prefixes used by
	 * the other entries.
	 */
	public static final DescText TechnicianCancelNotification = (DescText) def.findByCode("TechnicianCancelNotification");
	public static final DescText ACTIVITY_DISP_NAME_ConfirmEquipmentReturn = (DescText) def.findByCode("ACTIVITY_DISP_NAME_ConfirmEquipmentReturn");
	/**
	 * This field's name differs from the code it looks up: the field ends in NB, while the code
	 * ends in NotifyBilling.
	 */
	public static final DescText ACTIVITY_DISP_NAME_NB = (DescText) def.findByCode("ACTIVITY_DISP_NAME_NotifyBilling");
	
	/**
	 * Display names and descriptions pair only through the shared activity suffix. OrderSummary
	 * and UpdateOrderActionAttributes appear here only as descriptions.
	 */
	public static final DescText ACTIVITY_DESCRIPTION_OrderSummary = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_OrderSummary");
	public static final DescText ACTIVITY_DESCRIPTION_UpdateOrderActionAttributes =	 (DescText) def.findByCode("ACTIVITY_DESCRIPTION_UpdateOrderActionAttributes");
    public static final DescText ACTIVITY_DISP_NAME_ProductConnections	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_ProductConnections");
    
    public static final DescText ACTIVITY_DISP_NAME_NegotiateFulfillmentOptionsAndReturnMethods	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_NegotiateFulfillmentOptionsAndReturnMethods");
   
    public static final DescText ACTIVITY_DISP_NAME_CheckCustomerCredit	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_CheckCustomerCredit");
    /**
     * The plain credit check and the ForAMSS credit check are separate entries, each with its own
     * display name here and its own description further down.
     */
    public static final DescText ACTIVITY_DISP_NAME_CheckCustomerCreditForAMSS	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_CheckCustomerCreditForAMSS");
   
    public static final DescText ACTIVITY_DISP_NAME_HandleARPayment	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_HandleARPayment");
   
    public static final DescText ACTIVITY_DISP_NAME_HandleFutureRequest	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_HandleFutureRequest");
    public static final DescText ACTIVITY_DISP_NAME_HandleProvisioningResponse	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_HandleProvisioningResponse");
    
    public static final DescText ACTIVITY_DISP_NAME_RequestOrderProvisioning	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_RequestOrderProvisioning");
  
    public static final DescText ACTIVITY_DISP_NAME_SubmitOrderActivity	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_SubmitOrderActivity");
  
    public static final DescText ACTIVITY_DISP_NAME_HandleCustomerProfileImpl	 = (DescText) def.findByCode("ACTIVITY_DISP_NAME_HandleCustomerProfileImpl");
   

	public static final DescText ACTIVITY_DISP_NAME_NegotiateMoveAttributes = (DescText) def.findByCode("ACTIVITY_DISP_NAME_NegotiateMoveAttributes");

	/**
	 * The _first suffix is part of the code itself, so both the display name and the description
	 * of this activity are looked up with it.
	 */
	public static final DescText ACTIVITY_DISP_NAME_PerformBiometricChecks_first = (DescText) def.findByCode("ACTIVITY_DISP_NAME_PerformBiometricChecks_first");
	public static final DescText ACTIVITY_DESCRIPTION_PerformBiometricChecks_first = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_PerformBiometricChecks_first");

    
    /**
     * These are the descriptions for the display names above, keyed by the same suffix after
     * ACTIVITY_DESCRIPTION_.
     */
    public static final DescText ACTIVITY_DESCRIPTION_NegotiateFulfillmentOptionsAndReturnMethods = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_NegotiateFulfillmentOptionsAndReturnMethods");	
    public static final DescText ACTIVITY_DESCRIPTION_CheckCustomerCredit = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_CheckCustomerCredit");
    public static final DescText ACTIVITY_DESCRIPTION_CheckCustomerCreditForAMSS = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_CheckCustomerCreditForAMSS");
    public static final DescText ACTIVITY_DESCRIPTION_HandleARPayment = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_HandleARPayment");
    public static final DescText ACTIVITY_DESCRIPTION_HandleFutureRequest = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_HandleFutureRequest");
    public static final DescText ACTIVITY_DESCRIPTION_HandleProvisioningResponse = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_HandleProvisioningResponse");
    public static final DescText ACTIVITY_DESCRIPTION_RequestOrderProvisioning = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_RequestOrderProvisioning");
    public static final DescText ACTIVITY_DESCRIPTION_SubmitOrderActivity = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_SubmitOrderActivity");
    public static final DescText ACTIVITY_DESCRIPTION_HandleCustomerProfileImpl = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_HandleCustomerProfileImpl");
	public static final DescText ACTIVITY_DESCRIPTION_NegotiateMoveAttributes = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_NegotiateMoveAttributes");
	public static final DescText ACTIVITY_DISP_NAME_CaptureAccreditationDataForAMSS = (DescText) def.findByCode("ACTIVITY_DISP_NAME_CaptureAccreditationDataForAMSS");
	public static final DescText ACTIVITY_DESCRIPTION_CaptureAccreditationDataForAMSS = (DescText) def.findByCode("ACTIVITY_DESCRIPTION_CaptureAccreditationDataForAMSS");
	public static final DescText ACTIVITY_DISP_NAME_HandleActivationResponse = (DescText) def.findByCode("ACTIVITY_DISP_NAME_HandleActivationResponse");
	public static final DescText ACTIVITY_DISP_NAME_HandleCaseActivity = (DescText) def.findByCode("ACTIVITY_DISP_NAME_HandleCaseActivity");


	/**
	 * Returns the value class of this domain.
	 * 
	 */
	protected Class getValueClass()
	{
		// Every cast above assumes findByCode yields a DescText or null. Any other object throws
		// ClassCastException when this class initializes.
		return DescText.class;
	}
}
