/*
 * Adds affiliate hooks to the IVR services: reading an offer's plan type from the catalog,
 * deciding whether replacing an offer must be charged, and raising the replace-offer counter. The
 * charge decision reads three named attributes from the product's Base_Plan component and sends
 * them to one of two private checks, one comparing a counter with a free-change allowance and one
 * comparing today with the provisioning date plus a free period in months. The class is abstract,
 * so a subclass supplies the rest of IVRServices and may fill in postRepalceOfferHook.
 */
package mellano.oms.affiliate.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.pc.PcCatalogItem;

import java.util.Date;

abstract public class IVRServicesAffiliate extends IVRServices {

/**
 * Looked up with IVRServices.class, so messages from this class are logged under the parent's
 * category.
 */
protected static final Log _log = LogManagerFactory.get().find(IVRServices.class);

/**
 * Returns null when the id matches no catalog item or the item is not of type OF; otherwise the
 * item's "Plan Type" dynamic billing property, which may itself be null.
 */
protected String getPlanTypeHook(String TargetOfferID) {
	String PlanType = null;
	PcCatalogItem sourcePcOffer =PcServicesImpl.getPcItemDefinitionByCid(TargetOfferID);
	
	if(null != sourcePcOffer && sourcePcOffer.getItemTypeVal() == CatalogItemTypeTP.OF)
	{		
		PlanType = sourcePcOffer.getDynBillPropValueByName("Plan Type");		
	}
	
	if(_log.canLogInfo())
	_log.info("getPlanTypeHook : PlanType ==> " + PlanType);
	
	return PlanType;
}

// Decides from the Base_Plan attributes whether a replace offer is charged
protected boolean checkIfCustomerNeedsToBChargedHook(ApItem product,String noOfFreeCharge,String counter,String freeOfferPeriod)
{
	boolean chargeCustomer = false;
	boolean resultFreeChangesNA = false;
	boolean resultFreePeriodExpired = false;
	String noOfFreeChangesForRO = null;
	String counterVal = null;
	String freeReplaceOfferperiod = null;
	// The product must be an ApTechImpl, or this cast throws ClassCastException.
	ApTechImpl apItem = (ApTechImpl)product;
	// This holder is changed in place by checkIfPeriodOfFreeROExpired, so it must not be reused as
	// the plain provisioning date afterwards.
	DateHolder provDateHolder = new DateHolder(apItem.getProvisioningDate());
	ApTechImpl basePlanComponent = apItem.getComponentByCaption("Base_Plan");
	
	if(basePlanComponent != null)
	{
		noOfFreeChangesForRO = basePlanComponent.getAttribute(noOfFreeCharge);
		counterVal = basePlanComponent.getAttribute(counter);
		freeReplaceOfferperiod = basePlanComponent.getAttribute(freeOfferPeriod);
	}
	
	// The free-change count wins whenever it and the counter are present; "unknown" counts as
	// absent. Example: count "2" with counter "3" returns true, so the customer is charged.
	if(StringUtil.isEmptyOrNull(noOfFreeChangesForRO) == false && StringUtil.isEmptyOrNull(counterVal) == false && !"unknown".equals(noOfFreeChangesForRO))
	{
		return checkIfFreeChangesNotAllowed(noOfFreeChangesForRO,counterVal);
		
	}else
	if(StringUtil.isEmptyOrNull(freeReplaceOfferperiod) == false && StringUtil.isEmptyOrNull(counterVal) == false && !"unknown".equals(freeReplaceOfferperiod))
	{
		// The period check needs a non-empty counter too, although only the period and
		// provisioning date feed the result; values that are not numbers throw
		// NumberFormatException.
		return checkIfPeriodOfFreeROExpired(freeReplaceOfferperiod, provDateHolder);
		
	}else
	if(StringUtil.isEmptyOrNull(noOfFreeChangesForRO) == false && StringUtil.isEmptyOrNull(counterVal) == false && !"unknown".equals(noOfFreeChangesForRO) &&
			(StringUtil.isEmptyOrNull(freeReplaceOfferperiod) == false && !"unknown".equals(freeReplaceOfferperiod)) == true)
	{
		resultFreeChangesNA = checkIfFreeChangesNotAllowed(noOfFreeChangesForRO,counterVal);
		resultFreePeriodExpired = checkIfPeriodOfFreeROExpired(freeReplaceOfferperiod, provDateHolder);
		if(resultFreeChangesNA || resultFreePeriodExpired)
		{
			chargeCustomer = true;
		}
	}
	
	if(_log.canLogDebug())
		_log.debug("checkIfCustomerNeedsToBChargedHook ==> "+ chargeCustomer);
	return chargeCustomer;
}

private boolean checkIfFreeChangesNotAllowed(String noOfFreeChangesForRO,String counterForRO)
{	
	boolean result = false;
	int noOfFreeChanges = Integer.parseInt(noOfFreeChangesForRO);
	int roCounter = Integer.parseInt(counterForRO);
	// Strictly greater, so the change that reaches the allowance is still free: allowance 2 with
	// counter 2 gives false, counter 3 gives true.
	if(roCounter > noOfFreeChanges)
	{
		result = true;
	}
	if(_log.canLogDebug())
		_log.debug("checkIfFreeChangesNotAllowed :  ==> "+ result);
	return result;
}

// True when the free period in months, counted from the provisioning date, has passed
private boolean checkIfPeriodOfFreeROExpired(String freeReplaceOfferperiod,DateHolder provDateHolder)
{
	boolean result = false;
	int freeROperiod = Integer.parseInt(freeReplaceOfferperiod);
	// Moves the holder's date forward in place; a period of 3 shifts the provisioning date by
	// three months before the comparison.
	DateTime.addMonths(provDateHolder, freeROperiod);
	Date currentDate = DateTime.getDate();
	// Strictly later than the shifted date, so a current time exactly equal to it still counts as
	// within the free period.
	if(currentDate.compareTo(provDateHolder.value) > 0)
	{
		result = true;
	}
	if(_log.canLogDebug())
		_log.debug("checkIfPeriodOfFreeROExpired :  ==> "+ result);
	return result;
}

/**
 * Empty by default; subclasses may override it to act after an offer is replaced.
 */
protected void postRepalceOfferHook(ApItem product,String orderActionID) 
{
}

/**
 * Needs a Base_Plan component whose counter attribute holds an integer; a missing component or
 * non-numeric text throws.
 */
protected void updateReplaceOfferCounter(ApItem product,String replaceOfferCounter,String orderActionID) 
{
	ApTechImpl apItem = (ApTechImpl)product;
	ApTechImpl basePlanComponent = apItem.getComponentByCaption("Base_Plan");
	
	String counter = basePlanComponent.getAttribute(replaceOfferCounter);
	// Stores the incremented value, so a counter of "2" becomes 3.
	basePlanComponent.setAtrValue(replaceOfferCounter, (Integer.parseInt(counter))+1);
}

}
