package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessTask;
import mellano.ofc.process.Synchronizable;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.ofc.process.SynchronizationManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import java.util.Date;
import java.util.List;

public abstract class ActivityServicesImpl extends ActivityServicesPHD {
	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);


	 private static final Log _log = LogManagerFactory.get().find(ActivityServicesImpl.class);
	/**
	 * compares role with a special user role operation allowed
	 * @param operation
	 * @return
	 */
	public static boolean isSpecialUser(String operation)
	{
		IlSession session = IlSession.getSession();
		// ICS sessions are never special users, and no role lookup is made for them.
		if(session.isIcsSession())
		 {
			 return false;
		 }
		HrmUserImpl user = (HrmUserImpl)(Object)session.getUser();
		List<String> roleIdList = user.getmUserRolesVal();

		if (RoleOperations.isOperationAllowed(roleIdList, operation))
			return true;
		else
			return false;
	}
	
	/**
	 * Mark a catalog item that can participate in up/downgrade offers.
	 * 
	 * @param item
	 *            A catalog item.
	 * 
	 * @return true if catalog item can participate in up/downgrade offer
	 *         otherwise false.
	 */
	public static boolean isParticipiatedInUpgradeDowngrade(PcCatalogItem item)
	{
		String isUpDownGradeStr = getDynPropertyByName(item, "IsUpDownGrade");
		// A missing property gives false. Boolean.valueOf is true only for "true" in any case, so
		// values like "yes" or "1" give false.
		return (isUpDownGradeStr == null) ? false : Boolean.valueOf(isUpDownGradeStr);
	}
	
	/**
	 * Determines whether or not input order actions are relevant to downgrade checks.
	 * 
	 * @param oas
	 *            A list of order actions.
	 * 
	 * @return Flag determining whether order actions are relevant to downgrade checks.
	 */
	public static boolean isOARelevantForDowngradeCheck(List<OmOrderAction> oas)
	{
		// An empty list is relevant (true). The first irrelevant action ends the scan. Every
		// element must be an OmOrderActionImpl or the cast throws ClassCastException.
		for (OmOrderAction oa : oas)
		{
			if (!isOARelevantForDowngradeCheck((OmOrderActionImpl) oa))
				return false;
		}
		return true;
	}

	/**
	 * Returns an empty string for null, blank or "null" input, otherwise the input unchanged.
	 * @param str 
	 * @return String 
	 */
	public static String convertOrMaskNullToEmptyString(String str) {
		String trimmedString = null;
		if (str != null) {
			// Trimming is used only for the test. Non-blank input is returned with its whitespace,
			// so " abc " is returned as is, while "  NULL " returns "".
			trimmedString = str.trim();
		}
		if (trimmedString == null || "".equals(trimmedString) || "null".equalsIgnoreCase(trimmedString)) {
			return "";
		}
		return str;
	}
	
	/**
	 * Check if equipment or SIM component is new (i.e. AC 'added') from orderAction level in the API mainItem.
	 * @param component The component item which should be checked
	 * @return true if the component is new and false otherwise.
	 */
	public boolean isComponentNewEquipment(ApTechImpl component, OmOrderActionImpl orderAction) {
		boolean status = false;

		PcItemProperty skuProperty = component.getPCProperty("SKU");		
		// EQIP components qualify only with a SKU property, while SIM components qualify without
		// one. All other service types return false.
		if ((DynServiceTypeTPImpl.EQIP == component.getserviceType()
				&& skuProperty != null) || DynServiceTypeTPImpl.SIM == component.getserviceType()) { 
            if (LOG.canLogDebug())
            {
                StringBuilder strBldr = new StringBuilder(" ActivityServicesImpl ==> isComponentEquipment() ==> component service type: ");
                strBldr.append(component.getServiceType());
                strBldr.append(" ");
                LOG.debug(strBldr.toString());
            }
            // There are three ways to count as new. The component is a first version in AC, or it
            // is in CE under the same order action as its main item, or this is a cease action and
            // the component is AC.
            if (component.isFirstVersion() && APStatusTP.AC.getCode().equals(component.getStatus())) {
				status = true;
			}
			else if (APStatusTP.CE.getCode().equals(component.getStatus()) && 
					   component.getOrderActionVal() == component.getMainItem().getOrderActionVal()) {
				status = true;
			}
			else if(orderAction != null && (OaNameGroup.getInstance().isCeaseOA(orderAction.getOrderTypeNameVal()) &&
						APStatusTP.AC.getCode().equals(component.getStatus()))) {
                status = true;
            }
		}
        
		return status;
	}
	
	/**
	 * @param component
	 * The component to check
	 * @return true if the component is an equipment with SKU and IMEI properties
	 */
	public boolean isHandset(ApItem component) {

		boolean status = false;
		if (component != null && DynServiceTypeTPImpl.EQIP == component.getserviceType()) {
			PcItemProperty imeiProperty = component.getPCProperty("IMEI");
			PcItemProperty skuProperty = component.getPCProperty("SKU");
			// Both SKU and IMEI are required; an equipment item with only a SKU is not a handset.
			if(null != skuProperty &&  null != imeiProperty)
			{
			String cid = component.getCATALOG_ITEM().getcId();
			status = true;
			LOG.debug("<=== Exit ActivityServicesImpl ==> isHandset() : cid "+cid+" status:"+status);
			}
		}
		return status;
	}
	
	public boolean isSIM(ApItem component) {

		boolean status = false;
		if (component != null && DynServiceTypeTPImpl.SIM == component.getserviceType()) {
			String cid = component.getCATALOG_ITEM().getcId();
			status = true;
			LOG.debug("<=== Exit ActivityServicesImpl ==> isSIM() : cid"+cid+" status:"+status);
		}
		return status;
	}
    
    /**
     * Finds the dynamic billing property with the given name (case-insensitive).
     * @param dynPropList
     * @param propertyName
     * @return the matching property, or null if none is found
     */
    public static PcDynBillProp getdynBillProp(List dynPropList, String propertyName)
    {
        PcDynBillProp dynProp = null;
        
        if(dynPropList != null)
        {
            // A null list returns null. Entries that are not PcDynBillProp are skipped, and the
            // first name match wins.
            for (int i = 0; i < dynPropList.size(); i++)
            {
                if (dynPropList.get(i) instanceof PcDynBillProp)
                {
                    PcDynBillProp tempDynProp = (PcDynBillProp) dynPropList.get(i);
                    if (tempDynProp.getPropertyNameVal().equalsIgnoreCase(propertyName))
                    {
                        dynProp = tempDynProp;
                        break;
                    }
                    
                }
            }
        }
        
        return dynProp;
    }
    /**
     * The holder is set to false first, so every path that skips the check reports no return.
     * Wireless actions read "Acquisition_Type" and wireline actions read "Acquisition_Type_WL".
     * Privately owned equipment never needs a return.
     */
    public ErrorCode isEquipmentReturnRequired(ApTechImpl equipment, OmOrderActionImpl orderAction, BooleanHolder equipRetReqHolder) {
		ErrorCode retCode = ErrorCode.successCN;
		equipRetReqHolder.value = false;
		String acquisitionType = (String) equipment.getAttribute("Acquisition_Type");
		String wirelineAcquisitionType =  (String) equipment.getAttribute("Acquisition_Type_WL");
		if((((orderAction.isWireless() && !AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) || 
				(orderAction.isWirelineServiceType() && !AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(wirelineAcquisitionType))))){
			boolean removedInCurrentOA = equipment.isRemovedInCurrentOrderAction();		
			// Equipment counts as removed if it was removed in this order action, or if this is a
			// cease action and the equipment is still AC or SU.
			if( removedInCurrentOA || 
					(OaNameGroup.getInstance().isCeaseOA(orderAction.getOrderTypeNameVal()) && 
							(APStatusTP.AC.getCode().equals(equipment.getStatus()) || APStatusTP.SU.getCode().equals(equipment.getStatus())))) {	
				 
				retCode = isRemovedEquipToBeReturned(equipment, equipRetReqHolder);
			}
		} 		
		return retCode;
	}
    public ErrorCode isRemovedEquipToBeReturned(ApTechImpl equipment, BooleanHolder isRemEqpRetHolder) {
		ErrorCode retCode = ErrorCode.successCN;
		
		ApTechImpl mainItem;
		
		java.util.List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = null;

			
		mainItem = (ApTechImpl) equipment.getMainItem();

		// The first matching rule wins. An upgrade equipment-replace offer never requires a
		// return, and a wireline product for return always does. Otherwise the grace period or
		// commitment decides, and the flag stays false when no "Equipment_SIM" or
		// "Equipment_Commitment" component exists.
		if(isUpgradeEquipmentReplaceOffer((OmOrderActionImpl)mainItem.getOrderAction())){
			isRemEqpRetHolder.value = false;
		}
		else if (EquipmentHelper.isWirelineProductForReturn(equipment)) {
			 isRemEqpRetHolder.value = true; 
		}
		else{
			//By default the equip return flag should be set to false
			isRemEqpRetHolder.value = false;		
			// The provisioning date comes from the first version of the equipment, so grace is
			// counted from the original provisioning.
			Date equipProvisioningDate = equipment.getFirstVersion().getProvisioningDateVal();	
			
			listRuleAuxMethodsInterface = mainItem.getComponentByCaptionOrCID("Equipment_SIM");			
			if (!listRuleAuxMethodsInterface.isEmpty()) {	
	
				// Only the first matching component is used at each level.
				RuleAuxMethodsInterface eqpComponent =  listRuleAuxMethodsInterface.get(0);
				listRuleAuxMethodsInterface.clear();	
				
				listRuleAuxMethodsInterface = ((ApTechImpl)eqpComponent).getComponentByCaptionOrCID("Equipment_Commitment");
				
				if (!listRuleAuxMethodsInterface.isEmpty()) {
					RuleAuxMethodsInterface equipCommitmentNode = listRuleAuxMethodsInterface.get(0);
					listRuleAuxMethodsInterface.clear();
					retCode = checkingGracePeriod(isRemEqpRetHolder,equipProvisioningDate,equipCommitmentNode,equipment);
				}		
		
			}	
		}
		return retCode;
	}
    
    private ErrorCode checkingGracePeriodOriginal(BooleanHolder isRemEqpRetHolder,Date equipProvisioningDate,RuleAuxMethodsInterface equipCommitmentNode,ApTechImpl equipment){
    	ErrorCode retCode = ErrorCode.successCN;
    	Date currentDate = DateTime.getDate();
		String acquisitionType = (String) equipment.getAttribute("Acquisition_Type");
		String equipmentGracePeriod = (String) equipCommitmentNode.getAttribute("Equipment_Grace_Period");		
		Date equipmentCommitmentEndDate = (Date)equipCommitmentNode.getDateAttribute("Equipment_Commitment_End_Date");						
		
		try
		{
			if (AcquisitionTypeTP.PURCHASE.getCode().equals(acquisitionType)) {
			
				int gracePeriod = 0;
				try {
					// If the value does not parse, the grace period stays 0 while the return flag
					// is forced true and errorCN is kept. The date check below can then only leave
					// the flag true.
					gracePeriod = Integer.parseInt(equipmentGracePeriod);
				}
				catch (NumberFormatException e) {
					if(LOG.canLogError()) {
						LOG.error("Invalid Equipment Grace Period on component with apid = " + ((ApTechImpl)equipCommitmentNode).getAPIdVal());				
					}
					//If the grace period is missing from package, assume process continuation is true, meaning Equipment should be returned
					isRemEqpRetHolder.value = true;				
					retCode = ErrorCode.errorCN;
				}
				
				Date graceEndDate = DateTime.addDays(equipProvisioningDate, gracePeriod);
				if (graceEndDate.after(currentDate)) {
					isRemEqpRetHolder.value = true;
				}	
			}
			else if (AcquisitionTypeTP.LEASING.getCode().equals(acquisitionType)) {   
				if (equipmentCommitmentEndDate.after(currentDate)) {
					isRemEqpRetHolder.value = true;
				}   			
			}  
		}
		catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
			IlSession.getSession().getMessageStack().push(msg);	
			if(LOG.canLogError()) {
				LOG.error("ActivityServicesImpl ==> isRemovedEquipToBeReturned - Exception Caught ");				
			}
			isRemEqpRetHolder.value = true;
			retCode = ErrorCode.errorCN;
		}	
		
		return retCode;
    }
    
    /**
     * Checking if the equipment is in purchase then it checks the configured grace period value...
     * otherwise if the equipment is in leasing then it checks the equipment commitment end date for returning the equipment   
   	 * @param isRemEqpRetHolder
   	 * @param equipProvisioningDate
   	 * @param equipCommitmentNode
   	 * @param equipment
   	 * @return
      **/
    private ErrorCode checkingGracePeriod(BooleanHolder isRemEqpRetHolder,Date equipProvisioningDate,RuleAuxMethodsInterface equipCommitmentNode,ApTechImpl equipment){
    	ErrorCode retCode = ErrorCode.successCN;
    	Date currentDate = DateTime.getDate();
		String acquisitionType = (String) equipment.getAttribute("Acquisition_Type");
		Date equipmentCommitmentEndDate = null;
		
		// The grace period is taken from configuration and added as days. For example, equipment
		// provisioned 10 days ago with a grace of 14 ends its grace 4 days from now, so it is
		// returned. Equipment provisioned 20 days ago is not returned.
		int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");
		
		// Equipment removed in this order action and classified "EUP" takes its commitment end
		// date from itself. All other equipment takes it from the commitment node.
		if(equipment.isRemovedInCurrentOrderAction() && equipment.getAttribute("Equipment_Classification").equalsIgnoreCase("EUP")){
			equipmentCommitmentEndDate = (Date) equipment.getDateAttribute("Equipment_Commitment_End_Date");
		}else{
			equipmentCommitmentEndDate = (Date) equipCommitmentNode.getDateAttribute("Equipment_Commitment_End_Date");
		}
						
		
		// Any exception in the date checks, such as a missing commitment end date on a leased
		// item, forces the return flag to true and yields errorCN. Acquisition types other than
		// purchase and leasing leave the flag false.
		try
		{
			if (AcquisitionTypeTP.PURCHASE.getCode().equals(acquisitionType)) {
			
				Date graceEndDate = DateTime.addDays(equipProvisioningDate, gracePeriod);
				// The comparison is strict: a grace end that equals the current instant does not
				// require a return.
				if (graceEndDate.after(currentDate)) {
					isRemEqpRetHolder.value = true;
				}	
			}
			else if (AcquisitionTypeTP.LEASING.getCode().equals(acquisitionType)) {   
				if (equipmentCommitmentEndDate.after(currentDate)) {
					isRemEqpRetHolder.value = true;
				}   			
			}  
		}
		catch (Exception exception) {
			if(LOG.canLogError()) {
				LOG.error("ActivityServicesImpl ==> isRemovedEquipToBeReturned - Exception Caught ");				
			}
			isRemEqpRetHolder.value = true;
			retCode = ErrorCode.errorCN;
		}	
		
		return retCode;
    }
        
	/**
	 * 
	 * @param orderAction
	 * @param isAddedHolder - set to true if a non privately owned equipment, SIM or STB is new in the order action
	 * @return
	 */
	public ErrorCode isEquipOrSimAdded(OmOrderActionImpl orderAction, BooleanHolder isAddedHolder ) {
		ErrorCode retCode = ErrorCode.successCN;
		// Only AC components are scanned. Privately owned items are ignored, and the first
		// remaining new equipment, SIM or STB sets true and stops the scan.
		isAddedHolder.value = false;
		
		ApItem mainItem = orderAction.getAPITEM_REL();
		java.util.List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
		
		for (ApTechImpl component : componentList) {			
			if("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal()) || 
					"SIM_CARD".equals(component.getCatalogItem().getCaptionVal())||	
					component.isSTB())  

			{
				String acquisitionType = (String) component.getAttribute("Acquisition_Type");
				if(AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType))
				{
					continue;
				}
				
				boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				
				if(isNewInCurrentOrderAction){
					isAddedHolder.value = true;
					break;
				}									
			}			
		}
		return retCode;
	}	
	

	public ErrorCode isEquipRemoved(OmOrderActionImpl orderAction, BooleanHolder equipRemHolder) {
		ErrorCode retCode = ErrorCode.successCN;
		equipRemHolder.value = false;
		ApItem mainItem = orderAction.getAPITEM_REL();
		// The null cast selects the APStatusTP overload. Only the first "GEN_EQUIPMENT" component
		// is examined.
		java.util.List<ApTechImpl> componentList = mainItem.getAllComponents((APStatusTP)null);
		
		for (ApTechImpl component : componentList) {			
			if("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal())) {
			
				retCode = isEquipmentReturnRequired(component, orderAction, equipRemHolder);
				
				break;						
			}			
		}
		return retCode;
	}
	
	public ErrorCode isEquipOrSimComponentAdded(ApTechImpl component, OmOrderActionImpl orderAction, BooleanHolder isAddedHolder ) {
		ErrorCode retCode = ErrorCode.successCN;
		isAddedHolder.value = false;
		
		if(EquipmentHelper.isComponentEquipmentOrSIM(component)) {
			String acquisitionType = (String) component.getAttribute("Acquisition_Type");
		
			if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {										
				boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				
				if(isNewInCurrentOrderAction){
					isAddedHolder.value = true;					
				}								
			}
		}
		
		return retCode;
	}
	
	
	public ErrorCode isShipmentComponentPresent(ApTechImpl component, OmOrderActionImpl orderAction, BooleanHolder isAddedHolder ) {
		ErrorCode retCode = ErrorCode.successCN;
		isAddedHolder.value = false;
		
		if(EquipmentHelper.isComponentCaptionMatchingConfig(component)) {
			String acquisitionType = (String) component.getAttribute("Acquisition_Type_WL");
		
			if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {										
				boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				
				if(isNewInCurrentOrderAction){
					isAddedHolder.value = true;					
				}								
			}
		}
		
		return retCode;
	}
	
	public ErrorCode isTelEquipOrTelSimComponentAdded(ApTechImpl component, OmOrderActionImpl orderAction, BooleanHolder isAddedHolder ) {
		ErrorCode retCode = ErrorCode.successCN;
		isAddedHolder.value = false;
		
		if(EquipmentHelper.isComponentTelEquipOrTelSim(component)) {
			String acquisitionType = (String) component.getAttribute("Acquisition_Type_WL");
		
			if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {										
				boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				
				if(isNewInCurrentOrderAction){
					isAddedHolder.value = true;					
				}								
			}
		}
		
		return retCode;
	}
	
	
	public ErrorCode isEquipComponentRemoved(ApTechImpl component, OmOrderActionImpl currentOA, BooleanHolder isEqpRemHolder) {
		ErrorCode retCode = ErrorCode.successCN;
		isEqpRemHolder.value = false;
		
		if(EquipmentHelper.isComponentEquipmentOrSTBOrSMC(component)|| "GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal())) {
			boolean isRemInCurrenOA = component.isRemovedInCurrentOrderAction();
			boolean isRemDueToCease = (OaNameGroup.getInstance().isCeaseOA(currentOA.getorderTypeName()) && 
					 ((APStatusTP.AC.getCode().equals(component.getStatus()) || APStatusTP.SU.getCode().equals(component.getStatus()))));
			
			// The holder is reused here. isEquipmentReturnRequired first resets it to false and
			// then sets it only if the equipment must be returned, so a true result means "removed
			// and to be returned", not merely removed. Its error code is not propagated; this
			// method always returns successCN.
			isEqpRemHolder.value = isRemInCurrenOA || isRemDueToCease;
			
			if(isEqpRemHolder.value){
				isEquipmentReturnRequired(component, currentOA, isEqpRemHolder) ;
			}
			
		}
		
		return retCode;
	}
	
	/**
	 * The holder is shared by both checks and across all order actions. The loop stops at the
	 * first non-success code or the first true value. An empty list returns successCN with false.
	 * A true value from isEquipRemoved means return required, not just removed.
	 */
	public ErrorCode isEquipOrSimAddedOrRem(List<OmOrderActionImpl> oaList, BooleanHolder equipOrSimAddedHolder) {
		ErrorCode retcode = ErrorCode.successCN;
		equipOrSimAddedHolder.value = false;
		
		for(OmOrderActionImpl orderAction : oaList){
			//check if equip or sim is added in current order
			retcode = this.isEquipOrSimAdded(orderAction, equipOrSimAddedHolder);
			
			if(retcode != ErrorCode.successCN || equipOrSimAddedHolder.value){
				break;
			}
			
			//check if equip is removed in current order
			retcode = this.isEquipRemoved(orderAction, equipOrSimAddedHolder);
						
			if(retcode != ErrorCode.successCN || equipOrSimAddedHolder.value){
				break;
			}			
		}
		
		return retcode;
	}
	
	/**
     * Returns the dealer id of the order: the on-behalf dealer code attribute if present,
     * otherwise the customer's dealer code.
     * 
     * @return dealerId - "dummy" if no dealer id could be determined
     *
     */
    public String getDealerID(OmOrder iOrder)
    {    	
       	String dealerId = null;
    	
    	// A null order, or one that is not an OmOrderImpl, falls through to "dummy". The on-behalf
    	// dealer attribute is preferred, and the customer is looked up only when that attribute is
    	// absent.
    	if(iOrder != null && iOrder instanceof OmOrderImpl){
	    	DynOrderingAtr checkDealerCode = ((OmOrderImpl) iOrder).getDynAtrByName(OmDYNAtrNameImplTP.OnBehalfDealerCode);  
	    	
	    	if (null != checkDealerCode) {
	    		dealerId = (String) checkDealerCode.getDynAtrValAsString();
	    	}
	    	else {     
	    		String customerID = iOrder.getcustomerId();	    		
	    		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomer(customerID, null);
	    		dealerId = customer.getdealerCodeVal();	    
	    	}	    	        
    	}
    	
        if(Utils.isNullOrEmpty(dealerId)) {
            dealerId = "dummy";
        }     
        
        return dealerId;
    }
    
    
    /**
     * Returns the dealer id of the order of the given order action.
     * 
     * @return dealerId - "dummy" if the order action is null
     */
    
    public String getDealerID(OmOrderAction iOaImpl)
    {
        String dealerId = null;
        
        if(iOaImpl!=null) {

            dealerId = getDealerID(iOaImpl.getorder());
        }
        else
        {
            dealerId = "dummy";
        } 
        
        return dealerId;
    }
    
    /**  
     *  extracts user roles and checks whether the operation 
     *  is allowed for them 
     *  
     * @param operation
     * @return  role indicator 
     */
    public static boolean isSpecialRole(String operation) {
        boolean roleIndicator = false;
        
        List userRoles = RoleOperations.createRoles();
        roleIndicator = RoleOperations.isOperationAllowed(userRoles, operation);
        
        return roleIndicator;
    }
    
    /**
     * @param customerId - 
     *          The customer id as to which the region info is returned
     * 
     * @return String -  
     *          Customer region information if it exist; otherwise null
     */
    public static String getRegion(String customerId)
    {
        String region = null;
        // A missing official address logs an error and returns null, so callers must handle null.
        AddressImpl officialAddress = getCustomerOfficialAddress(customerId);
        
        if(null != officialAddress)
        {
            region = officialAddress.getregion();
        }
        else
        {
            StringBuilder errorMsg = new StringBuilder("ActivityServicesImpl::getRegion() - Region info could not be found for customer - ");
            errorMsg.append(customerId);
            _log.error(errorMsg.toString());
        }
        
        return region;
    }
    
    /**
     * For automatic activities, processes the synchronization group and completes
     * all other activities synchronized with the given one.
     * 
     * @param syncObj
     *            the synch activity to be completed
     * 
     * @return successCN if all sync activities are completed,
     *         otherwise the error code
     */
    public ErrorCode completeAllSyncActivities(SynchronizableSingleInst syncObj)
    {
        ErrorCode status = ErrorCode.successCN;
        //only for automatic activity we support this. 
       if(syncObj instanceof AutomaticActivity)
       {
            AutomaticActivity activityObj = (AutomaticActivity)syncObj;
            String stepInstanceId = activityObj.getStepInstanceId();
            
            SynchronizationManager syncManager = SynchronizationManager.getInstance();
            // The group must be processed successfully before its steps are read. On failure, its
            // error is returned at once.
            status = syncManager.processGroup(stepInstanceId);
           
            if(status != ErrorCode.successCN)
            {
                _log.error("ActivityServicesImpl.completeAllSyncActivities : Unable to complete for stepInstanceId "+stepInstanceId);
                return status;
            }
            
            List<SyncStep> syncSteps = syncManager.getSynchronizedSteps(stepInstanceId);
            
            String proccessObjId = null;
            
            for(SyncStep syncStep : syncSteps)
            {
                proccessObjId = syncStep.getProcessObjectIdVal();
                 
                //skip the current activity which is already being completed
                if(syncStep.getId().equals(stepInstanceId))
                {
                    continue;
                }
                
                // The status is overwritten on each step, so only the last step's result is
                // returned. An earlier failing step does not stop the loop.
                status = markTaskAsComplete(syncStep);
           }
           
       }  
       
       return status;
    }
    
    /**
     * This method marks the task of the given sync step as complete
     * 
     * @param syncStep
     *            the step to be completed
     * @return successCN if the step is marked as complete successfully
     */
    protected ErrorCode markTaskAsComplete(SyncStep syncStep)
    {   
        ActivityManager activityManager = ActivityManager.getInstance();
        
        ProcessTask task = activityManager.getActivityLayer().getTask((syncStep.getId()));
        Activity syncStepActivityObj = activityManager.createActivity(task);
        syncStepActivityObj.setInNegotiation(false);
        
        //resume the activity before completing it
        ErrorCode status = ((Synchronizable)syncStepActivityObj).resumeActivity();
      
        if(status == ErrorCode.successCN)
        {
            status = quickStart((Synchronizable)syncStepActivityObj);
        }
        
        return status;
    }
}
