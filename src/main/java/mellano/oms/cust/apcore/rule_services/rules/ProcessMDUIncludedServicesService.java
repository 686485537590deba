/*
 * Reconciles MDU bulk offers for an order's products against the records configured for the
 * address contract's eligibility code. executeImpl looks up that code, gathers every product at
 * the installation address plus the order's own products, and sums each price plan cid across them
 * into one count map. processProduct then walks each record for each selected product, finds the
 * component holding the record's offer and calls onConditionTrue or onConditionFalse. setProduct
 * and setProductsFromOrder must be called before executeImpl.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.infra.MDUIncludedServices;
import mellano.oms.cust.infra.domains.BulkOfferTP;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcPricePlan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This service query MDUIncludedServices table , checks if we need to add or
 * remove the configured billing offers and marks the component's bulk offer state
 */
public abstract class ProcessMDUIncludedServicesService extends InnerServiceBase{
	protected ApItem product;
	protected Set<RuleAuxMethodsInterface> productsFromOrder;
    protected List<ApItem> products;
    protected String cidAddOutlet = "56113";

    public abstract void onConditionTrue(MDUIncludedServices mduIncServ,Map<String, Integer> existingPPAndCount,RuleAuxMethodsInterface comp);
    public abstract void onConditionFalse(MDUIncludedServices mduIncServ,Map<String, Integer> existingPPAndCount,RuleAuxMethodsInterface comp);
    public abstract boolean isEligibilityCodeNullAllowed();
    
	public void setProduct(ApItem product) {
		this.product = product;
	}

	public void setProductsFromOrder(Set<RuleAuxMethodsInterface> crossProducts) {
		productsFromOrder = crossProducts;
	}
	
	/**
	 * Process the all products in order.
	 */
	protected ErrorCode executeImpl() {
		// Without an eligibility code nothing is processed and the service reports errorCN.
		String eligibilityCode = getMDUEligibilityCode(product);
		if (null == eligibilityCode){
			return ErrorCode.errorCN;
		}

		// get the products based on the address.
		String installationAddressID = product.getInstallationAddressIdVal();
        products = ApControllerImpl.getApItemsByInstallAddressAndPendingSubmittedOrders(installationAddressID);

        // Adds each order product's item to the address list, so the counts below also cover the
        // order's products; an item present in both lists is counted once per appearance.
        for (RuleAuxMethodsInterface prod : productsFromOrder) {
        	products.add(((RuleAuxInterface)prod).getItemVal());
        }

        // Sums plan counts per cid over all gathered products. Example: one product holds plan P
        // twice and another holds it once, so P=3.
        Map<String, Integer> existingPPAndCount = new HashMap<String, Integer>();
        for (ApItem product: products) {
        	if (!productsFromOrder.contains(product)) {
        		product.setContext(ApContext.getDefaultContext());
        	}
            Map<String, Integer> ppAndCount = getAllPricePlansAndCount(product);
			final Set<Map.Entry<String, Integer>> ppCidEntries = ppAndCount.entrySet();
			for (Map.Entry<String, Integer> ppCidEntry : ppCidEntries) {
				String ppCid = ppCidEntry.getKey();
				if(existingPPAndCount.containsKey(ppCid)){
					existingPPAndCount.put(ppCid, existingPPAndCount.get(ppCid) + ppCidEntry.getValue());
				}
				else {
					existingPPAndCount.put(ppCid, ppCidEntry.getValue());
				}
			}
        }
        // The subclass picks the scope. Each product is cast to RuleMethodsInterfaceImpl, so
        // whichever list is used must hold that type.
        if(isExecuteforAll()){
        	for(ApItem product :products){
        		processProduct((RuleMethodsInterfaceImpl)product,existingPPAndCount,eligibilityCode);
        	}
        }
        else{

        	for (RuleAuxMethodsInterface prod : productsFromOrder) {
        		processProduct((RuleMethodsInterfaceImpl) prod, existingPPAndCount, eligibilityCode);
            }
        }
		return ErrorCode.successCN;
	}


	/**
	 * Scans all descendants of node for a catalog item matching captionCid. It returns the first
	 * match whose parent is NA or unmarked, otherwise the last match, otherwise null. Example:
	 * matches under parents marked Included and then NA return the second one; two matches under
	 * Included parents return the later one. Calls whose argument is typed
	 * RuleMethodsInterfaceImpl resolve to this overload.
	 */
	protected RuleAuxMethodsInterface getChildByNameRecursive(RuleMethodsInterfaceImpl node, String captionCid) {
		RulesImplementationImpl rulesimpl = (RulesImplementationImpl)RulesImplementationImpl.getInstance();
		List<RuleAuxMethodsInterface> allChildren = rulesimpl.getAllChildrens(node);
		RuleAuxMethodsInterface selchild = null;

		for(RuleAuxMethodsInterface child:allChildren){
			PcCatalogItem catalogItem = child.getCatalogItem(); 
			if(null != catalogItem && rulesimpl.isCaptionOrCIdChecked(catalogItem, captionCid)){
				selchild = child;
				RuleAuxMethodsInterface comp = child.getParentVal();
				if (comp != null) {
					// prefer a child whose parent has no bulk offer applied yet
					if (BulkOfferTP.NA.getCode().equals(comp.getAttribute("Bulk_Offer"))
							|| null == comp.getAttribute("Bulk_Offer")) {
						return selchild;
					}
				}
			}
		}

		return selchild;		
	}
	
	
	/**
	 * For each record of the eligibility code, locates the component whose child holds the
	 * record's offer; records with no match are skipped. The true branch needs four things: the
	 * offer is counted, its count is within the record's maximum quantity, the group total is
	 * within the group maximum, and no other group offer is already applied. Only an NA or
	 * unmarked component is then passed to onConditionTrue, with the product field set to this
	 * product.
	 */
	protected void processProduct(RuleMethodsInterfaceImpl product , Map<String, Integer> existingPPAndCount,String eligibilityCode){

		// get all records where mdueligibility code is equal to the product eligibility code
		List<MDUIncludedServices> mduIncludedServices = MDUIncludedServices.getMDUIncludedServicesByEligibilityCode(eligibilityCode);
		
		for (MDUIncludedServices mduIncServ: mduIncludedServices){
	    	String billingOfferID = mduIncServ.getBillingOfferIdVal();
	    	
	    	RuleAuxMethodsInterface comp = null;	
	    	RuleAuxMethodsInterface child = getChildByNameRecursive(product, billingOfferID);
	    	if (child != null) {
	    		comp = (RuleAuxMethodsInterface)child.getParentVal();
	    	}

	    	if(comp != null){
		    	if ((existingPPAndCount.containsKey(billingOfferID))
		    	    	&& (existingPPAndCount
		    	    			.get(billingOfferID) <= mduIncServ.getMaxQuantityVal())
		    	    	&& (getActualCountOfIncludedBillingOffers(mduIncServ, existingPPAndCount) <= 
		    	    		mduIncServ.getMaximumAllowedQuantityOfGroup())
		    	    	&& (!groupHasOtherIncludedDiscounted(product, mduIncServ, billingOfferID)))
		    	{
		    		if (BulkOfferTP.NA.getCode().equals(comp.getAttribute("Bulk_Offer"))
		    				|| null == comp.getAttribute("Bulk_Offer")) {
		    			setProduct((ApItem)product);
		    			onConditionTrue(mduIncServ, existingPPAndCount, comp);
		    		}
		    	}
		    	else {
		    		// An NA component is skipped here, and onConditionFalse also returns early for
		    		// an unmarked one.
		    		if (BulkOfferTP.NA.getCode().equals(comp.getAttribute("Bulk_Offer"))) {
		    			if (null != comp.getAttribute("Bulk_Offer")) {
		    				continue;
		    			}
		    		}
		    		if (product instanceof ApItem) {
		    		    setProduct((ApItem) product);
		    			onConditionFalse(mduIncServ, existingPPAndCount, comp);
		    		}
		    	}
		    }
		}
	}

	/**
	 * For RuleAuxMethodsInterface-typed arguments, returns the first descendant whose catalog item
	 * matches captionCid, with no preference by parent state, or null.
	 */
	protected RuleAuxMethodsInterface getChildByNameRecursive(RuleAuxMethodsInterface node, String captionCid) {
		List<RuleAuxMethodsInterface> allChildren = RulesImplementationImpl.getInstanceImpl().getAllChildrens(node);
		for(RuleAuxMethodsInterface child:allChildren){
			PcCatalogItem catalogItem = child.getCatalogItem(); 
			if(null != catalogItem && RulesImplementationImpl.getInstanceImpl().isCaptionOrCIdChecked(catalogItem, captionCid)){
				return child;
			}
		}
		return null;		
	}	

 
	/**
	 * Resolves the effective contract for the main item's installation address. The lookup uses
	 * the product's time zone when it has no order action, which requires an ApTechImpl, and the
	 * order action otherwise. Returns null when no contract is found.
	 */
	public static String getMDUEligibilityCode(ApItem product) {
		ApItem item = product.getMainItem();
		String addressID = item.getInstallationAddressIdVal();
		MduContract contract = null;
		if(product.getOrderActionVal()==null){
			contract = MduContractHelper.getEffectiveContract(true,false,addressID,((ApTechImpl)product).getTimeZoneIdVal());
		}
		else{
			contract =MduContractHelper.getEffectiveContract(true,false,addressID,product.getOrderActionVal());
		}
		if (null == contract) {
			return null;
		}		
		String eligibilityCode = contract.getEligibilityAttribute();
		return eligibilityCode;
	}

	/**
	 * Counts the item's own plans per cid, then adds the own plans of each component. The
	 * components are those of every level, so each is counted once. Example: the item holds X
	 * twice and a component holds X once, so the result is X=3.
	 */
	protected Map<String,Integer> getAllPricePlansAndCount(ApItem product){
		Map<String,Integer> ppAndCount = new HashMap<String,Integer>();		
		List<PcPricePlan> pricePlans = product.getPcPricePlanList();
		for(int i = 0; i<pricePlans.size();i++){
			PcPricePlan pp = pricePlans.get(i);
			String ppCID = pp.getCIdVal();

			if(ppAndCount.containsKey(ppCID)){
				ppAndCount.put(ppCID, ppAndCount.get(ppCID) + 1);
			}
			else{
				ppAndCount.put(ppCID, 1);
			}
		}
		List<ApItem> components = product.getAllComponents(APStatusTP.AC);
		for(ApItem component: components){
			List<PcPricePlan> componentPlans = component.getPcPricePlanList();
			for(PcPricePlan pp : componentPlans){
				Integer prevCount = ppAndCount.get(pp.getCIdVal());
				ppAndCount.put(pp.getCIdVal(), prevCount == null ? 1 : prevCount + 1);
			}
		}
		return ppAndCount;
	}

	/**
	 * Adds up the counts of every offer cid in the record's group that appears in the map; absent
	 * cids add nothing. Example: group A, B, C with A=2 and C=1 gives 3.
	 */
	protected int getActualCountOfIncludedBillingOffers(
			MDUIncludedServices mduIncServ, Map<String, Integer> PPsAndCount) {
		int actualQuantity = 0;
		for (String ppCID : mduIncServ.getBillingOfferIDsAndMaxQuantityFromGroup().keySet()) {
			if (PPsAndCount.containsKey(ppCID)) {
				actualQuantity += PPsAndCount.get(ppCID);
			}
		}
		return actualQuantity;
	}
	
	/**
	 * Returns true when another group offer that is not priority one sits under a component
	 * already marked Discounted or Included. Only the first match of each offer is checked, found
	 * through the first-match overload.
	 */
	protected boolean groupHasOtherIncludedDiscounted(RuleAuxMethodsInterface node, MDUIncludedServices mduIncServ, String billingOfferID) {
		List<MDUIncludedServices> mduIncServFromGroup = mduIncServ.getIncludedServicesFromGroup();
		for (MDUIncludedServices mduInc : mduIncServFromGroup) {
			if ((!mduInc.isPriorityOneFromGroup()) &&
				(!billingOfferID.equals(mduInc.getBillingOfferIdVal()))) {
				RuleAuxMethodsInterface pp = getChildByNameRecursive(node, mduInc.getBillingOfferIdVal());
				if (null != pp) {
				  RuleAuxMethodsInterface parentComponent = pp.getParentVal();
				  if (null != parentComponent) {
					  String bulkOfferValue = (String)parentComponent.getAttribute("Bulk_Offer");
					  if (null != bulkOfferValue &&
						  (BulkOfferTP.Discounted.getCode().equals(bulkOfferValue) ||
						   BulkOfferTP.Included.getCode().equals(bulkOfferValue))) {
						  return true;
					  }
				  }
				}
			}
		}
		return false;
	}	 
	
	/**
	 * True processes every product gathered at the address; false processes only the order's
	 * products.
	 */
	protected abstract boolean isExecuteforAll();
	
	/**
	 * True only when the component's catalog cid equals cidAddOutlet; the component must have a
	 * catalog item.
	 */
	protected boolean isAdditionalOutlet(RuleAuxMethodsInterface comp) {
		if (cidAddOutlet.equals(comp.getCatalogItem().getcId())) {
			return true;
		}
		return false;
	}

}
