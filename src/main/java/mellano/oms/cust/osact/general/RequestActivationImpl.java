/*
 * Runs an activation activity that may be put off until a computed date before it sends an
 * activation order. run first computes a hold date. If that date lies in the future, the step is
 * held, registered with AutoLaunch under operation code REACT and marked semi-final, and
 * resumeAfterHold later does the remaining work. Otherwise a provisioning-parameter combination
 * check runs, then the inherited run. invokeInterface may fetch credit-limit service statuses into
 * a shared map, records prepaid and promotional balances, and passes that map to the AAM
 * activation call. The rules overrides set the base item and the catalog and association filters
 * used by the inherited rules run.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.SchedulableActivity;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aamintegration.builder.RequestBuilderContextImpl;
import mellano.oms.cust.aif.consumer.CreditLimitServicesStatusRequest;
import mellano.oms.cust.aif.consumer.CreditLimitServicesStatusResponse;
import mellano.oms.cust.aif.consumer.PrepaidInfoResponse;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.domains.AssignmentStateImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.Allowance;
import mellano.oms.cust.osmediation.BalanceImpact;
import mellano.oms.cust.osmediation.CmInterfacePHDImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.hrm.Role;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.osact.Initializer;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aif.consumer.ProcessActivationOrderConsumerOutput;
import mellano.oms.phd.osact.general.RequestActivation;
import mellano.oms.phd.osmediation.AAMInterface;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import mellano.oms.cust.infra.MsgImpl;

public abstract class RequestActivationImpl extends RequestActivation implements SchedulableActivity{
	
	/**
	 * Operation code passed to AutoLaunch.registerRequest when the activity is held.
	 */
	public static final String operationCodeCN = "REACT";
	/**
	 * Set only by a successful callGetCreditLimitServicesStatus and passed into the AAM request
	 * context. It stays null while isRequiredGetCreditLimitServicesStatus returns false, as it
	 * does here unless a subclass overrides it.
	 */
	protected Map<String,Byte> creditLimitServicesStatusMap;
	
	public static final Log log = LogManagerFactory.get().find(RequestActivationImpl.class);

	
	/**
	 * The hold check comes first. When the activity is held, the method returns success at once
	 * and leaves both completion holders untouched, so resumeAfterHold does the rest later. Any
	 * exception becomes message 3009 on the session message stack and errorCN.
	 */
	public ErrorCode run(BooleanHolder oCompleteActivity,ActivityCompletionStatusHolder oCompletionStatus )
	{
		try
		{
			BooleanHolder holdIndH= new BooleanHolder();
			// A failure while computing or applying the hold is reported as a Failure completion.
			if (handleHoldDate(holdIndH) != ErrorCode.successCN) {
				oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
				return ErrorCode.errorCN;
			}
			if (holdIndH.value == true)
				
			return ErrorCode.successCN;
				
			if( this.checkForProvisioningParameterCombo() == ErrorCode.errorCN)
			{ 
				return ErrorCode.errorCN;
			}
	
			return super.run(oCompleteActivity,oCompletionStatus);
	
		}
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
    	}
		
	}

	/**
	 * The rules service returns a non-null string when the product item's combination is not
	 * found. That string goes into an activity-failed exception and the result is errorCN.
	 * Otherwise, provisioning parameters are populated only when the product item has a child with
	 * service type AAMP.
	 */
	private ErrorCode checkForProvisioningParameterCombo()
	{
		ErrorCode status = ErrorCode.successCN;
		
		String combination = RulesImplementationImpl.getInstanceImpl().getCombinationIfNotExisting(this.getOrderAction().getAPITEM_RELVal());
		
		if(null != combination)
		{
			this.createActivityFailedException("Check Combination: " + combination);
			status = ErrorCode.errorCN;
		}
		else
		{
			RuleAuxMethodsInterface provisioningComponent = ((RuleMethodsInterfaceImpl)this.getOrderAction().getAPITEM_RELVal()).getChildByServiceType("AAMP");
			
			if(null != provisioningComponent)
			{
				RulesImplementationImpl.getInstanceImpl().populateProvParams(this.getOrderAction().getAPITEM_RELVal());
			}
		}
		return status;
	}
	
	/**
	 * Sets o_holdIndH true only when the current date is strictly before the hold date; a null
	 * hold date means no hold. When holding, it stores the date on the assignment, registers a
	 * future launch and marks the activity semi-final, in that order, stopping at the first
	 * failure. The indicator stays true in that case.
	 */
	public ErrorCode handleHoldDate(BooleanHolder o_holdIndH) {

		o_holdIndH.value = false;
		
		DateHolder holdUntilDateH = new DateHolder();

		
		if ( calcHoldUntilDate(holdUntilDateH) != ErrorCode.successCN) 
			return ErrorCode.errorCN;

		if(holdUntilDateH.value == null)
			return ErrorCode.successCN;
		
		DateHolder currentDateH = new DateHolder();
		DateTime.getCurrentDate(currentDateH);
		Date currentDate1 = currentDateH.value;
		Date holdUntilDate =  holdUntilDateH.value;
		// A current date equal to the hold date gives compareTo 0, so the activity is not held.
		if (currentDate1.compareTo(holdUntilDate) < 0) {
			o_holdIndH.value = true;

			// hold activity
			getassignmentRef().setHoldUntilDateVal(holdUntilDate);

			if (registerToAutoLaunch(holdUntilDate) != ErrorCode.successCN) {
				return ErrorCode.errorCN;
			}

			if (markAsSemiFinal() != ErrorCode.successCN) {
				return ErrorCode.errorCN;
			}
			
		}

		return ErrorCode.successCN;
	}

	/**
	 * The request is keyed by the step instance id and REACT. A null FutureRequest is the only
	 * result treated as failure.
	 */
	public ErrorCode registerToAutoLaunch(Date i_holdUntilDate) {

		FutureRequest futureRequest = AutoLaunch.registerRequest(i_holdUntilDate, operationCodeCN, this.getStepInstanceIdVal());

		if (futureRequest == null) {
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}
	
	/**
	 * Two cases. If the main product has a provisioning date, a hold date is set only when waiting
	 * for the billing date is configured and that billing date is not before now; otherwise the
	 * value stays null and nothing is held. If there is no provisioning date, the order action's
	 * service required date is copied and cut back to midnight, for example 14:35 on a day becomes
	 * 00:00 of that same day.
	 */
	@Override
	public ErrorCode calcHoldUntilDate(DateHolder o_holdUntilDateH) {

		ApItemHolder mainItemH= new ApItemHolder();
		 
		getProduct(mainItemH);
		if(mainItemH.value  != null && mainItemH.value.getprovisioningDate() != null)
		{
			if (Initializer.isWaitUntilBillingDate())
			{
				Date billingDate = BillingHooks.getInstance().getBillingDate(getorderActionRef());
					if (billingDate.compareTo(DateTime.getDate()) >= 0)
						o_holdUntilDateH.value  = (Date) billingDate.clone();
			}
			return ErrorCode.successCN;
		}
		o_holdUntilDateH.value = (Date) getorderActionRef().getServiceRequiredDateVal().clone();

		Calendar c = Calendar.getInstance();
		c.setTime(o_holdUntilDateH.value);

		//set to start of day
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		o_holdUntilDateH.value = c.getTime();
		return ErrorCode.successCN;
	}

	/**
	 * On success the activity is completed with Success. On failure, an assignment still in state
	 * SF is set back to AC. Its local completion holders are discarded, so the outcome is reported
	 * only through complete and the returned code.
	 */
	public ErrorCode resumeAfterHold() {

		BooleanHolder oCompleteActivity = new BooleanHolder();
		ActivityCompletionStatusHolder oCompletionStatus = new ActivityCompletionStatusHolder();
		// Runs the combination check and then the base activity, skipping the hold check in run.
		ErrorCode oReturnStatus = this.checkForProvisioningParameterCombo();
		// When the combination check fails, super.run is skipped and the check's errorCN is
		// returned.
		if (oReturnStatus == ErrorCode.successCN)
			oReturnStatus = super.run(oCompleteActivity, oCompletionStatus);

		if (oReturnStatus == ErrorCode.successCN) {
			complete(ActivityCompletionStatusTP.Success);
		} else {
			if (AssignmentStateImplTP.SF.getCode().equals(getAssignmentState().getCode())) {
				setAssignmentState(AssignmentStateImplTP.AC);
			}
		}

		return oReturnStatus;
	}

	
	
	/**
	 * A failed credit-limit call is only logged: status is then overwritten by
	 * handlePrepaidBalances, so the flow continues. A prepaid failure stops before the AAM call.
	 * Exceptions raise an activity-failed exception, push message 3009 and flush the session
	 * message stack.
	 */
	protected ErrorCode invokeInterface() {	try {	
		    	
		     	ErrorCode status = ErrorCode.successCN;
		     	
		     	if (isRequiredGetCreditLimitServicesStatus())
		     	{
			        status = callGetCreditLimitServicesStatus();
			        if(status != ErrorCode.successCN)
			        {
			           log.error("An error has occured during getCreditLimitServicesStatus call to CM !!!");
			        }
		     	}
		        
		        //handle Prepaid balnces
		        status=handlePrepaidBalances();
		        
		        if(status != ErrorCode.successCN)
		        {
		           log.error("An error has occured handling Prepaid balances for orderAction :"+this.getorderActionId());
		           return status;
		        }
	
			    status = invokeAAMInterface();
		        	
			    return status;
		    
			 	
		}	
		
			catch (Exception e) {
				//Exception activity failed
				createActivityFailedException("The call to Activation service did not complete successfully");
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				IlSession.getSession().getMESSAGE_STACKVal().flush();
				return ErrorCode.errorCN;
	    	}
			
}

	/**
	 * Acts only for upgrade-equipment-replace-offer order actions; any other order action returns
	 * success unchanged. The prepaid balance is stored as a decimal string, or as an empty string
	 * when the service returns no balance. The promotional step runs only when
	 * Promotional_Balance_Indicator is exactly "Y". It looks up the allowance by the parent
	 * offer's "Allowance ID" billing property and the service id. The first balance impact's
	 * amount is stored, or an empty string when that amount is null.
	 */
	protected ErrorCode handlePrepaidBalances()
	{
		ErrorCode status = ErrorCode.successCN;
		
		//check if current Order is Upgrade Equipment & Replace Offer
		if(ActivityServicesImpl.getInst().isUpgradeEquipmentReplaceOffer((OmOrderActionImpl)this.getOrderAction()))
		{
			//get prepaid balance:
			String leftoverBal = "";
			AnyObjectHolder output = new AnyObjectHolder();
			status = ExternalInterface.getExternalInterface().prepaidInfo(this.getOrderAction().getServiceId(),output);

			if(status != ErrorCode.successCN)
	        {
	           log.error("An error has occured during getPrepaidBalance call to ESB for order action Id = "+this.getorderActionId());
	           IlMessage msg = new IlMessage(MsgImpl.ExternalSystemNotAvailable, Boolean.valueOf(true));
	           IlSession.getSession().getMessageStack().push(msg);	
	           return status;
	        }	
			
			PrepaidInfoResponse  rs = (PrepaidInfoResponse)output.value;
			Double amtReceived = rs.getPrepaidBalance();
			// Example: a balance of 12.5 is stored as "12.5".
			if(amtReceived != null)
				leftoverBal=Double.toString(amtReceived);
			
			((OmOrderActionImpl)(this.getOrderAction())).setPrepaidBalanceForThisOA(leftoverBal);
			
			//get promotional Balnce
			
			String promotionalBalanceValue =null;
			promotionalBalanceValue= (String)this.getOrderAction().getAPITEM_RELVal()
					.getAttribute("Promotional_Balance_Indicator");
			
			if(!"Y".equals(promotionalBalanceValue))
			{
				return status;
			}
			else
			{
				String promoBal="";
	
				AnyObjectHolder promoBalHolder = new AnyObjectHolder();
				
				ProductOfferDefinition offerDefinition = (ProductOfferDefinition) this.getOrderAction().getAPITEM_RELVal()
				.getPCRelation().getPARENT();
						
				String allowanceIdValue= (String)offerDefinition.getDynBillPropValueByName("Allowance ID");
				status = Allowance.getAllowanceByAllowanceIDAndMSISDN(allowanceIdValue, this.getOrderAction().getServiceId(),promoBalHolder);
						
				if(status != ErrorCode.successCN)
				{
					log.error("An error has occured during getAllowance API call to CRM for order action Id = "+this.getorderActionId());
					IlMessage msg = new IlMessage(MsgImpl.ExternalSystemNotAvailable, Boolean.valueOf(true));
					IlSession.getSession().getMessageStack().push(msg);	
					 return status;
				}
				
				Allowance allowenceEntity = (Allowance)promoBalHolder.value;
				List balanceList = allowenceEntity.getBalanceImpactList();
				// A null or empty list, or a null first entry, logs and returns success without
				// setting a promotional balance.
				if(balanceList == null || balanceList.isEmpty() || balanceList.get(0) == null)
				{
					log.info("No balance retruend in getAllowance API call to CRM for order action Id = "+this.getorderActionId());
					return status;					
				}

				BalanceImpact balImp = (BalanceImpact)allowenceEntity.getBalanceImpactList().get(0);
	
				if (balImp.getAmount() != null) 
					promoBal = balImp.getAmount();
				
				((OmOrderActionImpl)(this.getOrderAction())).setPromotionalBalanceOA(promoBal);
			}
		}
		return status;
	}

	/**
	 * This method invokes the AAM Interface for sending Activation Order message to AAM.
	 * 
	 * @return ErrorCode - successCN when success, otherwise errorCN
	 */
	protected ErrorCode invokeAAMInterface() throws ApplicationSecurityException, OperationException {

    // The map here may be null when the credit-limit call was not required or failed.
    RequestBuilderContext context = RequestBuilderContextImpl.createAndInit(getOrderAction(), this.creditLimitServicesStatusMap);
    ProcessActivationOrderConsumerOutput acknowledgment = AAMInterface.getFulfillmentInterface().processActivationOrder(context);
	
	//set ServiceIDs for provisioned components		
	if(((OmOrderActionImpl) getOrderAction()).isWirelineServiceType())
		setServiceIdforProvisionedComponents();
    
	return handleAcknowledgment(acknowledgment);
    
}
	
 /**
  * For TV or TVMA order actions, each component under child "23118931" gets a generated id. The
  * attribute depends on service type: TVSMC gets Smart_Card_ID, TVINS gets UAL and TVSTB gets
  * STB_Serial_Number; any other type is skipped. For TELMA or FTEL, SIM_F_TEL components under
  * "23164191" get IMSI_ATT. The BB branch changes nothing.
  */
 protected void setServiceIdforProvisionedComponents()
 {

	//set tv components ids
	if(((OmOrderActionImpl) getOrderAction()).isTV() || ((OmOrderActionImpl) getOrderAction()).isTVMA() )
	{
							List<ApTechImpl> componentList = (List)getOrderAction().getAPITEM_REL().getChildByName("23118931").getItemVal().getAllComponents(null); 
					    	String attrDef = null;
					        for (Iterator componentsListIter = componentList.iterator(); componentsListIter.hasNext(); ) { 
					        	ApTechImpl apItem = (ApTechImpl)componentsListIter.next();
					        	if("TVSMC".equals(apItem.getServiceType())){
					        		attrDef = "Smart_Card_ID";
					        	}
					        	else if("TVINS".equals(apItem.getServiceType())){
					        		attrDef = "UAL";
					        	}
					        	else if("TVSTB".equals(apItem.getServiceType())){
					        		attrDef = "STB_Serial_Number";
					        	}
						        else {
						        	// Skipping here keeps a component from being written with a
						        	// null attrDef, or with the name chosen for an earlier
						        	// component.
						        	continue;
								}
							    	
					        	apItem.setAttribute(attrDef, generateDummyId());

						}
	}
	
	
	//set PSTN components ids
	if(((OmOrderActionImpl) getOrderAction()).isTELMA() || ((OmOrderActionImpl) getOrderAction()).isFTEL())
	{
							List<ApTechImpl> componentList = (List)getOrderAction().getAPITEM_REL().getChildByName("23164191").getItemVal().getAllComponents(null); 
					    	String attrDef = null;
					        for (Iterator componentsListIter = componentList.iterator(); componentsListIter.hasNext(); ) { 
					        	ApTechImpl apItem = (ApTechImpl)componentsListIter.next();
					        	if("SIM_F_TEL".equals(apItem.getServiceType())){
					        		attrDef = "IMSI_ATT";
					        		apItem.setAttribute(attrDef, generateDummyId());
					        	}
					        }
	}

	if(((OmOrderActionImpl) getOrderAction()).isBB())
	{
	}
 }
	
	/**
	 * 1000000000 plus nextInt(888888888), which runs from 0 to 888888887, gives a ten-digit value
	 * from 1000000000 to 1888888887. A new Random is built on each call, and values can repeat.
	 */
	private String generateDummyId()
	{
		Random random = new Random();
		
		return String.valueOf(1000000000 + random.nextInt(888888888));

	}

   
    /**
     * On success, the response's map replaces creditLimitServicesStatusMap. On failure, the field
     * keeps whatever it held before.
     */
    protected ErrorCode callGetCreditLimitServicesStatus() {
        AnyObjectHolder responseHolder = new AnyObjectHolder();
        
        CreditLimitServicesStatusRequest creditLimitStatusRequest = createAndInitCreditLimitStatusRequest();
        ErrorCode status = CmInterfacePHDImpl.getCmInstancePHDImpl().getCreditLimitServicesStatus(creditLimitStatusRequest, responseHolder);

        if (status == ErrorCode.successCN) {

            //extract creditLimitServices status and keep it for the activation request
            CreditLimitServicesStatusResponse response = (CreditLimitServicesStatusResponse)responseHolder.value;

            this.creditLimitServicesStatusMap = response.getCreditLimitServicesStatusMap();
        }
        return status;
    }
    
    
    /**
     * 
     * Creates and initializes the CreditLimitServicesStatusRequest Object
     * 
     * @return the initialized request
     */
    protected CreditLimitServicesStatusRequest createAndInitCreditLimitStatusRequest() {

        // The request carries the order action's customer id, the product item's subscriber id and
        // the fixed caller identifier "OMS".
        CreditLimitServicesStatusRequest creditLimitStatusRequest = (CreditLimitServicesStatusRequest)Factory.CreateAnon(CreditLimitServicesStatusRequest.class);

        creditLimitStatusRequest.setCustomerID(this.getOrderAction().getCustomerIdVal());
        creditLimitStatusRequest.setSubscriberID(this.getOrderAction().getAPITEM_REL().getsubscriberIDVal());
        creditLimitStatusRequest.setCallerIdentifier("OMS");

        return creditLimitStatusRequest;
    }
    
    /**
     * Returns false here, so invokeInterface skips the credit-limit call unless a subclass
     * overrides this.
     */
    protected boolean isRequiredGetCreditLimitServicesStatus(){
    	return false;
    }

    public boolean isRulesAllowed(){
    	return true;
    }

    @Override
    public ErrorCode runRulesForAutomatic()
    {
    	//default the rules base item to the order action's product
    	if(getBaseItemForRulesVal() == null)
    	{
    		setBaseItemForRulesVal(this.getOrderAction().getAPITEM_REL());
    	}
    	return super.runRulesForAutomatic();
    }

    /**
     * If the inherited hook fails, message 381 is pushed with an empty String list and errorCN is
     * returned. Otherwise it sets the catalog item types, turns off one-level subtree so the full
     * tree is used, and sets association types, an empty role list and creation of optional items.
     */
    @Override
    public ErrorCode setRulesAttributeHook()
    {
    	ErrorCode retStatus = null;
    	try
    	{
    		retStatus = super.setRulesAttributeHook();
    		if(retStatus != ErrorCode.successCN)
    		{
    			IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null, null, 0);
    			return ErrorCode.errorCN;
    		}

    		List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
    		setItemTypesVal(catalogItemsType);
    		setOneLevelSubTreeVal(false);

    		List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
    		setassociationTypes(assTypes);
    		setRelationRolesVal(new TypedList(Role.class));
    		setcreateOptionalItems(BooleanValTP.TRUE);

    		return ErrorCode.successCN;
    	}
    	catch (Exception e) {
    		IlMessage msg = new IlMessage(3009, e, true);
    		IlSession.getSession().getMessageStack().push(msg);
    		return ErrorCode.errorCN;
    	}
    }
   
}
