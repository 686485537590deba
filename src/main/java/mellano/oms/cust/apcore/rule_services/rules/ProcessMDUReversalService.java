/*
 * Undoes MDU bulk-offer changes on a product's components, using the eligibility code of its
 * nearest earlier version in state AS or OR. executeImpl walks every descendant component and
 * reverses incremental upgrades. For each included-service record, it removes discount offers from
 * Discounted components and restores included offers on Included ones. Changed components are
 * listed in revertedComponents and reset to NA only after the walk.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.infra.MDUIncludedServices;
import mellano.oms.cust.infra.MDUIncrementalUpgrade;
import mellano.oms.cust.infra.domains.BulkOfferTP;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.pc.ChargeRelation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This service reverts the MDU bulk offer changes on the product's components,
 * based on the eligibility code of the product's base version
 */
public class ProcessMDUReversalService extends InnerServiceBase{
	protected ApItem product;  
	/**
	 * Held by each instance, so a run lists only its own components; every entry is reset to NA
	 * at the end of the run.
	 */
	protected List<RuleAuxMethodsInterface> revertedComponents = new ArrayList<RuleAuxMethodsInterface>();
	
	public void setProduct(ApItem product) {
		this.product = product;
	}
	
	@Override
	protected ErrorCode executeImpl() {
		// A product with no earlier AS or OR version, or with no contract for that version, is
		// left unchanged.
		String eligibilityCode = getMDUEligibilityCodeOfBaseProduct(product);
		//If eligibilityCode not found, don't do any logic.
		if (null == eligibilityCode){
			return ErrorCode.successCN;
		}
		
		RulesImplementationImpl rulesimpl = (RulesImplementationImpl)RulesImplementationImpl.getInstance();
		List<RuleAuxMethodsInterface> allChildComponents = rulesimpl.getAllChildrens(product);
		for (RuleAuxMethodsInterface component: allChildComponents){

			// get all records where mdueligibility code is equal to the product eligibility code
			List<MDUIncludedServices> mduIncludedServices = MDUIncludedServices.getMDUIncludedServicesByEligibilityCode(eligibilityCode);
			
			// NA and unmarked components are skipped. An IncrementalUpgrade component also runs
			// through the record loop, where neither branch matches it.
			if ((BulkOfferTP.NA.getCode().equals(component.getAttribute("Bulk_Offer"))) || 
				(null == component.getAttribute("Bulk_Offer"))) {
				continue;
			} 
			else if(BulkOfferTP.IncrementalUpgrade.getCode().equals(component.getAttribute("Bulk_Offer")) ){
				reverseIncrementalUpgrade(component,eligibilityCode);
			}
			
			// Bulk_Offer is not changed inside this loop, so every record sees the component's
			// original mark; resetting it earlier would make later records skip the component.
			for (MDUIncludedServices mduIncServ: mduIncludedServices){
		    	String billingOfferID = mduIncServ.getBillingOfferIdVal();
				if(BulkOfferTP.Discounted.getCode().equals(component.getAttribute("Bulk_Offer"))){
					removeAllDiscountedBOByName(component, mduIncServ.getAddBillingOfferIdVal());
				}
	    		else if (BulkOfferTP.Included.getCode().equals(component.getAttribute("Bulk_Offer")) && 
	    				 billingOfferID.equals(mduIncServ.getRemoveBillingOfferIdVal())) {
	    			addAllIncludedBO(component, mduIncServ.getRemoveBillingOfferIdVal());
	    		}
		    }
		}
		// The reset is deferred until here; a component listed more than once is simply set to NA
		// again.
		for (RuleAuxMethodsInterface component: revertedComponents){
			component.setAttribute("Bulk_Offer", BulkOfferTP.NA.getCode());
		}
		return ErrorCode.successCN;
	}

	/**
	 * Removes the child that getChildByName returns for the discount offer, if any, and lists the
	 * component for reset. With no such child the component keeps its mark.
	 */
	protected void removeAllDiscountedBOByName(RuleAuxMethodsInterface component,String addBOID)
	{
		RuleAuxMethodsInterface child = component.getChildByName(addBOID);
		if(child!=null)
		{
			child.removeItem();
			revertedComponents.add(component);
		}
	}
	
	/**
	 * Adds the included offer back only when the component's catalog item has a charge relation to
	 * it. The break stops at the first match, so the offer is added once; with no such relation
	 * the component keeps its Included mark.
	 */
	protected void addAllIncludedBO(RuleAuxMethodsInterface component,String removeBOID)
	{
		ListSet relations = component.getCatalogItem()
	            .getRelationsByNativeQuery(false);
	    Iterator rel_iter = relations.iterator();
	    while (rel_iter.hasNext()) {
	    	ChargeRelation relation = (ChargeRelation) rel_iter.next();
	    	if(relation.getchildId().equals(removeBOID))
	    	{
	    		component.addChildByName(removeBOID);
	    		revertedComponents.add(component);
	    		break;
	    	}
	    }
		
	}
	
	/**
	 * For each upgrade record of the eligibility code, removes the record's added offer from the
	 * component when present and then restores the record's remove offer. A record whose upgrade
	 * offer id is null restores nothing, even after the removal.
	 */
	protected void reverseIncrementalUpgrade(
			RuleAuxMethodsInterface component,
			String eligibilityCode) {
		List<MDUIncrementalUpgrade> mduIncrementalServices = MDUIncrementalUpgrade.getMDUIncrementalUpgradeByEligibilityCode(eligibilityCode);
		String upgradeBO = null;
		
		// upgradeBO is reset for each record, so a remove offer is added only for a record whose
		// added offer was found. The component is listed once per record.
		for(MDUIncrementalUpgrade mduIncUpg: mduIncrementalServices){
			upgradeBO = null;
	    	if (null != mduIncUpg.getAddBillingOfferIdVal()) {
	    		RuleAuxMethodsInterface addedChild = component.getChildByName(mduIncUpg.getAddBillingOfferIdVal());
	    		if (addedChild != null) {
    				upgradeBO = mduIncUpg.getUpgradeBillingOfferIdVal();
	    			addedChild.removeItem();
	    		}
	    	}
	    	if(null != upgradeBO){
				component.addChildByName(mduIncUpg.getRemoveBillingOfferIdVal());
	    	}
			revertedComponents.add(component);
		}
	}
	/**
	 * The do-while steps back at least once, so the product's own version is never used, and it
	 * stops at the first earlier version in state AS or OR. Example: if the previous version is in
	 * another state and the one before it is AS, that older version's address and contract are
	 * used.
	 */
	public String getMDUEligibilityCodeOfBaseProduct(ApItem product) {
		ApItem baseProduct = product;
		do
		{
			baseProduct = (ApItem)baseProduct.getPreviousVersion();
		}
		while(baseProduct!=null && (baseProduct.getVersionStateExt()!= APStateTP.AS &&  baseProduct.getVersionStateExt()!= APStateTP.OR) );

		MduContract oldContract = null;
		if(baseProduct!=null)
		{
			String prevAddressID = baseProduct.getMainItem().getInstallationAddressIdVal();
			if(baseProduct.getOrderActionVal()==null){
				oldContract =
					MduContractHelper.getEffectiveContract(false,false,prevAddressID,((ApTechImpl)baseProduct).getTimeZoneIdVal());
			}
			else{
				oldContract =	MduContractHelper.getEffectiveContract(false,false,prevAddressID,baseProduct.getOrderActionVal());
			}
		}
		if (null == oldContract) {
			return null;
		}
		return oldContract.getEligibilityAttribute();
	}

}
