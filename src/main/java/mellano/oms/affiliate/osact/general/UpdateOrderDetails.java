/*
 * Fills an order action with details from a mass record, found by the ICCID read from the order.
 * It also reserves numbers and SIMs by service type. For wireline service it sets fulfilment
 * options and order dynamic attributes, and sends feasibility data to CRM. The instance run method
 * does all of this only after transaction handling starts, and its finally block hands the
 * isCommit flag to startAndEndTransaction, so every failure path must leave isCommit false.
 * Boolean holders record what this run reserved or reassigned, and each failure branch passes them
 * to the release call.
 */
package mellano.oms.affiliate.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizationManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.changeconfiguration.SerializationUtils;
import mellano.oms.affiliate.osmediation.APIRequestXMLBO;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.MassIVROrderUtils;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

import com.mellano.cih.services.orderingactivities.lib.ProvideWirelineReq;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBFlexAttrs;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckInfoEJBRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract activity whose static find and create go through the DataManager by string primary key,
 * while the static run hands a step instance to ActivityManager and the instance run does the
 * order work.
 */
public abstract class UpdateOrderDetails extends mellano.oms.ahi.AutomaticActivity {
    
    /**
     * Constant naming the primary key attribute of this entity type.
     */
    public static final String atch$UpdateOrderDetails$PrimaryKey = "ObjName";
    
    /**
     * Log class object for logging
     */
    private static final Log LOG = LogManagerFactory.get().find(UpdateOrderDetails.class);
    
    /**
     * Static Finder
     * @param pk
     * @return
     */
    public static IlEntity find(String pk)
    {
            /* Delegate to the DataManager */
            return (IlEntity)DataManagerFactory.get().findByPrimaryKey(UpdateOrderDetails.class, pk);
    }
    
    /**
     * Static Creation Constructor:
     * Creates an instance of this class.
     * @return An instance of this class.
     */
    public static IlEntity create(String pk) throws DataManagerException
    {
            // A DataManagerException from the create call propagates to the caller unchanged.
            return (IlEntity)DataManagerFactory.get().create(UpdateOrderDetails.class, pk);            
    }
    
    /**
     * Runs a command flow that starts with an activity.
     *
     */
    public static void run(StepInst oContextStepInst)
    {
            // Static overload taking a step instance, separate from the instance
            // run(BooleanHolder, ActivityCompletionStatusHolder) below that returns an ErrorCode.
            ActivityManager.getInstance().runActivity(oContextStepInst);
    }
    
	/**
	 * Returns errorCN when transaction handling cannot start or any exception is thrown. If the
	 * CRM feasibility call fails, returns the CRM status. Otherwise returns whatever value the
	 * helper calls left in errorCodeHolder.
	 */
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
	    
	    // Starts at success and is overwritten by the helpers; the check at the start of the main
	    // branch reads the accumulated value after BAR validation.
	    ErrorCodeHolder errorCodeHolder = new ErrorCodeHolder(ErrorCode.successCN);
	    StringHolder msisdnHolder = new StringHolder();
	    StringHolder iccidHolder = new StringHolder();
	    // These three flags are set by the reserve calls and passed to releaseMSISDNandICCID so
	    // that only what this run locked, reserved or reassigned is released.
	    BooleanHolder isReservedMSISDNHolder = new BooleanHolder( false);
	    BooleanHolder isReservedICCIDHolder = new BooleanHolder( false);
	    BooleanHolder isReassignedHolder = new BooleanHolder( false);
	    // Read by the finally block; stays false on every path except full completion, so
	    // startAndEndTransaction gets false on any failure.
	    boolean isCommit=false;     
	    
	    OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl)this.getorderActionRef();
	    MassDetailsBo massDetails = null;
	    ProvideWirelineReq requestXml = null;
	    // Main item captured once and reused by the port-in updates in the TFI and HFC branches.
	    ApTechImpl mainItem = ((ApTechImpl)omOrderActionImpl.getAPITEM_RELVal());
	    // All order work happens only when transaction handling starts; otherwise the else branch
	    // sets errorCN and no finally block runs.
	    if((ActivityServicesImpl.getInst().startTransactionHandling(this.getClass())) == ErrorCode.successCN) {
	        try {
	        	MassIVROrderUtils.getInstance().setCancelAllowedVal(omOrderActionImpl, errorCodeHolder);

	        	MassIVROrderUtils.getInstance().retrieveMSISDNAndICCID( omOrderActionImpl, msisdnHolder,iccidHolder, errorCodeHolder);
				// Mass details are looked up with the ICCID just retrieved; any exception from
				// these calls reaches the catch block, which still passes massDetails to the
				// release call.
				massDetails = MassIVROrderUtils.getInstance().retreiveAndSetMassDetails(iccidHolder.value);
				
				MassIVROrderUtils.getInstance().retrieveAndPopulateUserDetails(omOrderActionImpl, massDetails.getOnBehalfUser());
				MassIVROrderUtils.getInstance().setFormattedSRD(omOrderActionImpl, massDetails.getServiceRequiredDate());
				
				// Acts only for wireless orders whose mass record has no installation address ID.
				populateInstallationAddressIdWithOfficialAddressIfEmpty(omOrderActionImpl, massDetails);
				
				if(omOrderActionImpl.isWireless() || omOrderActionImpl.isFTEL()){
				    // MSISDN locking applies only to wireless or FTEL orders; it may set
				    // isReservedMSISDNHolder and isReassignedHolder.
				    MassIVROrderUtils.getInstance().lockAndReserveMSISDNByActionType( omOrderActionImpl,massDetails, msisdnHolder,isReassignedHolder, isReservedMSISDNHolder, errorCodeHolder);
				}
				
				//Pass the order's FAID in 'massDetails' as parameter
			    MassIVROrderUtils.getInstance().createAndValidateBARToCustomer(omOrderActionImpl,massDetails.getFAID(),errorCodeHolder);
			    
				// A failure recorded by any earlier helper skips all updates and goes to the
				// release branch with isCommit left false.
				if(ErrorCode.successCN.equals(errorCodeHolder.getValue())) {
					
				    if(omOrderActionImpl.isWireless()) {
				        // Wireless orders reserve the SIM using the ICCID from the order itself.
				        MassIVROrderUtils.getInstance().reserveSimAndUpdateData(omOrderActionImpl, massDetails, msisdnHolder.value, iccidHolder.value,isReservedICCIDHolder, massDetails.getReasonId(), errorCodeHolder);
				    }else if(omOrderActionImpl.isTelephonyTFI()) {
				        // TFI telephony reserves a SIM with the wireline ICCID of the order action
				        // unless the installation method is "T". With "T", it updates attributes
				        // and port-in details as the HFC branch does.
				        if(!"T".equals(massDetails.getInstallationMethod()))
				        	MassIVROrderUtils.getInstance().reserveSimAndUpdateData(omOrderActionImpl, massDetails, msisdnHolder.value, MassIVROrderUtils.getWirelineIccidByOA(omOrderActionImpl),isReservedICCIDHolder, massDetails.getReasonId(), errorCodeHolder);
				        else {
				        	MassIVROrderUtils.getInstance().updateDynamicAttributes(omOrderActionImpl, massDetails);
				        	MassIVROrderUtils.getInstance().updatePortInComponentDetails(mainItem,errorCodeHolder,massDetails);
				        }
				    }else if(omOrderActionImpl.isTelephonyHFC()) {
				    	MassIVROrderUtils.getInstance().updateDynamicAttributes(omOrderActionImpl, massDetails);
				    	MassIVROrderUtils.getInstance().updatePortInComponentDetails(mainItem,errorCodeHolder,massDetails);
				    }
				    
					// Populate FulFillment Options on fullfillment component and order dynamic attribute
					if(omOrderActionImpl.isWirelineServiceType()){
					    // The stored wireline request for this order is found by query-by-example
					    // on ORDER_ID; only the first matching row is deserialized, and with no
					    // rows requestXml stays null.
					    DataManager dtm = DataManagerFactory
					    .get();
						APIRequestXMLBO apiRequestObj = (APIRequestXMLBO)dtm.createTemporary(APIRequestXMLBO.class);
						apiRequestObj.setORDER_ID(omOrderActionImpl.getorder().getorderUnitId());
						List<APIRequestXMLBO> resultSet = new ArrayList<APIRequestXMLBO>();
						dtm.queryByExample(apiRequestObj, resultSet);
						if(Utils.isNotEmpty(resultSet)){
							APIRequestXMLBO requestRow = resultSet.get(0);
							requestXml = (ProvideWirelineReq)SerializationUtils.deSerializedObjectFromString(requestRow.getXML_CONTENT());
						}
						// May be null, in which case neither Fulfillment_Options nor the
						// FULFILLMENT_OPTION and IS_TECHNICIAN_REQUIRED attributes are set here.
						ApTechImpl component = getFullfilmentComponent(omOrderActionImpl);
						if(component!=null){
							// "T" maps to TECH with technician required true, and "O" maps to the
							// IM code with false; any other method leaves all three unchanged. The
							// dynamic attribute is the component id, a colon and the option, so id
							// 12345 gives "12345:TECH".
							if("T".equals(massDetails.getInstallationMethod())){
								component.setAttribute("Fulfillment_Options","TECH");
								omOrderActionImpl.addDynAtrToContainer(OmDYNAtrNameImplTP.FULFILLMENT_OPTION,component.getAPIdVal()+":" +"TECH");
								((OmOrderImpl)omOrderActionImpl.getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED, true);
							}else if("O".equals(massDetails.getInstallationMethod())){
								 component.setAttribute("Fulfillment_Options",FulfillmentOptionsTP.IM.getCode());
								 omOrderActionImpl.addDynAtrToContainer(OmDYNAtrNameImplTP.FULFILLMENT_OPTION,component.getAPIdVal()+":" +"IM");
								 ((OmOrderImpl)omOrderActionImpl.getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED, false);
							}
						}
						
						// Runs after the fulfilment step, so an OnBehalfBehaviorX11 of "DD" forces
						// IS_TECHNICIAN_REQUIRED to false even when "T" had set it true.
						if(requestXml != null && Utils.isNotEmpty(requestXml.getOnBehalfBehaviorX11()) 
								&& requestXml.getOnBehalfBehaviorX11().equals("DD")){
							((OmOrderImpl)omOrderActionImpl.getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED, false);
					    }
						 
						((OmOrderImpl)omOrderActionImpl.getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER,massDetails.getAppointmentNumber());
						
						//ADD FEASIBILITY ATTRIBUTES
					    HashMap<String,String> feasibilityAtrsMap =  new HashMap<String, String>();
					    // Entries are split on ";" and each entry on "+"; only the first two parts
					    // count. "NODE+N1;FOO+;A+B+C" yields NODE=N1 and A=B, while "FOO+" splits
					    // to one part and is skipped. A repeated name keeps both list entries, but
					    // the map holds the later value.
					    if (!StringUtil.isEmptyOrNull(massDetails.getFeasibilityAtrsList())) {
					    	String[] feasibilityAtrs = massDetails.getFeasibilityAtrsList().split(";");
					        List<XFeasibilityCheckEJBFlexAttrs> feasibilityAttrsList = new ArrayList<XFeasibilityCheckEJBFlexAttrs>();
					        for(String attr:feasibilityAtrs){
					        	String[] attributesValue = attr.split("\\+");
					        	if(attributesValue.length >= 2 && !StringUtil.isEmptyOrNull(attributesValue[0]) && !StringUtil.isEmptyOrNull(attributesValue[1])){
					        		XFeasibilityCheckEJBFlexAttrs feasibilityAttr = (XFeasibilityCheckEJBFlexAttrs) Factory.CreateAnon(XFeasibilityCheckEJBFlexAttrs.class);
							        feasibilityAttr.setAttributeX2(attributesValue[0]);
							        feasibilityAttr.setValueX2(attributesValue[1]);
							        feasibilityAttrsList.add(feasibilityAttr);
							        feasibilityAtrsMap.put(attributesValue[0], attributesValue[1]);
					        	}
					        }
					        
					        // Sent whenever the list string is non-empty, even if every entry was
					        // skipped and the attribute array is empty.
					        addFeasibilityResponseToCRM(omOrderActionImpl, feasibilityAttrsList, massDetails.getInstallationAddressID(),massDetails.getCustomerId(), errorCodeHolder);
					        if(errorCodeHolder.getValue()!=ErrorCode.successCN){					        	
					        	// isCommit is still false on this return, and the finally block
					        	// still runs. What this run reserved is released before returning.
					        	MassIVROrderUtils.getInstance().releaseMSISDNandICCID(massDetails,omOrderActionImpl,msisdnHolder.value,iccidHolder.value,isReservedMSISDNHolder.value,isReservedICCIDHolder.value,isReassignedHolder.value,LOG);
					        	return (ErrorCode)errorCodeHolder.getValue();
					        }else{
					        	((OmOrderImpl)omOrderActionImpl.getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.NODE,feasibilityAtrsMap.get("NODE"));
					        }
					    }
					    
					    // The installation address from the mass record is used only when the main
					    // item has none.
					    if(StringUtil.isEmptyOrNull(omOrderActionImpl.getAPITEM_RELVal().getInstallationAddressIdVal())){
					    	omOrderActionImpl.getAPITEM_RELVal().setInstallationAddressIdVal(massDetails.getInstallationAddressID());
					    }
					    // Subscribes the order action to synchronization only for wireline service
					    // types.
					    SynchronizationManager.getInstance().subscribeToSynchronization(omOrderActionImpl);
					}
					
					// Sets the completion outputs from the holder; only afterwards is the commit
					// flag raised.
					MassIVROrderUtils.getInstance().completeActivity(oCompleteActivity,oCompletionStatus,errorCodeHolder);
					//end the transaction
					isCommit=true;
					
	        	}else {
	        		// The accumulated error stays in the holder and becomes the method's return
	        		// value after rollback.
	        		MassIVROrderUtils.getInstance().releaseMSISDNandICCID(massDetails,omOrderActionImpl,msisdnHolder.value,iccidHolder.value,isReservedMSISDNHolder.value,isReservedICCIDHolder.value,isReassignedHolder.value,LOG);
	        		isCommit=false;
	        	}
	         } catch (Exception e) {
		            
		            // The exception message is written to the mass record before release, and
		            // massDetails may still be null if the lookup itself failed.
		            MassIVROrderUtils.getInstance().setErrorDescriptionOnMass(massDetails, e.getMessage(),LOG);
		            LOG.debug(e.getMessage());
		            
		            // The message, with the exception attached, is pushed on the session stack so
		            // callers can report it.
		            IlMessage msg = new IlMessage(3009, e, true);
	                IlSession.getSession().getMessageStack().push(msg);
		            
	                MassIVROrderUtils.getInstance().releaseMSISDNandICCID(massDetails,omOrderActionImpl,msisdnHolder.value,iccidHolder.value,isReservedMSISDNHolder.value,isReservedICCIDHolder.value,isReassignedHolder.value,LOG);
	                isCommit=false;
		        // Returning here still runs the finally block, which ends the transaction with
		        // isCommit false.
		        return ErrorCode.errorCN;
		    } finally {
                MassIVROrderUtils.getInstance().startAndEndTransaction(omOrderActionImpl, isCommit,errorCodeHolder);
	        }
	    }else {
		    	 // No transaction was started, so nothing is committed or rolled back.
		    	 errorCodeHolder.setValue(ErrorCode.errorCN);
		 }
	       // Reached after the finally block on the success path and on the pre-CRM failure
	       // branch.
	       return (ErrorCode)errorCodeHolder.getValue();
    }
    
		
	/**
	 * Sets the Port-In provider and provider category on the Port-In component for port-in actions
	 * @param omOrderActionImpl
	 * @param massDetails
	 */
	@SuppressWarnings("unused")
	private void updatePortInComponentDetailsForHFCTelephony(OmOrderActionImpl omOrderActionImpl, MassDetailsBo massDetails) {
			// Acts only when the order type is the PI action type; the comparison is by reference.
			if(ActionTypeTPImpl.PI == omOrderActionImpl.getOrderTypeNameVal()){
				 ApTechImpl mainItem = ((ApTechImpl)omOrderActionImpl.getAPITEM_RELVal());
				 ApTechImpl portInComponent = mainItem.getComponentByCaption("Port_In_F_TEL");
				 if(portInComponent == null){
					 LOG.error("UpdateOrderDetails::updatePortInComponentDetailsForHFCTelephony - Unable to fetch portInComponent for mainItem: " + mainItem.getAPIdVal());
				 } else {
					 String externalProvider = massDetails.getExternalProvider();
					 // The provider category comes from a two-step domain lookup: the provider
					 // code gives a decode caption in the association domain, and that caption
					 // gives a code in the category list domain.
					 String decodeValOfExternalProvider = UtilsImpl.getDecodeCaptionFromDiscreteCodeOfSpecificDomain("AbsExternalProviderCatAssoc", externalProvider);
					 String externalProviderCategory = UtilsImpl.getDiscreteCodeFromDecodeCaptionOfSpecificDomain("AbsExternalProviderCatList", decodeValOfExternalProvider);
					 portInComponent.setAttribute("PIN_PROVIDER", externalProvider);
					 portInComponent.setAttribute("PIN_PROVIDER_CAT",externalProviderCategory );
				 }
				 
			 }
	}
	
	/**
	 * Affects only wireless orders with no installation address ID in the mass record. It sets the
	 * customer's official address ID on the order's item, and massDetails itself is left
	 * unchanged.
	 */
	private void populateInstallationAddressIdWithOfficialAddressIfEmpty(OmOrderActionImpl omOrderActionImpl, MassDetailsBo massDetails) {
		if(omOrderActionImpl.isWireless() && StringUtil.isEmptyOrNull(massDetails.getInstallationAddressID())){
			MlCustomerPHDImpl customerImpl = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(massDetails.getCustomerId());
			if(null != customerImpl && null != customerImpl.getOfficialAddressVal()){
				ApItem item = omOrderActionImpl.getAPITEM_REL();
				item.setinstallationAddressId(customerImpl.getOfficialAddressVal().getAddressIdVal());
			}
		}
	}

	/**
	 * The method prepares a request to add Feasibility Data to CRM
	 * 
	 * @param omOrderActionImpl
	 * @param feasibilityAttrsList
	 * @param installAddressID
	 * @param customerID 
	 * @param errorCodeHolder
	 * 
	 */
	protected void addFeasibilityResponseToCRM(OmOrderActionImpl omOrderActionImpl, List<XFeasibilityCheckEJBFlexAttrs> feasibilityAttrsList,String installAddressID,String customerID,ErrorCodeHolder errorCodeHolder) {

	       ErrorCode status = ErrorCode.successCN;
	       AnyObjectHolder output = new AnyObjectHolder();
	       
	       XFeasibilityCheckEJBRequest addFeasibilityCheckReq =(XFeasibilityCheckEJBRequest)Factory.CreateAnon(XFeasibilityCheckEJBRequest.class);
	       XFeasibilityCheckInfoEJBRequest addFeasibilityCheckInfo =(XFeasibilityCheckInfoEJBRequest)Factory.CreateAnon(XFeasibilityCheckInfoEJBRequest.class);
	       
	       // Technology comes from the activity's own order action rather than the parameter, and
	       // also drives the default priority below.
	       ApTechAffiliate apItem = (ApTechAffiliate)getOrderAction().getAPITEM_RELVal();
	       String technology = apItem.getTechnology();
	       
	       addFeasibilityCheckInfo.setProductX2(omOrderActionImpl.getServiceType());
	       addFeasibilityCheckInfo.setTechnologyX2(technology);
	       addFeasibilityCheckInfo.setPriorityX2(UtilsImpl.getDefaultPriorityBasedOntechnology(technology));
	       // The filtered attribute list becomes the additional attributes of the single info
	       // entry in the request.
	       addFeasibilityCheckInfo.setAdditionalAttributesX2(feasibilityAttrsList.toArray(new XFeasibilityCheckEJBFlexAttrs[feasibilityAttrsList.size()]));
	       
	       addFeasibilityCheckReq.setAddressIDX2(installAddressID);
	       
	       String contactId = omOrderActionImpl.getContactIdVal();
	       // Falls back only when the order action has no contact. The customer is looked up by
	       // customerID, or by the order's customer id when that is empty. The contact may stay
	       // empty if no customer or contact is found.
	       if(StringUtil.isEmptyOrNull(contactId)){
	    	   // If customerID is not passed to the method
	           customerID= StringUtil.isEmptyOrNull(customerID) ? omOrderActionImpl.getCustomerIdVal():customerID;
	    	   LOG.info("UpdateOrderDetails::addFeasibilityResponseToCRM - Trying to fetch customer object again for customerId: " + customerID);
			   MlCustomerPHDImpl customerPHD = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);

			   if(null != customerPHD && null != customerPHD.getcontactVal()){
			   contactId = customerPHD.getcontactVal().getContactIdVal();
			   }
	       }

	       addFeasibilityCheckReq.setContactIDX2(contactId);
	       
	       LOG.info("UpdateOrderDetails::addFeasibilityResponseToCRM::contactId: " + addFeasibilityCheckReq.getContactIDX2() +" , AddressID: " + addFeasibilityCheckReq.getAddressIDX2());
	       
	       addFeasibilityCheckReq.setFeasibilityCheckInfoRequestX2(new XFeasibilityCheckInfoEJBRequest[]{addFeasibilityCheckInfo});
	   
	       //now we call to the CRM service:       
	       status = CrmInterfaceImpl.getCrmInstanceImpl().addFeasibilityCheck(addFeasibilityCheckReq, output);
	       // The CRM response is inspected only when the transport call itself succeeded; a
	       // transport error status is passed through unchanged.
	       if (status == ErrorCode.successCN) {            
	           status = checkForCrmErrorOutput((XFeasibilityCheckEJBResponse)output.value);                   
	       }
	       // The caller tests this holder right after the call to decide between release and
	       // setting the NODE attribute.
	       errorCodeHolder.setValue(status);       
	}
	
	/**
	 * A status of zero means success. Any other value pushes a free-text error message carrying
	 * the CRM reason and returns errorCN.
	 */
	protected ErrorCode checkForCrmErrorOutput(XFeasibilityCheckEJBResponse addFeasibilityRes)
	{
        //check CRM status first
        if (addFeasibilityRes.getStatusX2() != 0) {
            String errorMessage = "An error occured in addFeasibilityCheck. Exception Description -->"+ addFeasibilityRes.getErrorReasonMessageX2();
            IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage.toString());
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }
	
	/**
	 * Walks all children of the order's product and returns the first ApTechImpl that the
	 * equipment helper reports as an added equipment, SIM, STB or SMC component; returns null when
	 * none match.
	 */
	private ApTechImpl getFullfilmentComponent(OmOrderActionImpl omOrderActionImpl) {
    	EquipmentHelper equipmentHelper = (EquipmentHelper)Factory.CreateAnon(EquipmentHelper.class);
    	BooleanHolder isAMXEquipOrSimAdded = new BooleanHolder();
    	ApItem product = (ApItem) omOrderActionImpl.getAPITEM_RELVal();
    	List<RuleAuxMethodsInterface> componentList =RulesImplementationImpl.getInstanceImpl().getAllChildrens(product);	
    	for (RuleAuxMethodsInterface component : componentList) {
    		if(component instanceof ApTechImpl) {
    			isAMXEquipOrSimAdded.value = equipmentHelper.isEquipOrSimOrSTBOrSMCComponentAdded((ApTechImpl)component, omOrderActionImpl);
    			if (isAMXEquipOrSimAdded.value) {
    				return (ApTechImpl)component; 
    			}
    		}
    	}
		return null;
	}
}
