/*
 * Extends the base filtering of proposed resources in three ways. It adds Liberate entries for
 * resources held by items that are new and removed in the order action. It marks every resource
 * with the postpaid/prepaid conversion flags of the order action. For Port In number resources, it
 * either drops them from the list or gives them the Port In activity name and a pool id chosen
 * from the offer's plan type. It also replaces the message stack when the resource interface
 * fails, and it keeps components that are new in the order action out of the release step.
 */
package mellano.oms.cust.npc;

import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.PortingIndTP;
import mellano.oms.npc.HandleProductResourcesBase;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.ReleaseAndReserveProposedResources;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.services.ResourceManagementUtils;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.rmconnector.RMServices;

import java.util.Iterator;
import java.util.List;

public class ReleaseAndReserveProposedResourcesImpl extends ReleaseAndReserveProposedResources {

	@Override
	protected List<DispResource> filterResources(
			List<HandleProductResourcesBase.ResourceComponentInfo> resourceComponentInfoList) {
		// The list built by the base class is the starting point; the loops below append to it and
		// change or remove its entries.
		List<DispResource> dispResourcesList = super.filterResources(resourceComponentInfoList);
        boolean isPostpaidToPrepaid = false;
        boolean isPrepaidToPostpaid = false;
        OmOrderActionImpl orderAction = null;
        ApItem savedItem = null;
        NPCComponentNode resComp = null;
        // An attribute gets a Liberate entry only when its component's saved item is new, the
        // component is removed and the attribute has a non-empty selected value.
        for (HandleProductResourcesBase.ResourceComponentInfo rscCompInfo : resourceComponentInfoList){
        	resComp = rscCompInfo.getResourceComp();
        	savedItem = resComp.getItemVal();
	        boolean isRemoved = resComp.isRemoved();
	        List<HandleProductResourcesBase.ResourceAttributeInfo> resAttrInfoList = rscCompInfo.getResourceAttributes();
	        for (HandleProductResourcesBase.ResourceAttributeInfo resAttrInfo : resAttrInfoList) 
	        {
	            String currentResourceVal = resAttrInfo.getResourceAttr().getSelectedValue();
	            if (null != savedItem && savedItem.isNewItem() && isRemoved && !Utils.isNullOrEmpty(currentResourceVal))
	            {
	            	// The hook judges the whole component. If any attribute is not a number
	            	// resource, each qualifying attribute gets a Liberate entry, number ones
	            	// included; if all are numbers, none does.
	            	if (liberateResourcesHook(rscCompInfo)) {
		            	// Set the activity name to be as Liberate.
		                resAttrInfo.setActivityName(ResourceActivityNameTP.LI);
		             // Add the resource after activity name, resource type and resource value are set.
		                dispResourcesList.add(convertToDispResources(resAttrInfo, currentResourceVal));
		                
		             // add SIM card dyn attribute.
		                OmOrderAction omOrderAction = savedItem.getOrderActionVal();
		                // The SIM-reserved flag is set to false on the item's order action, once
		                // for each attribute that is liberated.
		                if (null != omOrderAction)
		                {
		                    ((OmOrderActionImpl) omOrderAction).addDynAtrToContainer(
		                        OmDYNAtrNameImplTP.IS_SIM_RESERVED, Boolean.valueOf(false));
		                }
	            	}
	            }
	        }   
        }
        
        // The order action comes only from the first component. If that has none, the component's
        // item is cast to ApTechImpl and its order action is used instead.
        if (!resourceComponentInfoList.isEmpty()) {
         orderAction = (OmOrderActionImpl) resourceComponentInfoList.get(0).getResourceComp().getOrderActionVal();
         if (orderAction == null)
         {
             ApTechImpl apTechImpl = (ApTechImpl) ((resourceComponentInfoList.get(0).getResourceComp().getItem()));
             if( null != apTechImpl) {
             orderAction = (OmOrderActionImpl)apTechImpl.getOrderActionVal();
         }
         }

         // When no order action is found, both conversion flags stay false.
         if (orderAction != null)
         {
             isPostpaidToPrepaid = orderAction.isPostToPreOA();
             isPrepaidToPostpaid = orderAction.isPreToPostOA();
         }
        }
        
        //set the Port In activity name and the pool id on number resources of a Port In order action
        for (Iterator<DispResource> iterator = dispResourcesList.iterator(); iterator.hasNext();)
        {
            DispResource dispResource =  iterator.next();
            DynOrderingAtr dynAtr = orderAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.INTERNAL_CROSS_PORTABILITY_FLOW);
            
            // The plan type is the "Plan Type" billing property of the offer's catalog item, and
            // it picks the pool id below.
            String planType = orderAction.getAPITEM_RELVal().getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
            ((DispResourceImpl) dispResource).setm_isPostpaidToPrepaid(isPostpaidToPrepaid);
            ((DispResourceImpl) dispResource).setm_isPrepaidToPostpaid(isPrepaidToPostpaid);
            // For a Port In number resource, iterator.remove drops the entry when the internal
            // cross portability flag is "Y", which avoids a ConcurrentModificationException. Any
            // other value, or no flag, gives the entry the Port In activity name and a pool id.
            if (isPortInDispResActivityName(dispResource))
            {
                if(dynAtr != null && Utils.isNotEmpty(dynAtr.getDynAtrValAsString()) 
                		&& "Y".equals(dynAtr.getDynAtrValAsString())){
                	iterator.remove();
                } else{
                	dispResource.setactivityName(getActivityNameForPortIn());
                	setPoolIdOnDispResource(dispResource,planType);
                }
            }
        }
        return dispResourcesList;
	}
	
    /**
     * Returns the same resource it was given, and filterResources ignores that return value.
     */
    protected DispResource setPoolIdOnDispResource(DispResource resource, String planType)
    {
        if(!Utils.isNullOrEmpty(planType)){

        	// Plan types match exactly and case-sensitively. For example, "HFU" gives pool "10"
        	// and "HFUC" gives pool "9"; an empty or unlisted plan type leaves the pool id
        	// unchanged.
        	if(planType.equals("PP")
                    || planType.equals("PR")
                    || planType.equals("HB")){
        		((DispResourceImpl) resource).setpoolid("2");

            }else if(planType.equals("TF")
            			|| planType.equals("HFU")
            			|| planType.equals("HFC")){
            	((DispResourceImpl) resource).setpoolid("10");	
            	
            } else if(planType.equals("TFC")
            			|| planType.equals("HFUC")
            			|| planType.equals("HFCC")){
            	((DispResourceImpl) resource).setpoolid("9");	
            }
        }
		return resource;
	}

	/**
	 * True only for a Port In order action whose resource has a number-type external type and an
	 * activity name that is not the Reestablish decode, so Reestablish entries keep their activity
	 * name.
	 */
	protected boolean isPortInDispResActivityName(DispResource dispResource)
    {
        boolean result = ActionTypeTPImpl.PI == mainNode.getOaType() && dispResource.getexternalTypeVal() != null &&
                ResourceManagementUtils.getInstance().isNumberResourceType(dispResource.getexternalTypeVal())
                && !mellano.oms.cust.infra.domains.ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale()).equals(dispResource.getactivityName());
        
        return result;
    }
    
    protected String getActivityNameForPortIn()
    {
        return ResourceActivityNameTP.PI.getDecode(IlSession.getSession().getLocale());
    }

    protected String getActivityNameForUnlock()
    {
        return ResourceActivityNameTP.UL.getDecode(IlSession.getSession().getLocale());
    }
    
    /**
     * On errorCN the stack is cleared before the push, so the error message is the only message
     * left; any other status is returned with the stack untouched.
     */
    protected ErrorCode callResourcesInterface(List<DispResource> dispResourcesList, boolean isProcessModeIgnore)
    {
        ErrorCode eStatus = OssInterface.getOssInstance().handleResources(dispResourcesList, isProcessModeIgnore);
        if (eStatus == ErrorCode.errorCN)
        {
            IlMessage msg = new IlMessage(1000356);
            IlSession.getSession().getMessageStack().clear();
            IlSession.getSession().getMessageStack().push(msg);
        }
        return eStatus;
    }
    
    /**
     * A component whose node is new in this order action is never released; all other components,
     * including those with no node, are left to the base rule.
     */
    @Override
    public boolean releaseResourcesHook(HandleProductResourcesBase.ResourceComponentInfo rscCompInfo)
    {
        if ((null != rscCompInfo.getResourceComp()) && (rscCompInfo.getResourceComp().isNewItemInOA()))
        {
            return false;
        }
        else
        {
            return super.releaseResourcesHook(rscCompInfo);
        }
    }
    
    /**
     * Returns true at the first attribute that is not a number resource, and false for an empty
     * list or a component holding only numbers.
     */
    public boolean liberateResourcesHook(HandleProductResourcesBase.ResourceComponentInfo rscCompInfo)
    {
    	List<HandleProductResourcesBase.ResourceAttributeInfo> resAttrInfoList = rscCompInfo.getResourceAttributes();
        for (HandleProductResourcesBase.ResourceAttributeInfo resAttrInfo : resAttrInfoList) 
        {
      	  if (!(RMServices.getNumberResourceType().equals(resAttrInfo.getResourceType())))
      	  {
      		  return true;
      	  }
        }
        
        return false;
    }
    
    /**
     * Returns null when the attribute has no selected value; filterResources reaches this only
     * after finding a non-empty value.
     */
    private DispResource convertToDispResources(HandleProductResourcesBase.ResourceAttributeInfo resAttrInfo, String resourceVal) {
		if (resAttrInfo.getResourceAttr().getSelectedValue() != null) {
			DispResource dispResource = (DispResource) Factory
					.CreateAnon(DispResource.class);
			dispResource.setactivityName(resAttrInfo.getActivityName().getDecode(IlSession.getSession().getLocale()));
			dispResource.setexternalType(resAttrInfo.getResourceType());
			// For a Port In attribute, the temporary attribute's selected value wins when it is
			// set. For example, temp "B" with value "A" gives "B"; with no temp value, "A" is
			// kept.
			if (resAttrInfo.getPortInIndicator() == PortingIndTP.I) {
				if ((resAttrInfo.getTempResourceAttr() != null)
						&& (resAttrInfo.getTempResourceAttr()
								.getSelectedValue() != null))
					dispResource.setvalueVal(resAttrInfo
							.getTempResourceAttr().getSelectedValue());
				else
					dispResource.setvalueVal(resourceVal);
			} else {
				dispResource.setvalueVal(resourceVal);
			}
			return dispResource;
		}
		return null;
	}

}
