/*
 * Builds a charge record from incoming quote charge info: the superclass creates the base record,
 * which is cast to ApChargeInfoImpl, and the extra fields are then copied onto it with fixed
 * defaults for missing values. The most involved step sets the immediate-payment flag from the
 * installment number, the price sign and the acquisition charge type. The method returns the same
 * object it filled, and any status the superclass puts in oStatus is left untouched.
 */
package mellano.oms.cust.apcore;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.ApService_Pricing;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;

public class ApService_PricingImpl
       extends ApService_Pricing
{
   /**
    * Used only to log an installment sequence number that cannot be parsed.
    */
   private static Log             _log  = LogManagerFactory.get().find(ApService_PricingImpl.class);
    public ApChargeInfo createNewChargeInfo(  ChargeInfo        iChargeInfo, 	OmOrderAction     iOrderAction, 
    	ErrorCodeHolder 	oStatus){
    	
    	
    	// The cast relies on the superclass returning an ApChargeInfoImpl; any other type makes
    	// the cast throw ClassCastException.
    	ApChargeInfoImpl apChargeInfo = (ApChargeInfoImpl) super.createNewChargeInfo(iChargeInfo, iOrderAction, oStatus);
    	
    	apChargeInfo.setm_alternativeDescriptionVal(iChargeInfo.getalternativeChargeDesc());
    	// A missing or unparsable installment number stays 0, so such a charge is treated like a
    	// first installment; for example "abc" logs a message and leaves 0.
    	int installmentSeqNum = 0;
    	try{
	    	if(null != iChargeInfo.getinstallmentSequenceNum()){
	    		installmentSeqNum = Integer.parseInt(iChargeInfo.getinstallmentSequenceNum());
	    	}
    	}catch (NumberFormatException npe) {
    		if (_log.canLogInfo()){
    			_log.info("==>ApService_PricingImpl createNewChargeInfo =>wrong value recived from quotation for installment sequence number is"+iChargeInfo.getinstallmentSequenceNum());
    		}
    	}
    	// Only a first installment (number below 2) with a non-negative price keeps the incoming
    	// flag. For example, installment "3" gives "V", price -5 gives "V", and installment "1"
    	// with CLEASE or DLEASE gives "V". Installment "1" with price 10 and another acquisition
    	// type copies the incoming flag, or "N" if it is null.
    	if((installmentSeqNum<2) && (! (iChargeInfo.getactualPriceAsDouble() < 0))){
    	if(!"CLEASE".equals(iChargeInfo.getAcquisitionChargeType()) && !"DLEASE".equals(iChargeInfo.getAcquisitionChargeType())){
    		if(iChargeInfo.getimmediatePaymentRequired() != null){
    			apChargeInfo.setm_immediatePaymentRequired(iChargeInfo.getimmediatePaymentRequired());
    		}else {
    			apChargeInfo.setm_immediatePaymentRequired("N");
    		}
    	}else {
    		apChargeInfo.setm_immediatePaymentRequired("V");
    	}
    	}else {
    		apChargeInfo.setm_immediatePaymentRequired("V");
    	}
    	
    	
    	// Payment-done falls back to "N" when the quote does not send it.
    	String isImmediatePaymentDone = iChargeInfo.getimmediatePaymentDone();
    	if(null != isImmediatePaymentDone){
    		apChargeInfo.setm_paymentdone(isImmediatePaymentDone);
    	}else {
    		apChargeInfo.setm_paymentdone("N");
    	}
    	if(iChargeInfo.getsubsidy() != null)
    	apChargeInfo.setm_subsidyAmount(iChargeInfo.getsubsidyAsDouble());
    	
    	// The raw string is stored even when it failed to parse above, so a bad value is kept here
    	// while the flag logic used 0.
    	if(iChargeInfo.getinstallmentSequenceNum()!= null)
    	apChargeInfo.setm_installmentSeqNo(iChargeInfo.getinstallmentSequenceNum());
    	
    	if(iChargeInfo.getchargeCode()!= null){
    		apChargeInfo.setm_chargeCode(iChargeInfo.getchargeCode());	
    	}
    	if (iChargeInfo.getPeriodStartDateAsDate()!= null){
    		apChargeInfo.setm_periodStartDate(iChargeInfo.getPeriodStartDateAsDate());
    	}
    	if (iChargeInfo.getPeriodEndDateAsDate()!= null){
    		apChargeInfo.setm_periodEndDate(iChargeInfo.getPeriodEndDateAsDate());
    	}
    	// The charge code type must not be null here, since equals is called on it; only "RC"
    	// charges get the four offer identifiers copied.
    	if(iChargeInfo.getchargeCodeType().equals("RC")){
    		apChargeInfo.setm_baseOfferId(iChargeInfo.getbaseOfferId());	
    		apChargeInfo.setm_baseOfferInstanceId(iChargeInfo.getbaseOfferInstanceId());	
    		apChargeInfo.setm_baseOfferItemId(iChargeInfo.getbaseOfferItemId());	
    		apChargeInfo.setm_additionalOfferItemId(iChargeInfo.getadditionalOfferItemId());	
    	}
    	// Paid-from-balance falls back to "N", like the payment-done flag.
    	if(null != iChargeInfo.getpaidFromBalance()){
    		apChargeInfo.setm_paidFromBalance(iChargeInfo.getpaidFromBalance());
    		
    	}else {
    		apChargeInfo.setm_paidFromBalance("N");
    		
    	}
    	return apChargeInfo;
    }
    
}
