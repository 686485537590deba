package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.ApServiceDetailsBO;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.aamintegration.config.AAMMappingConfigurationException;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Activity services: builds dispatch resource lists, updates service details
 * and checks customer delinquency and configuration rules.
 */
public abstract class ActivityServicesImpl extends ActivityServicesPHD
{
	
	private static final Log _log = LogManagerFactory.get().find(ActivityServicesImpl.class);
	
	public ErrorCode reservePortIn(String msisdn)
	{
		DispResource resource = (DispResource)Factory.CreateAnon(DispResource.class);
		resource.setactivityName(ResourceActivityNameTP.PI.getDecode(IlSession.getSession().getLocale()));
		resource.setexternalType("C");
		resource.setvalueVal(msisdn);
		List<DispResource> dispResourceList = new ArrayList<>();
		dispResourceList.add(resource);
		HandleResourcesService resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
		HandleResourcesServiceRequest serviceReq = new HandleResourcesServiceRequest();
		resourceService.setMInnerServiceRequest(serviceReq);
		resourceService.getMInnerServiceRequest().setDispResourceList(dispResourceList);
		resourceService.getMInnerServiceRequest().setIsProcessModeIgnore(false);
		return resourceService.execute();
	}
	
	/** 
	 * Reassign Resources (MSISDNs) 
	 */
	public ErrorCode reassignMsisdn(String poolid, String msisdn) {
		List<DispResource> migratedResourcesList = createDispResourceListForReassign(poolid, msisdn);
		return OssInterface.getOssInstance().handleResources(migratedResourcesList);
	}
	
	
	public List<DispResource> createDispResourceListForReassign(String poolid, String listOfMsisdnStr) {
		List<DispResource> migratedResourcesList = new ArrayList<DispResource>();
		String activityNameForMigrate = ResourceActivityNameTP.REASSIGN.getDecode(IlSession.getSession().getLocale()); 
		// split drops trailing empty strings, so "A;B;" gives two resources. An empty input gives
		// one resource with an empty value, and a null input throws.
		String[] listOfMsisdn = listOfMsisdnStr.split(";");
		for (String msisdn : listOfMsisdn) {
			DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
			dispResource.setvalueVal(msisdn); 
			dispResource.setexternalTypeVal("C"); 
			dispResource.setactivityName(activityNameForMigrate); 
			dispResource.setpoolid(poolid); 
			migratedResourcesList.add(dispResource);
		}
		return migratedResourcesList;
	}
	
	/** 
	 * Reassign Resources (MSISDNs) 
	 */
	public ErrorCode reassignMsisdn(String poolid, String msisdn, OmOrderActionImpl omOrderAction) {
		List<DispResource> migratedResourcesList = createDispResourceListForReassign(poolid, msisdn, omOrderAction);
		return OssInterface.getOssInstance().handleResources(migratedResourcesList);
	}
	 
	public List<DispResource> createDispResourceListForReassign(String poolid, String listOfMsisdnStr,OmOrderActionImpl omOrderAction) {
		List<DispResource> migratedResourcesList = new ArrayList<DispResource>();
		String activityNameForMigrate = ResourceActivityNameTP.REASSIGN.getDecode(IlSession.getSession().getLocale()); 
		String[] listOfMsisdn = listOfMsisdnStr.split(";");
		for (String msisdn : listOfMsisdn) { 
			DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
			dispResource.setvalueVal(msisdn); 
			dispResource.setexternalTypeVal("C"); 
			dispResource.setactivityName(activityNameForMigrate);
			// A pool id found in the order action's MSISDN history takes precedence. The poolid
			// argument is used only when that lookup gives null or empty.
			String localPoolId = getPoolIdFromDynAtr(omOrderAction, msisdn);
			if(!Utils.isNullOrEmpty(localPoolId)){
				dispResource.setpoolid(localPoolId);
			}
			else{
				dispResource.setpoolid(poolid);
			}
			migratedResourcesList.add(dispResource);
		}
		return migratedResourcesList;
	}
	 
	/**
	 * Finds the pool id recorded for the resource in the MSISDN history ("resource:poolId;..."),
	 * swapping pool 4 and pool 2.
	 */
	public  String getPoolIdFromDynAtr(OmOrderActionImpl omOrderAction,String resource){
		// An empty string is returned when the order action is null, the MSISDN_HISTORY attribute
		// is missing, or the resource is not in it.
		String poolId = "";
		if(!(null == omOrderAction)){
			if(!(null == omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MSISDN_HISTORY))){
				String value = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MSISDN_HISTORY).getDynAtrValAsString();
				if(value.contains(resource)){
					// The history value has the form "resource:poolId;...". For example, "A:4;B:2"
					// with resource "B" gives "2" and then "4" after the swap. Matching uses
					// contains, so resource "A" also matches an entry "AB:7".
					String[] resources = value.split(";");
					for(int i=0;i<resources.length;i++){
						if(resources[i].contains(resource)){
							String[] resourceAttr = resources[i].split(":");
							poolId = resourceAttr[1];
							// Pool "4" is returned as "2" and pool "2" as "4"; any other pool id
							// is returned unchanged. Every entry that contains the resource
							// overwrites poolId, so the last matching entry wins.
							if("4".equals(poolId.toString())){
								poolId = "2";
							}else if ("2".equals(poolId.toString())){
								poolId = "4";
							}
						}
					}
				}
			}
		}
		return poolId;
	}
	 
	public ErrorCode CallSRMforSIMReserve(Map<OmOrderAction, DispResource> oAResourceMap) {
		ErrorCode status = ErrorCode.successCN;
		// An empty map returns success without calling the service. Only the map values are sent;
		// the order action keys are not used.
		if(!(oAResourceMap.entrySet().isEmpty())){
			HandleResourcesServiceRequest serviceReq = (HandleResourcesServiceRequest) Factory.CreateAnon(HandleResourcesServiceRequest.class);
			serviceReq.setDispResourceList(new ArrayList<DispResource>(oAResourceMap.values()));
			serviceReq.setIsProcessModeIgnore(false);
			HandleResourcesService resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
			resourceService.setMInnerServiceRequest(serviceReq);
			status = resourceService.execute();
		}
		return status;
	}
	
	public MassDetailsBo CloneMassDetailsWithDifferentPK(MassDetailsBo massDetails, MassDetailsBo massDetailsTemp){
		
		massDetailsTemp.setMSISDN(massDetails.getMSISDN()); 
		massDetailsTemp.setAcquisitionType(massDetails.getAcquisitionType());
		massDetailsTemp.setActionType(massDetails.getActionType());
		massDetailsTemp.setCustomerId(massDetails.getCustomerId());
		massDetailsTemp.setEquipmentSKU(massDetails.getEquipmentSKU());
		massDetailsTemp.setOfferPlanId(massDetails.getOfferPlanId());
		massDetailsTemp.setSimSKU(massDetails.getSimSKU());
		massDetailsTemp.setCAP(massDetails.getCAP());
		massDetailsTemp.setContractId(massDetails.getContractId());
		massDetailsTemp.setCreditScore(massDetails.getCreditScore());
		massDetailsTemp.setEquipmentCommitmentDuration(massDetails.getEquipmentCommitmentDuration());
		massDetailsTemp.setFAID(massDetails.getFAID());
		massDetailsTemp.setIMEI(massDetails.getIMEI());
		massDetailsTemp.setNumberOfInstallments(massDetails.getNumberOfInstallments());
		massDetailsTemp.setOnBehalfUser(massDetails.getOnBehalfUser());
		massDetailsTemp.setReasonId(massDetails.getReasonId());
		massDetailsTemp.setReasonText(massDetails.getReasonText());
		// The service required date is copied as its toString text, so a null date throws here.
		massDetailsTemp.setServiceRequiredDate(massDetails.getServiceRequiredDate().toString());
		massDetailsTemp.setSubsidyPercentage(massDetails.getSubsidyPercentage());
		massDetailsTemp.setEquipmentMake(massDetails.getEquipmentMake()); 
		massDetailsTemp.setEquipmentModel(massDetails.getEquipmentModel()); 
		massDetailsTemp.setOrderId(massDetails.getOrderId());
		massDetailsTemp.setFileName(massDetails.getFileName());
		massDetailsTemp.setErrorDesc(massDetails.getErrorDesc());
		// STATUS is forced to "CAN". The primary key and any fields not listed stay as they are in
		// massDetailsTemp.
		massDetailsTemp.setSTATUS("CAN");
		return massDetailsTemp;
	} 
	
	public boolean isTodoDestinoOffer(PcCatalogItem offerCatalogItem){
        boolean isTodoDestinoOfferDefined = false;
        String valueTotal_Number_of_Voice_FnF = offerCatalogItem.getDynBillPropValueByName("Total Number of Voice FnF");
        // A non-numeric property value throws NumberFormatException. Only a count above zero marks
        // the offer.
        if (!Utils.isNullOrEmpty(valueTotal_Number_of_Voice_FnF) && Integer.parseInt(valueTotal_Number_of_Voice_FnF) > 0){
            isTodoDestinoOfferDefined =  true;
        }
        return isTodoDestinoOfferDefined;
 }
	
	public boolean isPortInOrderAction(OmOrderAction orderAction){

		if (orderAction != null && orderAction.getorderTypeName() == ActionTypeTPImpl.PI)
		{
			return true;
		}
		return false;

	}
	
	public boolean isProductSuspended(ApItem item) {
		if (item == null)
		{
			_log.error("Ap_Item is null");
			return false;
		} 
		// A product counts as suspended only when its final status is SU and its version state is
		// AS.
		if(item.getFinalStatusVal() == APStatusTP.SU && item.getVersionStateVal() == APStateTP.AS) 
			{
				return true;
			}
		return false;
	}
	
	 /**
	  * Create the entry of serviceDetails
	  * @param serviceDetailsObj
	  * @param pk
	  * @param cycleDate
	  * @param oAction
	  */
	 public ErrorCode createNewEntryInServiceDetails(ApServiceDetailsBO serviceDetailsObj, String pk, Date cycleDate, OmOrderActionImpl oAction) {
		 try{
			 	// A null cycle date returns success without touching serviceDetailsObj or the
			 	// order action.
			 	if(null == cycleDate){
			 		return ErrorCode.successCN;
			 	}
			    serviceDetailsObj.setMAIN_ITEM_ID(pk);
				StringBuffer serviceProp = new StringBuffer();
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				
				// BILL_CYCLE_LAST_CHANGE_PLAN and NO_OF_CHANGE_PLAN_BILL_CYCLE is for change bill cycle
				serviceProp = setServiceProp(serviceProp, "BILL_CYCLE_LAST_CHANGE_PLAN", formatter.format(cycleDate));
				serviceProp = setServiceProp(serviceProp, "NO_OF_CHANGE_PLAN_BILL_CYCLE", 1);
				
				// CHANGE_PLAN_DATE and NO_OF_CHANGE_PLAN_SAME_DAY is for change plan/replace plan
				serviceProp = setServiceProp(serviceProp, "CHANGE_PLAN_DATE", formatter.format(DateTime.getDate()));
				serviceProp = setServiceProp(serviceProp, "NO_OF_CHANGE_PLAN_SAME_DAY", 1);
				serviceDetailsObj.setSERVICE_PROP_VALUE(serviceProp.toString());
				oAction.addDynAtrToContainer( OmDYNAtrNameImplTP.IS_REPLACE_OFFER_COUNT_UPDATED , Boolean.valueOf(true));
				
            return ErrorCode.successCN;
		 }catch (Exception e) {
			 IlMessage msg = new IlMessage(3009, e, true);
			 IlSession.getSession().getMessageStack().push(msg);
			return  ErrorCode.errorCN;
		}
	}

	 /**
	  * Update the serviceDetails
	  * @param oAction 
	  * @param serviceDetailsObj
	  * @param pk
	  * @param cycleDate
	  */
	 public ErrorCode updateExistingEntryInServiceDetails(OmOrderActionImpl oAction, ApServiceDetailsBO serviceDetailsObj, String pk, Date cycleDate){
		 try{
                RuleAuxMethodsInterfaceImpl mainNode = (RuleAuxMethodsInterfaceImpl) oAction.getAPITEM_RELVal();
                // For a prepaid offer, success is returned without changing the counters or
                // setting IS_REPLACE_OFFER_COUNT_UPDATED.
                if(mainNode.isOfferPrepaid()) {
                	// For prepaid product don't update the counter
                    return ErrorCode.successCN;
            	}
                String serviceProp = serviceDetailsObj.getSERVICE_PROP_VALUE();
                Map<String,Object> servicePropMap = UtilsImpl.getInstance().convertStringToMap(serviceProp, ";", "\\+");
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                
                // All four keys must be present. A missing key throws, and the catch below reports
                // it as message 3009.
                String changePlanDate = servicePropMap.get("CHANGE_PLAN_DATE").toString();
                String changeBillCycleDate = servicePropMap.get("BILL_CYCLE_LAST_CHANGE_PLAN").toString();
                
                String currdate = formatter.format(DateTime.getDate());
                String billCycleDate = formatter.format(cycleDate);
                
                // The same-day counter increments only when the stored CHANGE_PLAN_DATE is today
                // and the action is not CW; otherwise it restarts at 1. Dates are compared as
                // dd/MM/yyyy text, so time of day is ignored. For example, a stored
                // NO_OF_CHANGE_PLAN_SAME_DAY+2 dated today becomes 3.
                if (currdate.equals(changePlanDate) && ActionTypeTP.CW!= oAction.getOrderTypeNameVal()) {
					  int value = Integer.parseInt(servicePropMap.get("NO_OF_CHANGE_PLAN_SAME_DAY").toString());
				      value += 1;
				      servicePropMap.put("NO_OF_CHANGE_PLAN_SAME_DAY", value);
                } else {
                      servicePropMap.put("NO_OF_CHANGE_PLAN_SAME_DAY", 1);
				}

				if (billCycleDate.equals(changeBillCycleDate) && ActionTypeTP.CW!= oAction.getOrderTypeNameVal()) {
				      int value = Integer.parseInt(servicePropMap.get("NO_OF_CHANGE_PLAN_BILL_CYCLE").toString());
				      value += 1;
				      servicePropMap.put("NO_OF_CHANGE_PLAN_BILL_CYCLE", value);
                   } else {
                	  servicePropMap.put("NO_OF_CHANGE_PLAN_BILL_CYCLE", 1);
				}
				  
				// The stored dates are overwritten only after both comparisons above. Writing them
				// earlier would make both counters always increment.
				servicePropMap.put("CHANGE_PLAN_DATE", currdate);
				servicePropMap.put("BILL_CYCLE_LAST_CHANGE_PLAN", billCycleDate);
				serviceProp = UtilsImpl.getInstance().convertMapToString(servicePropMap, "+", ";");
		
				serviceDetailsObj.setSERVICE_PROP_VALUE(serviceProp);
				oAction.addDynAtrToContainer( OmDYNAtrNameImplTP.IS_REPLACE_OFFER_COUNT_UPDATED , Boolean.valueOf(true));
				
				return ErrorCode.successCN;
		}catch (Exception e) {
 			 IlMessage msg = new IlMessage(3009, e, true);
 			 IlSession.getSession().getMessageStack().push(msg);
 			return  ErrorCode.errorCN;
 		}
	}
	
	public void resetValues(ApServiceDetailsBO serviceDetailsObj) {
		String serviceProp = serviceDetailsObj.getSERVICE_PROP_VALUE();
        Map<String,Object> servicePropMap = UtilsImpl.getInstance().convertStringToMap(serviceProp, ";", "\\+");
        
        // Only the four change-plan keys are reset. Any other keys in the property string are
        // kept.
        servicePropMap.put("NO_OF_CHANGE_PLAN_SAME_DAY", 0);
        servicePropMap.put("NO_OF_CHANGE_PLAN_BILL_CYCLE", 0);
        servicePropMap.put("CHANGE_PLAN_DATE", null);
        servicePropMap.put("BILL_CYCLE_LAST_CHANGE_PLAN", null);
        serviceProp = UtilsImpl.getInstance().convertMapToString(servicePropMap, "+", ";");
	    servicePropMap = null;
	    
		serviceDetailsObj.setSERVICE_PROP_VALUE(serviceProp);
	}
	
    /**
     * This method is used to set value for the key in stringBuffer
     * @param serviceProp
     * @param prop
     * @param value
     */
	protected StringBuffer setServiceProp(StringBuffer serviceProp,String prop,Object value) {
		serviceProp.append(prop).append("+").append(value).append(";");
		return serviceProp;
	}
	
	 /**
	  * Make a call to interface 
	  * @param customer for which we need to make the interface call
	  * @return status - indicating if the interface call is success / fail
	  */
	public ErrorCode callInterfaceGetCycleInfo(MlCustomerPHDImpl customer) {
		
		ErrorCode status = ErrorCode.successCN;
		status = ((BillingInterfaceImpl)BillingInterfaceImpl
				.getBillingInstance())
				.getCycleInfo(customer);

		// Success requires both a successful interface call and a non-null cycle end date. In
		// every other case, message 4005238 is pushed and errorCN is returned.
		if ((status == ErrorCode.successCN) && customer.getCycleEndDate() != null) {
			return ErrorCode.successCN;

		} 
		//If Interface call fails thro error
		else  {
			IlMessage errorFromInterface = new IlMessage(4005238);
			IlSession.getSession().getMessageStack().push(errorFromInterface);
			return ErrorCode.errorCN;
		}

	}

	 /**
	  * Retrieves the cycle end date of the customer
	  * @param customerID
	  * @throws AAMMappingConfigurationException
	  */
	public Date  getCycleEnddateForCustomer(String customerID) throws AAMMappingConfigurationException{
		
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
		// callInterfaceGetCycleInfo returns errorCN both on interface failure and on a null cycle
		// end date.
		ErrorCode status = callInterfaceGetCycleInfo(customer);
		Date cycleDate = null ;
		if ((status == ErrorCode.successCN) && customer.getCycleEndDate() != null) {
			cycleDate = customer.getCycleEndDate();
		} else {
			if (status != ErrorCode.successCN) {
				String msgStr = "GetCycleInfo API Failed : SUB_BILL_CYCLE_DAY could not be retrieved";
				IlMessage msg = new IlMessage(4005210,"UpdateOrderActionAttributes", msgStr);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				throw new AAMMappingConfigurationException(msgStr);
			} else {
				String msgStr = "GetCycleInfo API Retrun : null or 00000000 value for cycleEnd Date";
				IlMessage msg = new IlMessage(4005210,"UpdateOrderActionAttributes", msgStr);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			}
		}
		return cycleDate;
		
	}
	
	public boolean isReplaceOfferAllowed (ApServiceDetailsBO serviceDetailsObj, String customerID){
		boolean isReplaceOfferAllowed = true;
		String serviceProp = serviceDetailsObj.getSERVICE_PROP_VALUE();
		String apId = serviceDetailsObj.getAP_ID();
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		ApItem item = ApController.getCurrentlyAssignedItem(apId,oStatus);
		String prevCustomerId = item.getCustomerIdVal();
		
		// If the currently assigned item belongs to a different customer, replacement is always
		// allowed. The counters are not checked and billing is not called.
		if(!prevCustomerId.equals(customerID)){
			return true;
		} 
		
		Map<String,Object> servicePropMap = UtilsImpl.getInstance().convertStringToMap(serviceProp, ";", "\\+");
		String dateValue = servicePropMap.get("NO_OF_CHANGE_PLAN_SAME_DAY").toString();
		String billValue = servicePropMap.get("NO_OF_CHANGE_PLAN_BILL_CYCLE").toString();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        
        String planDate = servicePropMap.get("CHANGE_PLAN_DATE").toString();
        String billCycleDate = servicePropMap.get("BILL_CYCLE_LAST_CHANGE_PLAN").toString();
        String currdate = formatter.format(DateTime.getDate());
        // This calls the billing interface. Because this method declares no throws clause, the
        // AAMMappingConfigurationException raised on interface failure is unchecked and propagates
        // to the caller.
        String cycleDate = formatter.format(getInst().getCycleEnddateForCustomer(customerID));
        String maxReplaceOfferPerDay= ConfigItemServicesAffiliate.getConfigValueByName("MaximumReplaceOfferPerDay");
        String maxReplaceOfferPerCycle= ConfigItemServicesAffiliate.getConfigValueByName("MaximumReplaceOfferPerCycle");
        
		// Replacement is blocked only when a stored count equals the configured maximum as text
		// and its date matches. For example, with MaximumReplaceOfferPerDay "3", a count "3" dated
		// today blocks.
		if (( maxReplaceOfferPerDay.equals(dateValue)  && planDate.equals(currdate) )
                || ( maxReplaceOfferPerCycle.equals(billValue)  && billCycleDate.equals(cycleDate))) {
			isReplaceOfferAllowed = false;
		}
        
		return isReplaceOfferAllowed;
	}
	
	public ApServiceDetailsBO cloneTheDetails(ApServiceDetailsBO serviceDetailsObj , ApServiceDetailsBO cloneServiceDetailsObj){
		cloneServiceDetailsObj.setMAIN_ITEM_ID(serviceDetailsObj.getMAIN_ITEM_ID());
		// Only MAIN_ITEM_ID and SERVICE_PROP_VALUE are copied into the target, which is returned.
		cloneServiceDetailsObj.setSERVICE_PROP_VALUE(serviceDetailsObj.getSERVICE_PROP_VALUE());
		
		return cloneServiceDetailsObj;
	}
	
	public ErrorCode checkCustomerDelinquentStatusFromOa(MlCustomerPHD iCustomer,OrderActionData[] iOrderActions){
		ErrorCode returnCode = ErrorCode.successCN; 

		// Order actions are checked only for a delinquent customer. The loop does not stop at the
		// first blocked action, so every blocked action pushes its own message 4005223.
		if (!(iCustomer.getmDelinquentInd() == DelinquentTypeTP.NONE )) {
			   for ( int i = 0; i <iOrderActions.length; i++ )
			   {
			     OrderActionTypeRVT oaType = iOrderActions[ i ].getOrderActionInfo().getOrderActionDetails().getActionType();
				    String oaTypeCode = oaType.getValueAsString(); 
				    ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(oaTypeCode);
			        if (isToBlockActionToDelinquency(iCustomer, actionType))
			        {
			        	returnCode = ErrorCode.errorCN ;
			        }
			   }
		   }
	return returnCode;
	}
	
	public boolean isToBlockActionToDelinquency(MlCustomerPHD iCustomer, ActionTypeTP.ActionType iActionType){boolean isToBlockAction = false;
		// A blocked action pushes message 4005223 with the customer id here; the caller only turns
		// the result into errorCN.
		isToBlockAction = OaNameGroupPHDImpl.getInst().isDelinquentStatusCheckOA(iActionType);
		if(isToBlockAction){
			IlMessage msg = new IlMessage(4005223, iCustomer.getCustomerIdVal(), true);
			IlSession.getSession().getMessageStack().push(msg);
			isToBlockAction =true;
		}
		return isToBlockAction;
	}

	public boolean isStringInConfItemsSepByComma(String attribute, String confItem) {
		boolean isStringInConfItemsSepByComma = false;

		String confValueByConfigItem = ConfigItemServices.getConfigValueByName(confItem);
		// Entries are compared exactly with no trimming, so "A, B" yields the entry " B". A null
		// or empty attribute never matches.
		List<String> confValuesByConfigItem = Arrays.asList(confValueByConfigItem.split(","));

		for (String str : confValuesByConfigItem) {
			if (Utils.isNotEmpty(attribute) && attribute.equals(str)) {
				isStringInConfItemsSepByComma = true;
				break;
			}
		}

		return isStringInConfItemsSepByComma;
	}
	
}
