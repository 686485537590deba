/*
 * Applies MDU included-service records to one product's components. When the base class finds a
 * record's conditions met, it adds the discount offer, drops the included offer and marks
 * Bulk_Offer. When they fail, it reverses those steps and marks the component NA. Both hooks read
 * the inherited product field, which the base class sets just before each call, and both update
 * the shared offer-count map in place.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.infra.MDUIncludedServices;
import mellano.oms.cust.infra.domains.BulkOfferTP;
import mellano.oms.infra.domains.APStatusTP;

import java.util.List;
import java.util.Map;

/**
 * This service query MDUIncludedServices table , checks if we need to add or
 * remove the configured billing offers for the products of the current order
 */
public class ProcessMDUIncludedServicesOnNPCService extends ProcessMDUIncludedServicesService{
	
	@Override
	public boolean isEligibilityCodeNullAllowed() { 
		return true;
	}
	
	/**
	 * Counts the active components of the current product that carry currentComp's catalog cid and
	 * whose Bulk_Offer is Included. Example: three such components, two of them Included, gives 2.
	 */
	protected int countIncludedComponents(RuleAuxMethodsInterface currentComp) {
		int incCompCount = 0;
		List<ApItem> components = product.getAllComponents(APStatusTP.AC);
		for (ApItem component : components) {
			if (component.getCatalogItemIdVal().equals(
					currentComp.getCatalogItem().getcId())) {
				String bulkOfferValue = (String) component
						.getAttribute("Bulk_Offer");
				if (null != bulkOfferValue
						&& BulkOfferTP.Included.getCode().equals(
								bulkOfferValue)) {
					incCompCount++;
				}
			}
		}
		return incCompCount;
	}

	/**
	 * Tries parent first, then goes depth-first through its active components and stops at the
	 * first item whose addChildByName returns non-null. A false result means nothing in that
	 * subtree accepted the offer.
	 */
	public boolean addDiscountBO(ApItem parent, String boid) {
		RuleAuxInterface addedBO = RulesImplementation.getInstance().addChildByName(parent, boid);
		if (addedBO == null) {
			List<ApItem> components = parent.getAllComponents(APStatusTP.AC);
			for (ApItem component : components) {
				if (addDiscountBO(component, boid) == true) {
					return true;
				}
			}
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * Handles one component per pass while the offer's count stays within the group maximum. Each
	 * pass adds the discount offer, removes the included offer, counts each change and marks the
	 * component, then moves to another matching offer whose parent is NA, or stops. Example:
	 * maximum 2 and count 1: the first add gives 2, a second NA component adds again giving 3, and
	 * the loop ends.
	 */
	public void onConditionTrue(MDUIncludedServices mduIncServ,Map<String, Integer> existingPPAndCount,RuleAuxMethodsInterface comp) {
	    	RuleAuxMethodsInterface currentComp=comp; 
	    	String billingOfferID = mduIncServ.getBillingOfferIdVal();
	    	boolean addBO = false;
	    	boolean removeBO = false;
	    	while ((existingPPAndCount
	    			.get(billingOfferID) <=mduIncServ.getMaximumAllowedQuantityOfGroup()))
	    	{
	    		if (null != mduIncServ.getAddBillingOfferIdVal()) { 
	    			RuleAuxInterface addedBO = RulesImplementation.getInstance().addChildByName(currentComp, mduIncServ.getAddBillingOfferIdVal());
	    			if (addedBO == null) {
	    				addDiscountBO(product, mduIncServ.getAddBillingOfferIdVal());
	    			}
	    			existingPPAndCount.put(billingOfferID, existingPPAndCount
	    					.get(billingOfferID) + 1);
	    			addBO = true;
	    		}
	    	
	    		if (null != mduIncServ.getRemoveBillingOfferIdVal()) { 
	    			// An additional outlet is skipped once its Included components reach the group
	    			// maximum; returning here also skips the marking below.
	    			if (isAdditionalOutlet(currentComp) && (countIncludedComponents(currentComp) >= mduIncServ.getMaximumAllowedQuantityOfGroup())) {
	    				return;
	    			}
	    			RuleAuxMethodsInterface item = currentComp
	    					.getChildByName(mduIncServ.getRemoveBillingOfferIdVal());
	    			item.removeItem();
	    			existingPPAndCount.put(billingOfferID, existingPPAndCount
	    					.get(billingOfferID) + 1);
	    			removeBO = true;	    			
	    		}
	    		
	    		// The flags are never reset inside the loop, so after one add every later
	    		// component is marked Discounted.
	    		if (addBO) {
		    		currentComp.setAttribute(
		    				"Bulk_Offer",
		    				BulkOfferTP.Discounted.getCode());
	    		} 
	    		else
	    			if (removeBO) {
		    		currentComp.setAttribute(
		    				"Bulk_Offer",
		    				BulkOfferTP.Included.getCode());
	    		}

	    		// This call resolves to the RuleMethodsInterfaceImpl overload, which favours a
	    		// match whose parent is NA or unmarked; other product types end the loop.
	    		RuleAuxMethodsInterface child = null;
				if (product instanceof RuleMethodsInterfaceImpl) {
					child = getChildByNameRecursive((RuleMethodsInterfaceImpl) product, billingOfferID);
				}
				if (child == null) {
					break;
				}
	    		currentComp = child.getParentVal();
	    		if ((currentComp != null) && 
	    			(BulkOfferTP.NA.getCode().equals(currentComp.getAttribute("Bulk_Offer"))))
	    		{
	    			if (null != currentComp.getAttribute("Bulk_Offer")) {
	    				continue;
	    			}
	    		}
			 
	    		break;
	    	}
	    }

	    /**
	     * Reverses onConditionTrue for a marked component. The included offer is added back and
	     * the discount offer removed, each lowering the count by one, so a count of 3 with both
	     * offers configured ends at 1.
	     */
	    public void onConditionFalse(MDUIncludedServices mduIncServ,Map<String, Integer> existingPPAndCount,RuleAuxMethodsInterface currentComp) {
	    	String billingOfferID = mduIncServ.getBillingOfferIdVal();
	    	if ((BulkOfferTP.NA.getCode().equals(currentComp.getAttribute("Bulk_Offer"))) || 
	    		(null == currentComp.getAttribute("Bulk_Offer"))) {
	    		return;
	    	} 
	    	if (null != mduIncServ.getRemoveBillingOfferIdVal()) { 
	    			currentComp.addChildByName(mduIncServ.getRemoveBillingOfferIdVal());
	    			existingPPAndCount.put(billingOfferID, existingPPAndCount
	    					.get(billingOfferID) - 1);	    			
	    	}

	    	if (null != mduIncServ.getAddBillingOfferIdVal()) { 
	    		RuleAuxMethodsInterface item = currentComp
	    				.getChildByName(mduIncServ.getAddBillingOfferIdVal());
	    		item.removeItem();
	    		existingPPAndCount.put(billingOfferID, existingPPAndCount
	    				.get(billingOfferID) - 1);
	    	}
	    	currentComp.setAttribute(
	    			"Bulk_Offer",
	    			BulkOfferTP.NA.getCode());
	    }
    	/**
    	 * False limits the base class to the products passed in with the order rather than every
    	 * product at the address.
    	 */
    	protected boolean isExecuteforAll(){
    		return false;
    	}
}
