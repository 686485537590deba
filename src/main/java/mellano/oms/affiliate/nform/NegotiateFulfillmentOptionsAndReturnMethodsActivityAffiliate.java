/*
 * Extends the fulfillment-options and return-methods negotiation activity with rules layered on
 * the base behaviour. load fills in a missing credit approval ID from a second credit approval
 * attribute. For a prepaid cease, load suppresses the form, and validateScreenInput, which uses
 * the same check, then passes. The validation hooks reject certain PI cases. These are multi-line
 * prepaid kits, unconfirmed MSISDN replacement, and a prepaid port-in missing its CAP. save
 * enforces an immediate return method when equipment changes from ClaroUP to non-ClaroUP. It then
 * stamps new equipment components with order action ID and delivery date, reusing the removed
 * equipment's ID when make and model match. addReturnMethodCodes narrows the offered return
 * methods to immediate in two equipment situations.
 */
package mellano.oms.affiliate.nform;

import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.nform.AvailableOptionDetails;
import mellano.oms.cust.nform.NFORMDetails;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.PaymentCategoryTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public abstract class NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate
		extends
		mellano.oms.cust.nform.NegotiateFulfillmentOptionsAndReturnMethodsActivity {

    public static final String atch$NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate$PrimaryKey = "ObjName";
	public static final String NEW_RECALC_EQUIP_APID = "NEW_RECALC_EQUIP_APID";

    public ErrorCode load(BooleanHolder ioIsToPromptForm) {
        // Base load runs first; its status is returned unless the prepaid-cease case below
        // replaces it with success.
        ErrorCode status = super.load(ioIsToPromptForm);
        String orderId = getorderId();
        OmOrderImpl order = (OmOrderImpl) OmOrderImpl
                .findOrderByOrderID(orderId);
       String inputCreditApprovalID = ActivityServicesAffiliate
                .fetchCreditApprovalIDForOrder(order);
        // When the order has no credit approval ID, the SECONDCREDITAPPROVALID value is copied
        // into CREDITAPPROVALID on the order; if that attribute is also absent, nothing is added.
        if (StringUtil.isEmptyOrNull(inputCreditApprovalID)) {
            DynOrderingAtr secondCreditApprovalID = order
                    .getDynAtrByName(OmDYNAtrNameAffiliateTP.SECONDCREDITAPPROVALID);
            if (secondCreditApprovalID != null) {
                String creditApprovalId = secondCreditApprovalID
                        .getDynAtrValAsString();
                order.addDynAtrToContainer(
                        OmDYNAtrNameAffiliateTP.CREDITAPPROVALID,
                        creditApprovalId);
            }
        }
        // For a prepaid cease the form is not prompted and status is forced to success, even if
        // the base load failed.
        if (!isToLoadScreanForPrepaid()){
        	ioIsToPromptForm.value = false;
        	status =  ErrorCode.successCN;
        }
        return status;
    }

    // The screen is skipped for a cease of a prepaid offer
    private boolean isToLoadScreanForPrepaid(){
    	// Only the combination prepaid plus cease returns false; for example, a prepaid provide or
    	// a postpaid cease both load the screen.
    	boolean isToLoadScreen = true;
    	boolean isOfferPrepaid = UtilsImpl.getInstance().isPrepaidOffer((OmOrderActionImpl)getOrderAction());
    	boolean isCease = ActionTypeTPImpl.CE.getCode().equals(getOrderAction().getOrderTypeNameVal().getCode());
    	if(isOfferPrepaid && isCease)
    		isToLoadScreen = false;
    	return isToLoadScreen;
    }
    
    
    protected boolean isUpdateMSISDNRequired(final NFORMDetails nFOARMDetails) {
        ActionTypeTP.ActionType orderActionType = nFOARMDetails.getOrderAction().getOrderTypeNameVal();
        // PI order actions never need an MSISDN update; every other action type defers to the base
        // rule.
        if(ActionTypeTPImpl.PI == orderActionType){
            return false;
        }else{
            return super.isUpdateMSISDNRequired(nFOARMDetails);
        }
    }
    
    protected ErrorCode validatePreactivatedKitHook(final PrepaidKitInfo iPreKitObj, final ActionTypeTP.ActionType orderActionType) {
        IlMessage msg = null;
        // Only PI is checked: a kit with IsMultiLine 1 fails with an error, and otherwise an
        // unconfirmed activity returns confirmationCN so the user is asked to confirm before
        // proceeding.
        if (ActionTypeTPImpl.PI == orderActionType) {
            if (iPreKitObj.getIsMultiLine() == 1) {
                msg = new IlMessage(MsgImpl.SerialNumValidationErrorCN);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
            if (!getIsConfirmedVal()) {
                msg = new IlMessage(MsgImpl.MSISDNReplaceConfirmCN);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.confirmationCN;
            }
        }
        return ErrorCode.successCN;
    }
    
    /*
     * Override method to provide Affiliate specific implementation
     */
    protected ErrorCode handlePrepaidAffiliate(final NFORMDetails iNformDetails) {
        ApTechImpl mainItem = null;
        ApItem portInComponent = null;
        String numberOriginalTypeAttribute = null;
        String capAttribute = null;
        IlMessage msg = null;

        // Perform CAP check for a prepaid port-in on provide
        if (iNformDetails.getOrderActionType() == ActionTypeTPImpl.PI
                && FulfillmentOptionsTP.IM.getCode().equals(
                        iNformDetails.getFulfillmentOptions()
                                .getSelectedOption())) {
            // This runs only for a PI action whose selected fulfillment option is IM. It fails
            // when the PORT_IN component's Number_Original_Type equals the prepaid payment
            // category code and its CAP attribute is empty.
            mainItem = (ApTechImpl) iNformDetails.getOrderAction()
                    .getAPITEM_RELVal();
            portInComponent = mainItem
                    .getComponentByCaption("PORT_IN");
            numberOriginalTypeAttribute = portInComponent
                    .getAttribute("Number_Original_Type");
            capAttribute = portInComponent.getAttribute("CAP");
            if (PaymentCategoryTP.PRE.getCode().equals(
                    numberOriginalTypeAttribute)
                    && UtilsPHD.getInstance().isEmptyValue(capAttribute)) {
                msg = new IlMessage(MsgImpl.RepopulateCAPCN);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        }
        return ErrorCode.successCN;
    }
    
    
    
    @Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {

        // Base save runs first; its status is what this method returns unless one of the checks
        // below returns earlier.
        ErrorCode status = super.save(oCompletionStatus);
        // This check runs before the TFI and failure checks. When equipment changes from ClaroUP
        // to non-ClaroUP, a stored RETURN_METHOD other than IM pushes an error and aborts the
        // save. An absent attribute passes.
        boolean isEquipmentChangedFromClaroUPToNonClaroUP = UtilsImpl.isChangeEquipmentFromClaroUPtoNonClaroUP((OmOrderActionImpl) getOrderAction());
        if(isEquipmentChangedFromClaroUPToNonClaroUP){
        	OmOrderActionImpl omOA = (OmOrderActionImpl) getOrderAction();
        	String returnMethodVal = null;
        	DynOrderingAtr dynOrdAttr = omOA.getDynAtrByName(OmDYNAtrNameTP.RETURN_METHOD);
        	if(dynOrdAttr != null)
        		returnMethodVal = dynOrdAttr.getDynAtrValAsString();
        	if(returnMethodVal != null){
        		if(!ReturnMethodTP.IM.getCode().equals(returnMethodVal)){
        			IlMessage msg = new IlMessage(
	        			MsgImpl.IMMEDIATE_RETURN_METHOD_ERROR);
	        			IlSession.getSession().getMessageStack()
	        			.push(msg);
        			return ErrorCode.errorCN;
        		}
        	}
       }
        
        // TFI order actions return the base status at once, skipping both the failure marking and
        // the equipment stamping below.
        boolean isTFIFlow = ((OmOrderActionImpl)getorderActionRef()).isTFI();
		if (isTFIFlow) {
			return status;
		}
        if(status != ErrorCode.successCN) {
            // A failed base save is recorded as a Failure completion status before returning.
            oCompletionStatus.value=ActivityCompletionStatusTP.Failure;
            return status;
        }
        
        List<RuleAuxMethodsInterface> allEqComps=null;
        ApTechImpl apItem=null;
        // For each synchronized order action, every new equipment component gets its own order
        // action ID as OrderActionID and its service request date as EquipmentDeliveryDate.
        List<OmOrderActionImpl> oaList=this.getSynchronizedProcessObjects();
        for(OmOrderActionImpl oa:oaList){
            apItem=(ApTechImpl) oa.getAPITEM_RELVal();
            allEqComps = EPCDependentServices
                    .getInstance().retrieveEquipmentComponents(apItem);
            if(!UtilsPHD.getInstance().isEmpty(allEqComps)){
                for(RuleAuxMethodsInterface curItem : allEqComps ){
                    if( null != curItem && curItem.isNewItem()) {
                        String orderActionId=((ApTechImpl)curItem).getOrderActionIdVal();
                        curItem.setAttribute("OrderActionID", orderActionId);
                        
                        Date srd = ((ApTechImpl) curItem).getServiceRequestDate();
                        curItem.setAttribute("EquipmentDeliveryDate", srd);
                        
                        //get Old Equipment
                        if(ActionTypeTPImpl.CH.getCode().equals(oa.getOrderTypeNameVal().getCode())){
                            RuleAuxMethodsInterface removedEquipment = UtilsImpl.getInstance().getRemovedEquipment(apItem);
                            if(null != removedEquipment){
                                //check if old and new equipement is same based on make and model
                                String oldMake = removedEquipment.getAttribute("Make");
                                String newMake = curItem.getAttribute("Make");
                                String oldModel = removedEquipment.getAttribute("Model");
                                String newModel = curItem.getAttribute("Model");
                                if(oldMake.equals(newMake) && oldModel.equals(newModel)){
                                    //get oldEquipment OLA 
                                    orderActionId = removedEquipment.getAttribute("OrderActionID");
                                    // When the removed equipment lacks an OrderActionID attribute,
                                    // its component's order action ID is used instead.
                                    if(StringUtil.isEmptyOrNull(orderActionId)){
                                        orderActionId = ((ApTechImpl)removedEquipment).getOrderActionIdVal();
                                    }
                                    //Set old OLA on new equipment.
                                    curItem.setAttribute("OrderActionID", orderActionId);
                                }
                            }
                        }
                    }
                }
            }
        }
        return status;
    }
    
    
    
    
	/**
	 * Hook method to override the default implementation.
	 * Handles the resources of the SIM components being migrated.
	 * 
	 * @param simComponentList the simComponentList
	 * @return ErrorCode
	 */
    @Override
	protected ErrorCode handleSIMComponentsForMigrateHook(
			List<ApItem> simComponentList) {
    	 // Status stays success when there are no migrating SIM resources, since the service call
    	 // is made only for a non-empty map.
    	 ErrorCode status = ErrorCode.successCN;
    	 Map<OmOrderAction, DispResource> oAResourceMapForMigrate = null;
    	 try {
    	 oAResourceMapForMigrate = ActivityServicesImpl.orderActionResourceMapForMigrate(simComponentList);
    	 
    	 if(oAResourceMapForMigrate != null && !oAResourceMapForMigrate.isEmpty()){
    		 status =  callHandleResourcesService(oAResourceMapForMigrate, false);
    		
    		 // On a failed resource call, the message stack is cleared so only message 1000356
    		 // remains, and the failing status is returned as-is.
    		 if(status != ErrorCode.successCN) {
     			IlMessage msg = new IlMessage(1000356);
     				IlSession.getSession().getMessageStack().clear();
     				IlSession.getSession().getMessageStack().push(msg);
     			
     		}
    	 
    	 }}
    	 catch(IllegalArgumentException ex){
    		 // An IllegalArgumentException from building the map or handling resources becomes
    		 // errorCN, with message 3009 carrying the exception pushed onto the stack.
    		 IlMessage msg = new IlMessage(3009, ex, true);
    		 IlSession.getSession().getMessageStack().push(msg);
    		 status =  ErrorCode.errorCN;
    	 }
    	 
    	return status;
	}

	protected boolean validateScreenInput() {
        boolean isValid = super.validateScreenInput();
        // When the screen is skipped for a prepaid cease, validation always passes, matching
        // load's suppression of the form.
        if (!isToLoadScreanForPrepaid()) {
        	isValid = true;
		}
        return isValid;
    }

    @Override
    protected List<AvailableOptionDetails> addReturnMethodCodes(
    		NFORMDetails nformDetails) {
    	List<AvailableOptionDetails> returnMethodsList = new ArrayList<AvailableOptionDetails>();
    	returnMethodsList = super.addReturnMethodCodes(nformDetails);
    	OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();
    	// The NEW_RECALC_EQUIP_APID dynamic attribute on the order action triggers a scan of its
    	// equipment components.
    	DynOrderingAtr newEquipRecalcApID = oa.getDynAtrByName((OmDYNAtrNameTP.OmDYNAtrName)OmDYNAtrNameAffiliateTP.def.findByCode(NEW_RECALC_EQUIP_APID));    	
    	if(newEquipRecalcApID != null){
    		List<RuleAuxMethodsInterface> equipments =EPCDependentServices.getInstance().retrieveEquipmentComponentsFromOA(oa);
    		for(RuleAuxMethodsInterface comp: equipments){
    			// The first component whose equipment price difference is already calculated
    			// collapses the list to the single IM option and returns immediately.
    			if( RulesImplementationAffiliate.getInstanceAffiliate().isEquipmentPriceDiffAlreadyCalculated((ApTechAffiliate) comp)){
    			
    				AvailableOptionDetails immediateOption = AvailableOptionDetails
    						.createTemporary(ReturnMethodTP.IM);
    				returnMethodsList.clear();
    				returnMethodsList.add(immediateOption);
    				return returnMethodsList;
    			}
    		}
    	}
    	// Otherwise, an equipment change involving ClaroUP also reduces the list to IM only; in
    	// all remaining cases the base list is returned unchanged.
    	boolean isEquipmentChangedwithClaroUP = UtilsImpl.isChangeEquipmentWithClaroUP((OmOrderActionImpl)getOrderAction());
		if(isEquipmentChangedwithClaroUP){
			
			AvailableOptionDetails immediateOption = AvailableOptionDetails
					.createTemporary(ReturnMethodTP.IM);
			returnMethodsList.clear();
			returnMethodsList.add(immediateOption);
		}
    	return returnMethodsList;
    }
}
