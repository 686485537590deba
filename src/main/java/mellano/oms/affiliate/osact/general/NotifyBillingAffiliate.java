/*
 * A billing-notification activity for affiliate orders, built on the customer NotifyBilling
 * implementation. When no retry is required, run clears the subscriber id on prepaid products that
 * billing does not handle. It then either completes without calling billing when
 * shouldSkipCallToNotifyBilling says so, or may compute a promotion end date and runs init.
 * startRules first queries CPE information for field-technician equipment on non-GLP wireline
 * order actions. It copies the returned attributes onto components whose serial numbers match, and
 * only then runs the inherited rules. setBillingInterfaceNameForPrepaid chooses the billing
 * interface for replace-offer orders from whether the previous and current products have
 * installments.
 */
package mellano.oms.affiliate.osact.general;

import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.armconsumer.model.Equipment;
import mellano.oms.cust.armconsumer.model.NameValuePair;
import mellano.oms.cust.armconsumer.model.QueryCPEInfoResponse;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osact.general.BillingInterfaceName;

import org.apache.axis.AxisFault;
import mellano.oms.cust.infra.MsgImpl;

public abstract class NotifyBillingAffiliate extends mellano.oms.cust.osact.general.NotifyBillingImpl
{
/**
 * Logger shared by all instances, used for the ARM call trace and errors.
 */
private static final mellano.epi.log.Log log = mellano.epi.log.LogManagerFactory.get().find(NotifyBillingAffiliate.class);

/**
 * Retry policy code that handleRetryPolicy passes to ActivityServices.
 */
protected static final String retryPolicyCN = "CPERD";

        @Override
        public mellano.oms.infra.ErrorCode run(mellano.epi.util.params.BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
        {
            mellano.oms.infra.ErrorCode retCode = mellano.oms.infra.ErrorCode.successCN;
            // The retry check is made against the NotifyBilling class. When a retry is required,
            // the whole body is skipped and successCN is returned without setting either holder.
            boolean isRetryRequired = mellano.oms.cust.infra.UtilsImpl.getInstance().isRetryRequiredForActivity(getOrderAction(), getActivityExecutionMode(), mellano.oms.osact.general.NotifyBilling.class);
            mellano.oms.cust.oem.OmOrderActionImpl oaImpl = (mellano.oms.cust.oem.OmOrderActionImpl) getOrderAction();
            
            if (!isRetryRequired) {
                mellano.oms.cust.osproduct.ApTechImpl product = (mellano.oms.cust.osproduct.ApTechImpl)getOrderAction().getAPITEM_RELVal();
                
                // A product counts as prepaid here only when its offer is prepaid and billing is
                // not to be called for it. Its subscriber id is then cleared.
                // shouldSkipCallToNotifyBilling repeats this test, so such a product is always
                // completed without a billing call.
                boolean isProductPrepaid = product.isOfferPrepaid() && !ActivityServicesImpl.getInst().isToCallBillingForPrepaid(product);
                if (isProductPrepaid) {
                  product.setsubscriberIDVal(null);
                }
                
                // A skip completes the activity with Success and leaves retCode at successCN.
                if (shouldSkipCallToNotifyBilling(product)) {
                    oCompleteActivity.value = true;
                    oCompletionStatus.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
                } else {
                    // The promotion end date is computed for the MS or IVR sales channel, or when
                    // the product's action type reads "ND".
                    if (mellano.oms.cust.infra.domains.SalesChannelImplTP.MS.getCode().equals(getOrderAction().getSalesChannelVal())
                            || mellano.oms.cust.infra.domains.SalesChannelImplTP.IVR.getCode().equals(getOrderAction().getSalesChannelVal())
                            || "ND".equals(product.getActionTypeVal().toString())) {
                        ActivityServicesImpl.calculatePromotionEndDate(getOrderAction());
                    }
                    // The promotion end date is also computed for PR or PI order types on a first
                    // bill, unless the order action is GLP wireline.
                    if((ActionTypeTPImpl.PR.getCode().equals(oaImpl.getOrderTypeNameVal().getCode())||
 						   ActionTypeTPImpl.PI.getCode().equals(oaImpl.getOrderTypeNameVal().getCode()))
 						   && !mellano.oms.cust.infra.UtilsImpl.getInstance().isGLPWireline(oaImpl)
 						   && mellano.oms.cust.infra.UtilsImpl.isFirstBill(oaImpl,null)){
                    	ActivityServicesImpl.calculatePromotionEndDate(getOrderAction());
                    }
                    // init performs the billing notification and fills the holders; its result
                    // decides the branches below.
                    retCode = init(oCompleteActivity, oCompletionStatus);
                    
                    // An activity marked as SF resumes later on its required date
                    if (retCode == mellano.oms.infra.ErrorCode.successCN && getassignmentRef().getAssignmentState() == mellano.oms.infra.domains.AssignmentStateTP.SF) {
                        log.error("NotifyBillingAffiliate --> Activity is marked as SF and AutoRequestEntry is created till Hold date. Activity will resume on required date");
                        // Returns before the completion flag is set, so the activity is not
                        // completed in this call.
                        return retCode;
                    }
                    
                    // Success marks the activity complete. Any other code leaves it open and
                    // raises an exception from the current message stack.
                    if (retCode == mellano.oms.infra.ErrorCode.successCN) {
                        oCompleteActivity.value = true;
                    } else {
                        ((mellano.ofc.cust.process.ActivityManagerImpl)mellano.ofc.cust.process.ActivityManagerImpl.getInstance()).createExceptionByMessageStack(this);
                    }
                }
            }
            return retCode;
        }
        
        /**
         * Returns successCN without calling ARM when there is no product, when the order action is
         * not wireline, or when it is GLP wireline. The same happens when no field-technician
         * equipment is left or the product is BAFI. Only a failed call returns errorCN.
         */
        private mellano.oms.infra.ErrorCode callARMAPI(){
            mellano.oms.infra.ErrorCode errorCode = mellano.oms.infra.ErrorCode.successCN;
            mellano.oms.infra.ErrorCodeHolder oStatusHolder = new mellano.oms.infra.ErrorCodeHolder(errorCode);
            mellano.epi.util.ListSet allApItemVerCurentOA = null;
            mellano.oms.oem.OmOrderAction orderAction = getorderActionRef();
            mellano.oms.apcore.ApItem apItem = orderAction.getAPITEM_RELVal();
            
            if (null != apItem && ((mellano.oms.cust.oem.OmOrderActionImpl) orderAction).isWirelineServiceType() && !mellano.oms.cust.infra.UtilsImpl.getInstance().isGLPWireline((mellano.oms.cust.oem.OmOrderActionImpl) orderAction)) {
                // Collects all item versions of the order action; a status is written to
                // oStatusHolder but is not checked here.
                allApItemVerCurentOA = mellano.oms.apcore.ApController.getAllVersions(orderAction, oStatusHolder);
                mellano.oms.epiholders.ObjectHolder out = new mellano.oms.epiholders.ObjectHolder();
                mellano.oms.cust.armconsumer.model.QueryCPEInfoRequest queryCPEInfoRequest = (mellano.oms.cust.armconsumer.model.QueryCPEInfoRequest) mellano.oms.infra.Factory.create(mellano.oms.cust.armconsumer.model.QueryCPEInfoRequest.class);
                mellano.oms.cust.armconsumer.model.QueryCPEInfoResponse queryCPEInfoResponse = (mellano.oms.cust.armconsumer.model.QueryCPEInfoResponse) mellano.oms.infra.Factory.create(mellano.oms.cust.armconsumer.model.QueryCPEInfoResponse.class);
                try {
                    // Equipment components are those configured under "EquipmentsCIDForARM" on the
                    // main item.
                    java.util.List<mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface> equipmentComponents = mellano.oms.cust.infra.UtilsImpl.getInstance().retrieveConfiguredEquipments((mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl) apItem.getMainItemVal(), "EquipmentsCIDForARM");
                    java.util.List<mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface> equipmentComponentsToRemove = new java.util.ArrayList<mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface>();
                    java.util.Map<String, String> fulfillmentOptions = ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs((mellano.oms.cust.oem.OmOrderActionImpl)orderAction);
                    for (java.util.Iterator<mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface> equipmentIterator = equipmentComponents.iterator(); equipmentIterator.hasNext();) {
                        mellano.oms.apcore.ApItem equipment = (mellano.oms.apcore.ApItem) equipmentIterator.next();
                        // The option from the order action map, keyed by AP id, is used first;
                        // when it is empty, the item's "Fulfillment_Options" attribute is used.
                        // Example: A maps to TECH and is kept, B has no option anywhere and is
                        // kept, C's attribute is any other non-empty value and is removed.
                        String fulfillOptForEqp = fulfillmentOptions.get(equipment.getItemVal().getAPId());
                        if(mellano.oms.infra.Utils.isNullOrEmpty(fulfillOptForEqp)){
                             fulfillOptForEqp = equipment.getAttribute("Fulfillment_Options");
                         }
                        if (mellano.oms.infra.Utils.isNotEmpty(fulfillOptForEqp) && !fulfillOptForEqp.equals("TECH")) {
                            //Save an equipmentComponents TO remove ( we can not remove from list here, as it throws java.util.ConcurrentModificationException - beacause it is present in  iterator list.)
                            equipmentComponentsToRemove.add(equipment);
                        }
                    }
                    //Now remove equipment component from the list which were set to remove above.
                    equipmentComponents.removeAll(equipmentComponentsToRemove);
                    log.info("NotifyBillingAffiliate::callARMAPI() ==> Equipment Components for OA: " + orderAction.getOrderUnitIdVal() + " are: " + getEquipmentComponentApIds(equipmentComponents));
                    // This return from inside the try gives success with no ARM call.
                    if (equipmentComponents.isEmpty() || ((mellano.oms.cust.oem.OmOrderActionImpl)orderAction).isBAFIProduct()) {
                        //Skipping as no field Tech equipment component is present or the product is BAFI
                        return errorCode;
                    }
                    // Serial numbers of the remaining components form the request sent with source
                    // system "OMS".
                    StringBuffer serialNo = mellano.oms.cust.infra.UtilsImpl.getInstance().getSerialNumbers(orderAction, equipmentComponents);
                    queryCPEInfoRequest.setSourceSystem("OMS");
                    queryCPEInfoRequest.setSerialNumbers(serialNo.toString());
                    log.info("NotifyBillingAffiliate::callARMAPI() ==> SerialNumbers for OA: " + orderAction.getOrderUnitIdVal() + " are: " + serialNo.toString());
                    // The response is applied only when it holds an equipment array.
                    queryCPEInfoResponse = mellano.oms.cust.osmediation.ExternalInterface.getExternalInterface().queryCPEInfo(queryCPEInfoRequest, out, this);
                    if (isValidResponse(queryCPEInfoResponse)) {
                        populateARMAttributes(equipmentComponents, allApItemVerCurentOA, queryCPEInfoResponse);
                    }
                } catch (java.net.ConnectException e) {
                    log.error("Exception", e);
                    handleRetryPolicy(this);
                    errorCode = mellano.oms.infra.ErrorCode.errorCN;
                    initDBLogRequestID();
                    mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(MsgImpl.QueryCPEInfoAPIErrorMessageCN);
                    msg.displayMsg();
                }catch (Exception e) {
                    // An AxisFault with no fault code, or with local part "104", applies the retry
                    // policy. Any other fault is only logged. Every exception in this branch still
                    // records the request id, shows the error message and returns errorCN.
                    if(e instanceof AxisFault){
                        if(((AxisFault)e).getFaultCode() == null || "104".equals(((AxisFault)e).getFaultCode().getLocalPart())){
                            log.error("ARM Error --> "+e );
                            handleRetryPolicy(this);
                        }else{
                            log.error("ARM Fault --> "+"faultCode " + ((AxisFault)e).getFaultCode().getLocalPart() + "Reason "+ ((AxisFault)e).getFaultReason());
                        } }
                        initDBLogRequestID();
                        mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(MsgImpl.QueryCPEInfoAPIErrorMessageCN);
                        msg.displayMsg();
                    
                        log.error("Exception", e);
                    errorCode = mellano.oms.infra.ErrorCode.errorCN;
                }
            }
            return errorCode;
        }
        
        /**
         * Joins the components' AP ids with commas for the log line; an empty list gives an empty
         * string.
         */
        private String getEquipmentComponentApIds(java.util.List<RuleAuxMethodsInterface> equipmentComponents) {
            StringBuffer equipmentApIds = new StringBuffer();
            for (RuleAuxMethodsInterface equipmentComponent : equipmentComponents) {
                if(equipmentApIds.length() !=0){
                    equipmentApIds.append(",").append(equipmentComponent.getItemVal().getAPIdVal());
                }else{
                    equipmentApIds.append(equipmentComponent.getItemVal().getAPIdVal());
                }
            }
            return equipmentApIds.toString();
        }

        private void populateARMAttributes(java.util.List<mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface> equipmentComponents, mellano.epi.util.ListSet allApItemVerCurentOA, mellano.oms.cust.armconsumer.model.QueryCPEInfoResponse queryCPEInfoResponse) {
            // Each equipment in the response is matched against every remaining component.
            Equipment[] equipmentList = queryCPEInfoResponse.getEquipments();

            for (Equipment equipment : equipmentList) {     
                    updateEXTAttributes(equipmentComponents, equipment);
            }
        }

        private void updateEXTAttributes(java.util.List<mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface> equipmentComponents, Equipment equipment) {
            // Each component whose serial number equals the equipment's receives its attributes.
            // Every other pair logs a mismatch: with three components and one matching equipment,
            // two errors are logged.
            for (RuleAuxMethodsInterface equipmentComponent : equipmentComponents) {
               if(isValidSerialNum(equipment, equipmentComponent)){
                    setNameValuePair(equipmentComponent, equipment);
                    }else{
                    if(log.canLogError()){
                        log.error("===>Serial Number Mismatch ");}}
            }
        }

        private boolean isValidResponse(QueryCPEInfoResponse queryCPEInfoResponse) {
        // Only a null equipment array is rejected; an empty array passes and updates nothing.
        if (queryCPEInfoResponse.getEquipments() == null){
            return false;
        }
        return true;
    }
    
    private boolean isValidSerialNum(Equipment equipment, RuleAuxMethodsInterface equipmentComponent) {
    	  // no match when the installed serial number is missing
        if(mellano.oms.cust.infra.UtilsImpl.getInstance().getEquipmentSerialNumber((ApTechImpl) equipmentComponent)!=null) {
        // The installed serial number is read again and compared with equals, so a null serial
        // number from the response gives false.
        return mellano.oms.cust.infra.UtilsImpl.getInstance().getEquipmentSerialNumber((ApTechImpl) equipmentComponent)
                .equals(equipment.getSerialNumber());
        }
        return false;
    }

    /**
     * Applies the CPERD retry policy to the given activity.
     */
    protected mellano.oms.infra.ErrorCode handleRetryPolicy(mellano.ofc.process.AbstractActivity abstractActivity) 
    {

        // Delegates to ActivityServices with this class's retry policy code. callARMAPI ignores
        // the returned code.
        return mellano.oms.osact.general.ActivityServices.getInstance().handleRetryPolicy(abstractActivity, retryPolicyCN);
    }

    private void setNameValuePair(RuleAuxMethodsInterface equipmentComponent, Equipment equipment) {
        // The installed equipment type is set only when the response gives a non-empty type.
        if (mellano.oms.infra.Utils.isNotEmpty(equipment.getEquipmentType())) {
            equipmentComponent.setAttribute("Installed_Equipment_Type_WL", equipment.getEquipmentType());
        }
        NameValuePair[] nameValuePairList = equipment.getEquipmentAttributes();
        // For each returned name/value pair, the ARM mappings for the component's catalog id are
        // read. The value is written to the OMS attribute of every mapping whose external code
        // equals the pair's name. Example: a pair named N with a mapping from external code N to
        // OMS code M sets attribute M to the pair's value.
        for(NameValuePair nameValuePair: nameValuePairList){
            String componentId = equipmentComponent.getCatalogItem().getCIdVal();
            java.util.List<mellano.oms.affiliate.osmediation.ConfigParametersExtBO> configParametersBO = mellano.oms.cust.infra.AmxInitializer.getConfigParametersMap(
                                                                                "ARM", componentId);
            if (mellano.oms.infra.Utils.isNotEmpty(configParametersBO)) {
                for (mellano.oms.affiliate.osmediation.ConfigParametersExtBO bo : configParametersBO) {
                    if (nameValuePair.getName().equals(bo.getAttrCodeExt())) {
                        equipmentComponent.setAttribute(bo.getAttrCodeOms(), nameValuePair.getValue());
                    }
                }
            }
        }
    }
    /**
    * Decides whether to skip a call to notify billing or not
    * @return true if call to notify billing should be skipped
    */
    @Override
    protected boolean shouldSkipCallToNotifyBilling(mellano.oms.cust.osproduct.ApTechImpl product)
    {
        // The initial value is always overwritten by the combined test below.
        boolean shouldSkipCallToNotifyBilling = true;
        
        boolean isProductPrepaid = product.isOfferPrepaid() && !ActivityServicesImpl.getInst().isToCallBillingForPrepaid(product); 
        boolean isNoPPAddedInCollectionChange = isNoPPUpdatedInCollectionOA(product);
        boolean shouldSkipCallForCollectionResume = shouldSkipCallForCollectionResume(product);
        boolean shouldSkipCallForStandaloneSale = ActivityServicesImpl.getInst().isStandaloneSaleForPrepaidCustomer(product);
        boolean isReplaceOfferPost2Pre = checkReplaceOfferPost2Pre(product);
        
        // Billing is skipped when any one of the five conditions holds.
        shouldSkipCallToNotifyBilling = isProductPrepaid || isNoPPAddedInCollectionChange || shouldSkipCallForCollectionResume || isReplaceOfferPost2Pre ||
                                        shouldSkipCallForStandaloneSale;       
        return shouldSkipCallToNotifyBilling;
    }

    private boolean checkReplaceOfferPost2Pre(mellano.oms.cust.osproduct.ApTechImpl product)
    {
        boolean skip = false;
        // Only an order action that is both a reestablish type and post-to-pre is skipped.
        mellano.oms.cust.oem.OmOrderActionImpl oa = (mellano.oms.cust.oem.OmOrderActionImpl)product.getOrderAction();
     // skip call to billing in case of a reestablish action (post-to-pre)
        if ((OaNameGroupPHDImpl.getInst()).isReestablishOA(oa.getorderTypeName()) && oa.isPostToPreOA()) {
            skip = true;
        }
        return skip;
    }
    
    /**
     * Skips updating Suspension limit when restore credit
     * @return false
     */
    @Override
    protected boolean shouldUpdateRCSuspensionLimitInCM() {
       return false;    
    }

    /*
     * Skip populating userGroupInfo
     */
    @Override
    protected void populateUserGroupInfo(){}
    
    @Override
    protected boolean setBillingInterfaceNameForPrepaid()
    {
      OmOrderActionImpl oa = (OmOrderActionImpl)getorderActionRef();
      // The custom choice applies only to a replace-offer order action whose product has a
      // previous item. Every other case falls through to the superclass.
      if(ActivityServicesImpl.getInst().isReplaceOfferOA((OmOrderActionImpl)getorderActionRef()) && getproductRef().getPreviousItem() != null){
    	  
    		   boolean isPrevInstallementsExist = EPCDependentServices.getInstance()
    				         .isInstallmentsExist((ApTechImpl) getproductRef().getPreviousItem());
    		   //pre-post
    		   if(oa.isPreToPostOA()){
    			    // Pre-to-post: when the previous product has installments, a reestablish order
    			    // gets reestablish, an ownership change gets receive ownership, and any other
    			    // order gets update. Without installments, create is chosen.
    			    if(isPrevInstallementsExist){
    			    	  if (OaNameGroupPHDImpl.getInst().isReestablishOA(oa.getorderTypeName())) {
    			    		  billingInterfaceName = BillingInterfaceName.reestablishSubscriberCN;
    			    	  }else if (OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(oa.getorderTypeName())) {
    			    		  billingInterfaceName = BillingInterfaceName.receiveSubscriberOwnershipCN;
    			    	  }else{
    			    		  billingInterfaceName = BillingInterfaceName.updateSubscriberCN;
    			    	  }
    			    }else{
    			    	      billingInterfaceName = BillingInterfaceName.createSubscriberCN;
    			    }    			     
    			    return true;
    		   //pre-pre
    	       }else if(oa.isPreToPreOA()){
    			 
    			   // Pre-to-pre also checks installments on the current product.
    			   boolean isCurrentInstallementsExist = EPCDependentServices.getInstance()
              		         .isInstallmentsExist((ApTechImpl) getorderActionRef().getAPITEM_RELVal());   
    			   
    			   // With both present, the same three-way choice by order type is used. Previous
    			   // only gives cease, current only gives create, and neither returns false with
    			   // no interface name set.
    			   if(isPrevInstallementsExist && isCurrentInstallementsExist){
    			    	  if (OaNameGroupPHDImpl.getInst().isReestablishOA(oa.getorderTypeName())) {
                               billingInterfaceName = BillingInterfaceName.reestablishSubscriberCN;
                          }else if (OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(oa.getorderTypeName())) {
    			    		  billingInterfaceName = BillingInterfaceName.receiveSubscriberOwnershipCN;
    			    	  }else{
    			    		  billingInterfaceName = BillingInterfaceName.updateSubscriberCN;
    			    	  }
    			    }else if(isPrevInstallementsExist && !isCurrentInstallementsExist){
    			    	      billingInterfaceName = BillingInterfaceName.ceaseSubscriberCN;
    			    }else if(!isPrevInstallementsExist && isCurrentInstallementsExist){
    			    	      billingInterfaceName = BillingInterfaceName.createSubscriberCN;
    			    }else{ 
    			    	      return false;
    			    }
    			    return true;
    		   }
      }
      
      // Replace-offer order actions that are neither pre-to-post nor pre-to-pre also reach the
      // superclass here.
      return super.setBillingInterfaceNameForPrepaid();
    }

    @Override
    public mellano.oms.infra.ErrorCode startRules() {
        mellano.oms.infra.ErrorCode retCode = mellano.oms.infra.ErrorCode.successCN;
        mellano.oms.cust.oem.OmOrderActionImpl oaImpl = (mellano.oms.cust.oem.OmOrderActionImpl) getOrderAction();
        // The ARM query runs before the inherited rules, so the attributes it sets are present
        // when they run.
        if (oaImpl.isWirelineServiceType() && !mellano.oms.cust.infra.UtilsImpl.getInstance().isGLPWireline(oaImpl)) {
            retCode = callARMAPI();
        }
        // A failed ARM call returns its error without running the inherited rules.
        if (retCode != mellano.oms.infra.ErrorCode.successCN) {
            return retCode;
        }
        retCode = super.startRules();
        return retCode;
    }

    /**
     * Stores this step's instance id in the session under the DbMessageHandlerImpl class name.
     * callARMAPI calls it just before displaying its error message.
     */
    public void initDBLogRequestID() {
        mellano.oms.infra.IlSession.getSession().putData(mellano.oms.cust.infra.DbMessageHandlerImpl.class.getName(), getStepInstanceIdVal());
    }
}
