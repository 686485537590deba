/*
 * Decides whether a collection case should be raised with CRM for an order's actions. When one is
 * raised, it builds a notes string from the ceased equipment and opens the case under a per-order
 * lock. It then records the case in a table and stores the case id on the order. callHandleCase
 * passes the order's non-cancelled actions to createDTHnTFICase. That method folds each action's
 * ceased components into one shared StringBuilder, appends the install address, and hands the text
 * to createPickupCaseWithLock. That method locks on case type plus order id and calls
 * callCreateCaseDTHnTFI, which skips creation when the order already holds a collection case id.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.IntegerHolder;
import mellano.oms.affiliate.osact.foundation.CrmCaseLock;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CaseStatusTP;
import mellano.oms.cust.infra.domains.OMSConditionTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.nform.FulFillmentOptionsAndReturnMethodsUtil;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.List;

/**
 * Holds no per-order data; every method works only on its arguments, so one shared instance serves
 * all callers.
 */
public final class HandleCaseActivityHelper {	
	private static HandleCaseActivityHelper  instance = null;
	private final static Log log = LogManagerFactory.get().find(HandleCaseActivityHelper.class);

	private HandleCaseActivityHelper(){}	

	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static HandleCaseActivityHelper getInstance(){
		if (instance == null){
			instance = new HandleCaseActivityHelper();
		}	
		return instance;
	}

	/**
	 * Any action with Technician fulfillment forces false and stops the loop, whatever earlier
	 * actions set. Otherwise the result is true if some action has Technician return. For example,
	 * [A: FO=X, RM=TE; B: FO=TE] gives true after A, then false after B. An empty list gives
	 * false.
	 */
	protected boolean isToCallHandleCase(List<OmOrderActionImpl> omOrderActionsList) {

		boolean isToCallHandleCase= false;

		for (OmOrderActionImpl omOrderActionImpl : omOrderActionsList){
			//get fulfillment option from CurrentOA(finalized)
			String fulfillmentOption=  omOrderActionImpl.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();

			//get return method from CurrentOA(finalized)
			String returnMethod= getReturnMethodFromComponentsInSameOAForHandleCase(omOrderActionImpl);

			//if Return Method=Technician and Fulfillment option != Technician then true (DTH/TFI Case)
			boolean isRMTechnicianAndFONotTechnician= !FulfillmentOptionsTP.TE.getCode().equals(fulfillmentOption) &&
					ReturnMethodTP.TE.getCode().equals(returnMethod);
			//if Fulfillment option = Technician then false
			boolean isFOTechnician= FulfillmentOptionsTP.TE.getCode().equals(fulfillmentOption);		

			// A true result is not final; a later Technician fulfillment can still turn it to
			// false.
			if (isRMTechnicianAndFONotTechnician){					
				isToCallHandleCase=  true;
			} else if (isFOTechnician){
				isToCallHandleCase= false;
				break;
			}
		}

		return isToCallHandleCase;
	}


	/**
	 * Looks at the active and ceasing children of the action's product item that carry a
	 * Return_Method attribute.
	 */
	protected String getReturnMethodFromComponentsInSameOAForHandleCase(OmOrderActionImpl omOrderActionImpl){

		ApItem apItem = omOrderActionImpl.getAPITEM_RELVal();
		List <RuleAuxMethodsInterface> components = RulesImplementationImpl.getInstanceImpl().getAllActiveAndCeaseChildrenByAttributeName(apItem, "Return_Method");

		return getReturnMethodFromComponentsForHandleCase(components);
	}

	/**
	 * Returns the TE code as soon as any component has it, and otherwise the empty string,
	 * including for an empty list. Callers therefore learn only whether a technician return is
	 * present.
	 */
	protected String getReturnMethodFromComponentsForHandleCase(List<RuleAuxMethodsInterface> components){

		String returnMethod="";

		for(RuleAuxMethodsInterface component:components){

			// Each component is treated as an ApItem and its attribute value as a String.
			String atrValue= (String) ((ApItem)component).getAtrValue("Return_Method");

			if(ReturnMethodTP.TE.getCode().equals(atrValue)){
				returnMethod= atrValue;
				break;
			}
		}
		return returnMethod;
	}


	/**
	 * Build the notes_val parameter for sending a request to CRM to call create_case_dth_tfi
	 * Items to add:  stbID, equipmentIMEI, SMCID, ADDN, equipment serial number
	 * Item is a ceased item
	 */
	protected void getNotesValFromCeaseComponents(List<ApTechImpl> ceasedComponents, OmOrderActionImpl oa, StringBuilder notesVal) {
		
		// The counters start at 1 on each call, so numbering such as STBID1, STBID2 restarts for
		// every order action even though notesVal is shared across actions.
		IntegerHolder countForSTB  		= new IntegerHolder(1);
		IntegerHolder countForTFI		= new IntegerHolder(1);
		IntegerHolder countForSMC		= new IntegerHolder(1);
		IntegerHolder countForBBADE		= new IntegerHolder(1);
		IntegerHolder countForHFEQP		= new IntegerHolder(1);

			// Every component is offered to all five builders. Each builder checks its own
			// equipment type and advances only its own counter.
			for(ApTechImpl actualApItem : ceasedComponents){

				getNotesValForSTB(actualApItem, countForSTB, notesVal);

				getNotesValForEQIP(actualApItem, countForTFI, notesVal);

				getNotesValForSMC(actualApItem, countForSMC, notesVal);
				
				getNotesValForBBADE(actualApItem, countForBBADE, notesVal);

				getNotesValForHFEQP(actualApItem, countForHFEQP, notesVal);
				
			}//end for loop
			
			
		
	}

	/**
	 * Appends a serial number and return method pair under the current counter. With the counter
	 * at 2 this gives "Equipment_Serial_Number_WL2:<serial>;" and "Return_Method2:<method>", each
	 * followed by a line break, then the counter becomes 3.
	 */
	private void getNotesValForHFEQP(ApTechImpl actualApItem, IntegerHolder countForHFEQP,
			StringBuilder notesVal) {
		// Read before the type check; a null value is appended as the text "null" by
		// StringBuilder.
		String returnMethod = (String) ((ApItem)actualApItem).getAtrValue("Return_Method");
		if(actualApItem.isHFEQP()) {
			String imei = actualApItem.getAttribute("Equipment_Serial_Number_WL");			
			
			notesVal.append("Equipment_Serial_Number_WL").append(countForHFEQP.value).append(":")
			.append(imei).append(";")
			.append(Consts.STRING_NEW_LINE)
			.append("Return_Method").append(countForHFEQP.value).append(":")
			.append(returnMethod)
			.append(Consts.STRING_NEW_LINE);
			countForHFEQP.value++;
			
		}
		
	}

	/**
	 * Same layout as the HFEQP entry, keyed STBID and filled from STB_Serial_Number_WL, and
	 * written only for TV set-top boxes.
	 */
	protected void getNotesValForSTB(ApTechImpl actualApItem, IntegerHolder countForSTB, StringBuilder notesVal) {
		String returnMethod = (String) ((ApItem)actualApItem).getAtrValue("Return_Method");

		if(actualApItem.isTVSTB()){
			String stbId=  actualApItem.getAttribute("STB_Serial_Number_WL");

			notesVal.append("STBID").append(countForSTB.value).append(":")
			.append(stbId).append(";")
			.append(Consts.STRING_NEW_LINE)
			.append("Return_Method").append(countForSTB.value).append(":")
			.append(returnMethod)
			.append(Consts.STRING_NEW_LINE);
					
			countForSTB.value++;
		}
	}
	
	/**
	 * Same layout, keyed Smartcard_ID_WL, and written only for TV smartcards.
	 */
	protected void getNotesValForSMC(ApTechImpl actualApItem, IntegerHolder countForSMC, StringBuilder notesVal) {
		String returnMethod = (String) ((ApItem)actualApItem).getAtrValue("Return_Method");

		if(actualApItem.isTVSMC()){
			String smcId=  actualApItem.getAttribute("Smartcard_ID_WL");
			notesVal.append("Smartcard_ID_WL").append(countForSMC.value).append(":")
			.append(smcId).append(";")  
			.append(Consts.STRING_NEW_LINE)
			.append("Return_Method").append(countForSMC.value).append(":")
			.append(returnMethod)
			.append(Consts.STRING_NEW_LINE);	
			
					
			countForSMC.value++;
		}
	}																																

	/**
	 * Same layout, keyed IMEI, for TE equipment; its counter is the one named countForTFI.
	 */
	protected void getNotesValForEQIP(ApTechImpl actualApItem, IntegerHolder countForTFI, StringBuilder notesVal) {
		String returnMethod = (String) actualApItem.getAtrValue("Return_Method");

		if(actualApItem.isTEEQP()){
			String imei= actualApItem.getAttribute("IMEI");	

			notesVal.append("IMEI").append(countForTFI.value).append(":")
			.append(imei).append(";")
			.append(Consts.STRING_NEW_LINE)
			.append("Return_Method").append(countForTFI.value).append(":")
			.append(returnMethod)
			.append(Consts.STRING_NEW_LINE);	
			
			countForTFI.value++;
		}
	}
	
	/**
	 * Writes an entry only for BBWFM items whose return method equals the TECH code (not the TE
	 * code used elsewhere), and writes no return method line.
	 */
	protected void getNotesValForMON(ApTechImpl actualApItem, IntegerHolder countForBB, StringBuilder notesVal) {
		
		String returnMethod = (String) ((ApItem)actualApItem).getAtrValue("Return_Method");
		
		if(actualApItem.isBBWFM() &&  
				ReturnMethodTP.TECH.getCode().equals(returnMethod)){
			String bbId=  actualApItem.getAttribute("MON");
			
			notesVal.append("MON").append(countForBB.value).append(":")
			.append(bbId).append(";")
			.append(Consts.STRING_NEW_LINE);
					
			countForBB.value++;
		}
		
	}

	/**
	 * Writes ADDN when the return method is TECH, or when there is no return method and the
	 * action's return status is not FULL. For example, a null method and no RETURN_STATUS
	 * attribute leave returnStatus null, "FULL".equals(null) is false, so ADDN is written.
	 */
	protected void getNotesValForBBADE(ApTechImpl actualApItem, IntegerHolder countForBBADE, StringBuilder notesVal) {
		
		//get return Method 
		String returnMethod = (String) ((ApItem)actualApItem).getAtrValue("Return_Method");
		String returnStatus = null;
		/**
		 * Without a return method, fall back to the return status of the order action
		 */
		
		if(null == returnMethod){
		// The return status is read only when the return method is missing, from the dynamic
		// attributes of the item's order action.
		DynOrderingAtr returnStatusAtr= ((OmOrderActionImpl)actualApItem.getOrderAction()).getDynAtrContainer().getDynAtrByName(OmDYNAtrNameTP.RETURN_STATUS);
		
		if(null != returnStatusAtr){
		 returnStatus = (String)returnStatusAtr.getDynAtrVal();}
		}
		
		if(actualApItem.isBBADE()  && 
				  (ReturnMethodTP.TECH.getCode().equals(returnMethod)
				   ||   (null == returnMethod && !"FULL".equals(returnStatus))
				   )
		   ){
			
			String additionalEqpId=  actualApItem.getAttribute("ADDN");
			
			/**
			 * If return method is by technician or the return status is not FULL, ADDN should be on notes field
			 */
			notesVal.append("ADDN").append(countForBBADE.value).append(":")
			.append(additionalEqpId).append(";")
			.append(Consts.STRING_NEW_LINE);
					
			countForBBADE.value++;
		}
	}

	/**
	 * Description: This method calls CRM to create the collection case and, on success,
	 * saves the returned case id and sets it on the order.
	 * @param notesVal
	 * @param order
	 */
	protected ErrorCode callCreateCaseDTHnTFI(String notesVal, OmOrderImpl order){

		ErrorCode errorCode = ErrorCode.successCN;		

		// When the order already has a collection case id, nothing is sent and success is
		// returned.
		boolean isToCallCRMForCreateCase = isToCallCRMForCreateCase(order);

		if(isToCallCRMForCreateCase){
			CrmCaseImpl crmCaseImpl = CrmCaseImpl.createAndInitCrmCase( CRMCaseTypeEnum.WIRELINE_COLLECTION);
			// ORDER_ID is added with no separator before it, so it relies on the previous entry
			// ending in a line break; with empty notes it is the only content.
			notesVal= notesVal+ "ORDER_ID"+":"+order.getOrderUnitIdVal();
			crmCaseImpl.setNotesVal(notesVal);
			// The contact comes first from the new case, then from the order, then from the
			// customer found by customer id. If no customer is found, the case is sent without a
			// contact.
			if(null == crmCaseImpl.getContactId()){		
				String contactID= order.getcontactId();
				if(null==contactID){
				MlCustomerPHDImpl customer=	(MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(order.getCustomerIdVal());
				if(null!=customer){
					crmCaseImpl.setContactId(customer.getcontactVal().getContactIdVal());
					crmCaseImpl.setContactIDVal(customer.getcontactVal().getContactIdVal());
				}}else {
					crmCaseImpl.setContactId(contactID);
					crmCaseImpl.setContactIDVal(contactID);
				}
			}
		
			crmCaseImpl.setOrderId(order.getorderUnitId());
			crmCaseImpl.setCustomerId(order.getCustomerIdVal());
			errorCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().createCase(crmCaseImpl, order);

				// After a successful create, the returned code is that of the table save, and the
				// case id is set on the order even when that save fails.
				if(errorCode == ErrorCode.successCN ){
					String caseId = crmCaseImpl.getCaseIDVal();
						if(log.canLogDebug()) log.debug("CASE ID = " + caseId);
							errorCode =  saveOmsCrmCase(caseId, order);
							setCaseID( OMSConditionTP.WirelineCollection, caseId, order);
				}else{
					if(log.canLogDebug()) log.debug("Create Case API call failed for Order ID: " + order.getOrderUnitIdVal());
				}

		}
		return errorCode;
	}	

	/**
	 * Description This method sets the case id on the order in the dynamic attribute matching the condition.
	 * @param OMSCondition
	 * @param caseID
	 * @param omOrder
	 */
	protected void setCaseID( OMSConditionTP.OMSCondition OMSCondition, 
			String caseID,OmOrderImpl omOrder){
		if ( OMSCondition==OMSConditionTP.ReviewDocument){
			omOrder.addDynAtrToContainer(OmDYNAtrNameImplTP.ReviewDocCaseID, caseID);
		}else if ( OMSCondition==OMSConditionTP.HomeVisitRequired){
			omOrder.addDynAtrToContainer(OmDYNAtrNameImplTP.HOMEVISITCASEID, caseID);
		}else if( OMSCondition==OMSConditionTP.WirelineCollection){
			omOrder.addDynAtrToContainer(OmDYNAtrNameImplTP.STB_COLLECTION_CASE_ID, caseID);
		}
	}

	/**
	 * To call for Create Case of type STB Collection
	 * @param order
	 * @return
	 */
	protected boolean isToCallCRMForCreateCase(OmOrderImpl order){
		// Returns true when the attribute is absent or its value is null or empty; a value such as
		// "C123" gives false.
		boolean isToCallCreateCaseForCollection = true ;
		/**
		 * An existing collection case id on the order prevents duplicate case creation
		 */
		DynOrderingAtr dynOrderingAtr= order.getDynAtrByName(OmDYNAtrNameImplTP.STB_COLLECTION_CASE_ID);
		isToCallCreateCaseForCollection=  null ==dynOrderingAtr ? true:StringUtil.isEmptyOrNull(dynOrderingAtr.getDynAtrValAsString());
		return isToCallCreateCaseForCollection;
	}

	/**
	 * Description: This method saves the Case details like Case Id, Customer Id and Order Id to the table X_TBCRM_Case.
	 * @param caseId
	 * @param order
	 * @return
	 */
	protected ErrorCode saveOmsCrmCase(String caseId , OmOrder order){
		// Suspends the caller's transaction so the insert runs outside it. The finally block
		// resumes it on every path, including the early return on failure.
		ErrorCode errorCode = ErrorCode.successCN;
		try{
			Transaction.suspend();
			OmsCrmCase omsCRMCase	= (OmsCrmCase)Factory.Create(OmsCrmCase.class, caseId);
			omsCRMCase.setmOrder_Id(order.getOrderUnitIdVal());
			omsCRMCase.setmCustID(order.getCustomerIdVal());
			omsCRMCase.setmAddressID(order.getAddressIdVal());
			omsCRMCase.setmCaseType(OMSConditionTP.WirelineCollection.getCode());
			omsCRMCase.setmStatus(CaseStatusTP.Open.getCode());
			DataManagerFactory.get().insertObject(omsCRMCase);
		
		}catch(DataManagerException e){
			log.error("Failed to save caseId "+caseId+" to X_TBCRM_CASE"+e.getMessage());
			errorCode = ErrorCode.errorCN;
			return errorCode;
		}finally{
			Transaction.resume();
		}
		return errorCode;
	}


	/**
	 * To create case of type STB Collection - x_stb_collection_case_id
	 * @param orderActionList
	 * @param order
	 * @return
	 */
	protected ErrorCode createDTHnTFICase(List<OmOrderActionImpl> orderActionList, OmOrderImpl order){
		// After the loop, apItem holds the last action's item. With an empty list it stays null,
		// and the instanceof check in addPickUpAddressIdNotesVal then skips the address.
		ErrorCode errorCode = ErrorCode.successCN;
		StringBuilder notesVal = new StringBuilder();
		ApTechImpl apItem = null;
		for (OmOrderActionImpl oa : orderActionList){
			apItem = (ApTechImpl)oa.getAPITEM_RELVal();			
			List<ApTechImpl> ceasedComponents = UtilsImpl.getCeasedComponentsFromApItemInCurrentOA(apItem, oa);
			getNotesValFromCeaseComponents(ceasedComponents, oa, notesVal);

		}//end for loop		

		// The install address comes from the last order action's product item only.
		addPickUpAddressIdNotesVal(notesVal, apItem);					

		errorCode = createPickupCaseWithLock(notesVal.toString(), order);

		return errorCode;

	}

	/**
	 * @param notes
	 * @param order
	 * @return errorCode
	 */
	private ErrorCode createPickupCaseWithLock(String notes, OmOrderImpl order) {
		// The lock key is the WirelineCollection code followed by the order id, so concurrent runs
		// for the same order wait on each other up to the customer lock timeout.
		CrmCaseLock caseLock = (CrmCaseLock) Factory.GetOrCreateMem(CrmCaseLock.class, OMSConditionTP.WirelineCollection.getCode() + order.getOrderUnitIdVal());                        
		LockManager lm = LockManagerFactory.get();
		EpiSessionContext session = EpiSessionContext.getCurrentSession();              
		boolean caseLockHasBeenLocked =false;
		ErrorCode errorCode= ErrorCode.successCN;       

		try{                            
			log.info("HandleCaseActivityHelper::createPickupCaseWithCustomerLock: "+ order.getOrderUnitIdVal() + " has been trying to Lock using CaseTypeAndOrder: " + 
					OMSConditionTP.WirelineCollection.getCode() + order.getOrderUnitIdVal());
			lm.lock(session, caseLock , LockType.writeCN ,ABPServices.getcustomerLockTimeOutMilliSecs() );//wait for the case lock before creating the case.
			caseLockHasBeenLocked = true;
			log.info("HandleCaseActivityHelper::createPickupCaseWithCustomerLock: "+ order.getOrderUnitIdVal() + " has locked CaseTypeAndOrder: " + 
					OMSConditionTP.WirelineCollection.getCode() + order.getOrderUnitIdVal());
			errorCode = callCreateCaseDTHnTFI(notes, order); 
		}catch(LockException e){
			errorCode = callCreateCaseDTHnTFI(notes, order); 

		}finally{
			// Unlocks only when lock() returned and this session still owns the lock.
			if(caseLockHasBeenLocked && lm.isOwner(session, caseLock, LockType.writeCN))//make sure only to unlock if this process holds the lock.
			{
				lm.unlock(session, caseLock, LockType.writeCN);                                        
				caseLockHasBeenLocked = false;
				log.info("HandleCaseActivityHelper::createPickupCaseWithCustomerLock: "+ order.getOrderUnitIdVal() + " has unlocked CaseTypeAndOrder: " + 
						OMSConditionTP.WirelineCollection.getCode() + order.getOrderUnitIdVal());      
			}                               
		}
		return errorCode;
	}

	/**
	 * @param notesVal
	 * @param apItem
	 */
	protected void addPickUpAddressIdNotesVal(StringBuilder notesVal, ApItem apItem) {
		String addressId = null;
		// The address line is added only when some equipment entry was already written, so empty
		// notes stay empty.
		if(apItem instanceof ApTechImpl && !UtilsImpl.getInstance().isEmpty(notesVal.toString()) && !UtilsImpl.getInstance().isNullObject(apItem)){
			addressId = ((ApTechImpl)apItem).getInstallAddressIdOnApItem();
			//adding the install address id key to the notes field
			notesVal.append("INSTALL_ADDRESS_ID").append(":").append(addressId).append(Consts.STRING_NEW_LINE);
		}
	}	

	/**
	 * @param omOrderImpl
	 * @return errorCode
	 */
	public ErrorCode validateHandleCaseCallOrStuckActivity(OmOrderImpl omOrderImpl) {
		// Returns an error when any non-cancelled action has Technician fulfillment and
		// IS_TECHNICIAN_REACHED is present and false. A missing attribute counts as reached.
		ErrorCode errorCode = ErrorCode.successCN;
		List<OmOrderActionImpl> omOrderActionList = omOrderImpl.getNonCancelledOAsFromOrder();

		DynOrderingAtr dynOrderingAtr = omOrderImpl.getDynAtrByName(OmDYNAtrNameImplTP.IS_TECHNICIAN_REACHED);
		boolean dynAtrValueBoolean = UtilsImpl.getInstance().isNullObject(dynOrderingAtr)? true : 
			dynOrderingAtr.getDynAtrValAsBoolean().booleanValue();

		boolean isFOTechnician = FulFillmentOptionsAndReturnMethodsUtil.getInstance().isAnyFOTechOnOrderActionList(omOrderActionList);

		if(isFOTechnician && !dynAtrValueBoolean){
			errorCode = ErrorCode.errorCN;
		}		
		return errorCode;
	}

	/**
	 * Raises the collection case for all non-cancelled actions of the order; the returned code is
	 * that of case creation.
	 */
	public ErrorCode callHandleCase(OmOrderImpl omOrderImpl, BooleanHolder isToCallHandleCase){

		ErrorCode errorCode = ErrorCode.successCN;

		List<OmOrderActionImpl> omOrderActionList = omOrderImpl.getNonCancelledOAsFromOrder();

			errorCode = createDTHnTFICase(omOrderActionList, omOrderImpl);

		return errorCode;

	}
	
	/**
	 * Returns true as soon as one synchronised action is a cease, and false for an empty list.
	 */
	protected boolean isToWaitForCaseClosure(List<OmOrderActionImpl> syncronisedOAs) {
		boolean activityWaitInSFRequired = false;		
		for (OmOrderActionImpl syncOA : syncronisedOAs){
			ActionTypeTP.ActionType actionType = syncOA.getOrderTypeNameVal();
			if (ActionTypeTPImpl.CE == actionType){
				activityWaitInSFRequired = true;
				break;
			}
		}
		return activityWaitInSFRequired;
	}

}
