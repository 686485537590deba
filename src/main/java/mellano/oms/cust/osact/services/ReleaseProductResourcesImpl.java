/*
 * Extends the base release service to decide which product resources an order action releases and
 * to turn each one into a DispResource for the resource system. collectResourcesToRelease picks
 * one of three paths: cancel, cease (all resources of the main item and its active components), or
 * changes. For amend order actions, the cancel and change paths also add resources found on the
 * order actions being amended, flagged as reserved but removed. convertToDispResource then sets
 * activity name, plan type, mass-cease and migration flags from the order action and resource
 * type. It appends to the resourcesToHandle list held by the shared manageProductResourcesService.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.oshooks.OmHooksAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApValueChange;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.services.ApResourceAttrInfo;
import mellano.oms.osact.services.ReleaseProductResources;
import mellano.oms.osact.services.ResourceManagementUtils;
import mellano.oms.pc.PcDynBillProp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReleaseProductResourcesImpl extends ReleaseProductResources{
	
	@Override
	protected List<ApResourceAttrInfo> findResourcesForCancel() {
		List<ApResourceAttrInfo> resultList = super.findResourcesForCancel();
		
		// Adds resources reserved on the order actions that this one amends; this is empty unless
		// the order action is an amend.
		resultList.addAll(findResourcesReservedButRemovedInAmends());		
		return resultList;
	}
	
	@Override
	protected List<ApResourceAttrInfo> findResourcesFromChanges() {
		List<ApResourceAttrInfo> resultList = super.findResourcesFromChanges();
		
		resultList.addAll(findResourcesReservedButRemovedInAmends());
		
		return resultList;
		
	}
	
	/**
	 * Walks every item version of every order action amended by this one. For each changed
	 * attribute whose property carries a dynamic billing property of a handled resource type, it
	 * builds one resource info from the item, the attribute, the temporary-number and
	 * porting-indicator attributes and the dynamic property's value. Any exception, including a
	 * failed cast or a missing attribute, returns an empty list, so these resources are dropped
	 * without stopping the release.
	 */
	protected List<ApResourceAttrInfoImpl> findResourcesReservedButRemovedInAmends() {
		try{
			List<ApResourceAttrInfoImpl> resultList = new ArrayList<ApResourceAttrInfoImpl>();
			OmOrderAction oa = manageProductResourcesService.getOa();
			ResourceManagementUtils resourceMgmtUtils = ResourceManagementUtils.getInstance();
			// Callers only addAll from the result, so the immutable empty list is enough here.
			if(oa.isAmend()!=BooleanValTP._1){
				return Collections.emptyList();
			}
			// The holder is an out-parameter that getAmendedOrderActions fills.
			ListSetHolder oasH = new ListSetHolder(null);
			oa.getAmendedOrderActions(oasH);
			ListSet amendedOas = oasH.value;
			Iterator it = amendedOas.iterator();
			while(it.hasNext()){
				OmOrderAction amendedOa = (OmOrderAction)it.next();
				ListSet versions= new ProtectableListSet(amendedOa.getAP_VERSIONsVal()); 
				Iterator versionIterator = versions.iterator();
				while(versionIterator.hasNext()){
					ApVersion v = (ApVersion)versionIterator.next();
					if(v instanceof ApItem){
						//find resources
						List<Apattribute> itemAttrList = ((ApItem)v).getItemAttributeList();
						// Keyed by property name, so that each value change's attribute name can
						// be looked up. A name with no entry gives null at the next step, and the
						// resulting exception lands in the catch below.
						Map<String,Apattribute> itemAttrMap = getAllAttributes(itemAttrList);
						List<ApValueChange> changedAttrs = ((ApItem)v).getValueChanges();
						for(ApValueChange changedAttr:changedAttrs){
							Apattribute changedApAttr = itemAttrMap.get(changedAttr.getAttributeNameVal());
							List<PcDynBillProp> dynProps = changedApAttr.getItemProperty().getPROPERTY().getDynBillPropsVal();
							for(PcDynBillProp dynProp:dynProps){
								if(resourceMgmtUtils.isResourceType(dynProp,
							manageProductResourcesService.getResourceTypesToHandle())){
									resultList.add((ApResourceAttrInfoImpl)((ManageProductResourcesImpl)manageProductResourcesService).createResourceAttrInfo((ApItem)v, changedApAttr,
											itemAttrMap.get(resourceMgmtUtils.getTemporaryNumberAttrName()), itemAttrMap.get(resourceMgmtUtils.getPortingIndString()), dynProp.getValueVal()));
								}
							}
						}
					}
				}
			}
			// This flag makes convertToDispResource give these resources the RE activity, through
			// isResourceReservedAndRemoved.
			for(ApResourceAttrInfoImpl rsc:resultList){
				rsc.setIsReservedButRemoved(true);
			}
			return resultList;
		}catch(Exception e){
			return new ArrayList<ApResourceAttrInfoImpl>();
		}
	}
	
	/**
	 * True only for a cease order action whose reason is NPDEAC. Every other order type returns
	 * false regardless of reason.
	 */
	public boolean isPortOUT(OmOrderAction iOA){
		OaNameGroup oaNameGroup = OaNameGroup.getInstance();
		if(oaNameGroup.isCeaseOA(iOA.getorderTypeName()))
			return "NPDEAC".equals(iOA.getReasonIdVal());
		return false;
	}
	
	
/**
 * Cease order actions release everything on the main product instead of only what changed; see
 * collectResourcesToRelease.
 */
public boolean isToReleaseAllResorces()
{
final OmOrderAction oa = this.manageProductResourcesService.getOa();
ActionTypeTP.ActionType oaType=oa.getOrderTypeNameVal();
OaNameGroup oaNameGroup = OaNameGroup.getInstance();
if (oaNameGroup.isCeaseOA(oaType) ) {
return true;
}
else {
return false;
}
}

	
/**
 * Builds one DispResource per resource info and appends it to the service's resourcesToHandle.
 * Afterwards it sets migration flags on every entry of that list, including entries that were
 * already there before this call.
 */
protected void convertToDispResource(List<ApResourceAttrInfo> iResourceInfoList) {
		
		boolean isOALevelOnly = false;
		ResourceActivityNameTP.ResourceActivityName oaLevelActName = null;
		final OmOrderAction oa = super.manageProductResourcesService.getOa();
		if(isPortOUT(oa))
			isOALevelOnly = true;
		List<DispResource> resourcesToHandle = super.manageProductResourcesService.getResourcesToHandle();
		
		for(ApResourceAttrInfo resourceInfo:iResourceInfoList)
		{
			final DispResourceImpl resource = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
			// Type C is treated as MSISDN and S as SIM; any other type is neither.
			boolean isResourceMSISDN = resourceInfo.getResourceType().equals("C");
			boolean isResourceSIM= resourceInfo.getResourceType().equals("S");
			// On port-out, MSISDN gets PO and SIM gets QUARANTINE. oaLevelActName is not reset per
			// resource, so a resource of another type carries the name set for the previous
			// resource, or null on the first pass.
			if(isOALevelOnly){
				if(isResourceMSISDN)
					oaLevelActName = mellano.oms.cust.infra.domains.ResourceActivityNameTP.PO;
				else if(isResourceSIM)
					oaLevelActName = mellano.oms.cust.infra.domains.ResourceActivityNameTP.QUARANTINE;
			}
			resource.setexternalType(resourceInfo.getResourceType());
			// The order action's type code is sent only for MSISDN resources, and only when the
			// affiliate hook enables it.
			if (OmHooksAffiliate.shoudSendActionTypeSRM()) {
				if (resource.getexternalType() != null
						&& "C".equals(resource.getexternalType())) {
					resource.setm_actionType(oa.getOrderTypeNameVal().getCode());

				}
			}
			if (isResourceMSISDN
					&& OmHooksImpl.isToSendPlanTypeSRM(resourceInfo.getItem()
							.getServiceIdVal())) {
				if (null != resource.getexternalType() && "C".equals(resource.getexternalType())) {
					resource.setm_planType("PR");
				}
			}
			// The mass-cease flag is Y for sales channel MS and N for CC; other channels leave it
			// unset.
			if(isResourceMSISDN && null != resource.getexternalType()
					&& "C".equals(resource.getexternalType())
					&& OmHooksImpl.isToSendPlanTypeSRM(resourceInfo.getItem().getServiceIdVal())){
				// mass cease flag depends on the sales channel
				if("MS".equals(oa.getsalesChannel())){
					resource.setm_massCease("Y");
				}else if("CC".equals(oa.getsalesChannel())){
					resource.setm_massCease("N");	
				}
			}
			// Activity name precedence: the port-out name first, else RE for a
			// reserved-but-removed resource, else the name already on the info. A SIM kit in PRA
			// status overrides all of these with LI just below.
			if(isOALevelOnly)
				resourceInfo.setResourceActivityName(oaLevelActName);
			else if (isResourceReservedAndRemoved(resourceInfo)) {
				resourceInfo.setResourceActivityName(mellano.oms.cust.infra.domains.ResourceActivityNameTP.RE);
			}
			
			/*
			 * get ICCID/vlaue of the attr
			 */
			String iccid = Utils.strCast((Object) resourceInfo.getRescourceAttr().getValue());
			Set<PreActivationPrepaidStatusTP.PreActivationPrepaidStatus> validStatusSet =new HashSet<PreActivationPrepaidStatusTP.PreActivationPrepaidStatus>();
			validStatusSet.add(PreActivationPrepaidStatusTP.PRA);
			
			/*
			 * if the resource type is sim and ICCID exists in the PRA status
			 * then send resource activity name as 'LI'
			 */
			if (isResourceSIM && PrepaidKitInfo.isKitExistWithStatus(iccid,validStatusSet)) {
				// The kit's status moves to CEA during conversion, before the activity name
				// becomes LI, so building the list already changes stored kit state.
				PrepaidKitInfo prepaidKit = (PrepaidKitInfo) PrepaidKitInfo.find(iccid);
				prepaidKit.lockAndUpdatePrepaidKitStatus(PreActivationPrepaidStatusTP.CEA);		
				resourceInfo.setResourceActivityName(mellano.oms.cust.infra.domains.ResourceActivityNameTP.LI);
			}
			
			// Copied only after every override. For port-out, a resource that is neither a number
			// type nor a SIM is then replaced with RE's localized decode, and the other operator
			// code comes from the item's Port_Out_Provider attribute.
			resource.setactivityName(resourceInfo.getResourceActivityName());
			resource.setvalueVal(Utils.strCast((Object) resourceInfo.getRescourceAttr().getValue()));
			if(isPortOUT(oa)){
				if(!ResourceManagementUtils.getInstance().isNumberResourceType(resourceInfo.getResourceType()) && !isResourceSIM)
					resource.setactivityName(mellano.oms.cust.infra.domains.ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale()));
				resource.setm_OCN(resourceInfo.getItem().getAttribute("Port_Out_Provider"));
			}
			resourcesToHandle.add(resource);
		}
		
		// Postpaid-to-prepaid follows the order action, while prepaid-to-postpaid is always false.
		OmOrderActionImpl oaImpl = (OmOrderActionImpl)super.manageProductResourcesService.getOa();
		boolean isPostToPreMigration = oaImpl.isPostToPreOA();
		for (DispResource resourceInfo : resourcesToHandle) {
			((DispResourceImpl)resourceInfo).setm_isPrepaidToPostpaid(false);
			((DispResourceImpl)resourceInfo).setm_isPostpaidToPrepaid(isPostToPreMigration);
		}

	}

	
	/**
	 * Only ApResourceAttrInfoImpl carries the flag; base-class infos count as not removed.
	 */
	protected boolean isResourceReservedAndRemoved(ApResourceAttrInfo iResourceInfo){
		if(iResourceInfo instanceof ApResourceAttrInfoImpl){
			return ((ApResourceAttrInfoImpl)iResourceInfo).isReservedButRemoved();
		}else{
			return false;
		}
	}
	
	/**
	 * When two attributes share a property name, the later one in the list wins.
	 */
	protected Map<String,Apattribute> getAllAttributes(List<Apattribute> itemAttrList){
		Map<String,Apattribute> itemAttrMap = new HashMap<String,Apattribute>();
		for(Apattribute apAttr:itemAttrList){
			itemAttrMap.put(apAttr.getItemProperty().getPropertyName(), apAttr);
		}
		return itemAttrMap;
	}

	/**
	 * Collects resources from the attributes of the order action's main item and each of its
	 * components with status AC.
	 */
	protected List<ApResourceAttrInfo> findResourcesFromRelevantProduct(){
		List<ApResourceAttrInfo> resultList = new ArrayList<ApResourceAttrInfo>();
		final OmOrderAction oa = manageProductResourcesService.getOa();
		
		ApItem mainItem = oa.getAPITEM_RELVal();
		
		List<ApItem> subItems = mainItem.getAllComponents(APStatusTP.AC);
		// This appends to the list that getAllComponents returned, so the main item is scanned
		// last.
		subItems.add(mainItem); // include the main item itself as well
		for(ApItem item : subItems){   		
			resultList.addAll(((ManageProductResourcesImpl)manageProductResourcesService).findResourcesFromItemAttrs(item, true));    										
		}
		return resultList;
	}
	
	/**
	 * For cancel or ordinary changes, resources that are re-established are filtered out. The
	 * cease path, which releases all resources, skips that filter.
	 */
	protected List<ApResourceAttrInfo> collectResourcesToRelease() {
		
		List<ApResourceAttrInfo> resultList = new ArrayList<ApResourceAttrInfo>();
		
		if(isReleaseDueToCancel()){
			resultList.addAll(findResourcesForCancel());
			// leave out resources that are re-established
			filterResourcesForReestablish(resultList);
		}
		
		else{
			if(isToReleaseAllResorces())
				resultList.addAll(findResourcesFromRelevantProduct());
			else{
				resultList.addAll(findResourcesFromChanges());
				// leave out resources that are re-established
				filterResourcesForReestablish(resultList);
			}
		} 
			
		return resultList;
		
		}

	

}
