/*
 * Post-processes the dispatch resources produced by the base conversion so they fit this order
 * action. After the inherited conversion fills the service's resources-to-handle list, each entry
 * with a "TN" external type is renamed to "RHPc". An entry may also get a pool id chosen from the
 * offer's "Plan Type" billing property, when the order action's internal cross-portability
 * attribute is "Y". Every entry then gets its prepaid/postpaid migration flags from the order
 * action. Entries are changed in place, so the base conversion has to run before the loop.
 */
package mellano.oms.cust.osact.services;

import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.infra.Utils;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.services.ApResourceAttrInfo;
import mellano.oms.osact.services.ConsumeProductResources;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.List;

/**
 * This class extends default functionality of ConsumeProductResources service.
 * 
 */
public class ConsumeProductResourcesImpl extends ConsumeProductResources {

    /**
     * Returns true if incoming resource item contains ported DN.
     * 
     * @param iResourceInfo - resource
     * @return - always false, ported-in numbers are not detected here
     */
    public boolean isPortedInNumber(final ApResourceAttrInfo iResourceInfo) {
        return false;
    }
    
    /**
     * Handles custom logic related to dispResource conversion.
     */
    @Override
    protected void convertToDispResource(final List<ApResourceAttrInfo> resourceInfosToConsume) {
        // Runs first so that the list read from the service below already holds the converted
        // resources.
        super.convertToDispResource(resourceInfosToConsume);
        OmOrderActionImpl oaImpl = (OmOrderActionImpl) manageProductResourcesService.getOa();
        String planType = oaImpl.getAPITEM_RELVal().getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
        String internalCrossPortIN = null;
        DynOrderingAtr dynAtr = oaImpl.getDynAtrByName(OmDYNAtrNameAffiliateTP.INTERNAL_CROSS_PORTABILITY_FLOW);
        if (dynAtr != null) {
            internalCrossPortIN = dynAtr.getDynAtrValAsString();
        }
        boolean isPreToPostMigration = oaImpl.isPreToPostOA();
        List<DispResource> resourcesToHandle = manageProductResourcesService.getResourcesToHandle();
        DispResource resourceInfo;
        
        for (int i = 0; i < resourcesToHandle.size(); ++i) 
        {
        	resourceInfo = resourcesToHandle.get(i);
        	if ("TN".equals(resourceInfo.getexternalTypeVal())) 
        	{
	            resourceInfo.setexternalTypeVal("RHPc");
	        }
        	
            // A pool id is set only when the flag is exactly "Y" and a plan type exists; otherwise
            // this method leaves the pool id untouched.
            if (!Utils.isNullOrEmpty(internalCrossPortIN) && "Y".equals(internalCrossPortIN)
               && !Utils.isNullOrEmpty(planType)) 
            {
            	resourceInfo = setPoolIdOnDispResource(resourceInfo, planType);
            }
            
            ((DispResourceImpl) resourceInfo).setm_isPrepaidToPostpaid(isPreToPostMigration);
            ((DispResourceImpl) resourceInfo).setm_isPostpaidToPrepaid(false);
        }
        
    }    
    
    /**
     * Sets the poolId attribute on the DispResource according to the plan type.
     * 
     * @param resource
     * @param planType
     * @return DispResource
     */
    protected DispResource setPoolIdOnDispResource(DispResource resource, String planType) {
        
        // Plan types map to pool ids in three groups, e.g. "HFU" sets "10" and "HFCC" sets "9";
        // any other plan type leaves the pool id unchanged. planType must be non-null, which the
        // only caller checks first.
        if (planType.equals("PP") || planType.equals("PR") || planType.equals("HB")) 
        {
        	((DispResourceImpl)resource).setpoolid("2");
        } 
        else if (planType.equals("TF") || planType.equals("HFU") || planType.equals("HFC")) 
        {
        	((DispResourceImpl)resource).setpoolid("10");
        } 
        else if (planType.equals("TFC") || planType.equals("HFUC") || planType.equals("HFCC")) 
        {
        	((DispResourceImpl)resource).setpoolid("9");
        }
        
        // Returns the same object it was given, so the caller's reassignment keeps the reference
        // it already had.
        return resource;
    } 
}
