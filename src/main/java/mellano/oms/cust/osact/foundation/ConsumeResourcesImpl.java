/*
 * Overrides the resource-consumption activity so that an order action flagged for internal
 * cross-port flow takes its own resource path. The flag is the dynamic attribute
 * INTERNAL_CROSS_PORTABILITY_FLOW equal to "Y"; every other order action uses the parent's run.
 * The cross-port path first consumes resources under activity name CROSSPORT. It then updates
 * resource hierarchies and reassigns the inherited service fields on the way.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConsumeProductResourcesImpl;
import mellano.oms.cust.osact.services.ManageProductResourcesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.osact.foundation.ConsumeResources;
import mellano.oms.osact.services.ManageProductResources;
import mellano.oms.osact.services.UpdateResourceHierarchies;
import mellano.oms.phd.oem.DynOrderingAtr;

public abstract class ConsumeResourcesImpl extends ConsumeResources {

	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode retCode = ErrorCode.successCN;
		String internalCrossPortIN = null;
		OmOrderActionImpl oa = (OmOrderActionImpl) getorderActionRef();
		DynOrderingAtr dynAtr = oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.INTERNAL_CROSS_PORTABILITY_FLOW);
		if(dynAtr != null){
			internalCrossPortIN = dynAtr.getDynAtrValAsString();
		}
		
		// Only the exact value "Y" selects the cross-port path; a missing attribute or any other
		// value falls through to super.run.
		if(!Utils.isNullOrEmpty(internalCrossPortIN) && "Y".equals(internalCrossPortIN)){
			
			manageProductResourcesService = (ManageProductResourcesImpl) Factory.CreateAnon(ManageProductResourcesImpl.class);
			consumeService = (ConsumeProductResourcesImpl) Factory.CreateAnon(ConsumeProductResourcesImpl.class);
			// Prepare Input - Mandatory
			manageProductResourcesService.setOa(oa);
			manageProductResourcesService.setResourceTypesToHandle(getResourcesTypesToHandle());
			manageProductResourcesService.setActivityName(ResourceActivityNameTP.CROSSPORT);
			consumeService.setManageProductResourcesService(manageProductResourcesService);
			ErrorCode status = consumeService.execute();
			// check if there are missing resources
			if (manageProductResourcesService.isResourceValueMissing()) {
				oCompletionStatus.value = ActivityCompletionStatusTP.Referral;
				oCompleteActivity.value = true;
				return ErrorCode.successCN;
			}
			// If consumption failed, its status is returned and both completion holders are left
			// unchanged.
			if(status == ErrorCode.successCN){
				updateResourceHierarchiesService = (UpdateResourceHierarchies) Factory.CreateAnon(UpdateResourceHierarchies.class);
				// The hierarchy update gets a new base ManageProductResources service with the
				// same order action and resource types but no CROSSPORT activity name.
				manageProductResourcesService = (ManageProductResources) Factory.CreateAnon(ManageProductResources.class);
				
				manageProductResourcesService.setOa(oa);
				manageProductResourcesService.setResourceTypesToHandle(getResourcesTypesToHandle());
				updateResourceHierarchiesService.setManageProductResourcesService(manageProductResourcesService);
				
				status = updateResourceHierarchiesService.execute();
				// The activity is marked complete with Success only when both steps succeed; a
				// failed hierarchy update returns its code without touching the holders.
				if(status == ErrorCode.successCN){
					oCompletionStatus.value = ActivityCompletionStatusTP.Success;
					oCompleteActivity.value = true;
				}
			}
			return status;	
		}else{
			retCode = super.run(oCompleteActivity, oCompletionStatus);
		}
				
		return retCode;
	}
	
	
}
