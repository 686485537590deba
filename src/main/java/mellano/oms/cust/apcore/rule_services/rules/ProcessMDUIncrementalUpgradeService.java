/*
 * Applies MDU incremental upgrades to a product. For each active price plan of the product and its
 * components that has an upgrade record under the eligibility code, it adds the record's offer
 * under the plan's parent, strips the record's remove offer from the product and marks that parent
 * IncrementalUpgrade. A product without an eligibility code is left unchanged and still reports
 * success.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.MDUIncrementalUpgrade;
import mellano.oms.cust.infra.domains.BulkOfferTP;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.pc.PcPricePlan;

import java.util.List;

/**
 * This service query MDUIncrementalUpgrade table , checks if we need to add the
 * upgrade service and remove the original service
 */
public class ProcessMDUIncrementalUpgradeService extends InnerServiceBase{
	protected ApItem product;
	public void setProduct(ApItem product) {
		this.product = product;
	}
	
	@Override
	protected ErrorCode executeImpl() {
		String eligibilityCode = ProcessMDUIncludedServicesService.getMDUEligibilityCode(product);

		if (null == eligibilityCode){
			return ErrorCode.successCN;
		}		
		List<ApPricePlan> currentAssignedPPs = getAllPricePlans(product);
		for (ApPricePlan currentAssignedPP : currentAssignedPPs){
			PcPricePlan currentPP = currentAssignedPP.getPcPricePlans();
			// The plan's cid is the key looked up as the upgrade offer.
			String upgradeBO = (String)currentPP.getCIdVal();
			MDUIncrementalUpgrade mduIncUpg = MDUIncrementalUpgrade.getMDUIncrementalUpgradeByEligibilityCodeUpgradeBO(eligibilityCode, upgradeBO);
			if(null != mduIncUpg){
				ApItem parentItem = (ApItem)currentAssignedPP.getParent(); 
				if(null != mduIncUpg.getAddBillingOfferIdVal()){
					parentItem.addChildByName(mduIncUpg.getAddBillingOfferIdVal());
				}
				// Removal runs from the product rather than the plan's parent, dropping every
				// child by that name through ApTechImpl, so the product must be of that type.
				if(null != mduIncUpg.getRemoveBillingOfferIdVal()){
					((ApTechImpl)product).removeAllChildrenByName(mduIncUpg.getRemoveBillingOfferIdVal());
				}
				parentItem.setAttribute("Bulk_Offer", BulkOfferTP.IncrementalUpgrade.getCode());
			}
		}
		return ErrorCode.successCN;	
		
	}
	

	/**
	 * Collects the product's active plans, then recurses into each active component and appends
	 * its plans to that first list.
	 */
	protected List<ApPricePlan> getAllPricePlans(ApItem product){
		List<ApPricePlan> pricePlans = product.getPricePlans(APStatusTP.AC);
		List<ApItem> components = product.getAllComponents(APStatusTP.AC);
		for(ApItem component: components){
			pricePlans.addAll(getAllPricePlans(component));
		}
				
		return pricePlans;
	}
	
	protected List<ApPricePlan> getPPs(ApItem product){
		List<ApPricePlan> assignedPPs = product.getPricePlans();
		return assignedPPs;
	}
}
