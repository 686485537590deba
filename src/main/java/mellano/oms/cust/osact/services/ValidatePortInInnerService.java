/*
 * Validates port-in data through the external interface. Callers set the port-in component,
 * identification number, ID type and a request object, then executeImpl fills that request and
 * calls validatePortInData. setServiceInputParams copies component attributes, the equipment ID
 * and the number type into a PortInInformation, and attaches affiliate information built from the
 * order action when the component's main node provides one. On success the response is kept for
 * getmInnerServiceResponse; a failed call or an exception pushes ValidatePortInServiceFailureCN
 * onto the session message stack. preServiceExecutionHook runs before the call and
 * postServiceExecutionHook only after a success; both are empty here.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.PortInInformation;
import mellano.oms.cust.aif.consumer.ValidatePortInRequest;
import mellano.oms.cust.aif.consumer.ValidatePortInResponse;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.NumberOriginalTypeImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.cust.infra.MsgImpl;

public class ValidatePortInInnerService extends InnerServiceBase {

	protected static final Log _log = LogManagerFactory.get().find(ValidatePortInInnerService.class); 


	
	
	
	/**
	 * Must be set before execution, because setServiceInputParams writes into it; a null request
	 * throws inside the try block and the service returns errorCN.
	 */
	protected ValidatePortInRequest mInnerServiceRequest; 
	
	/**
	 * Stays null until a call succeeds; a failed call leaves any earlier value in place.
	 */
	protected ValidatePortInResponse mInnerServiceResponse;
	/**
	 * Supplies the PIN_PROVIDER, Ported_Number, NIP and Number_Original_Type attributes; when
	 * non-null it is cast to NPCComponentNodeImpl to reach the main node.
	 */
	protected RuleAuxMethodsInterface mPortInComponent;
	protected String mIdficationNum;
	protected String mIdType;
	
	
	public void setMIdficationNum(String mIdficationNum) {
		this.mIdficationNum = mIdficationNum;
	}



	public void setMIdType(String mIdType) {
		this.mIdType = mIdType;
	}



	public void setmPortInComponent(RuleAuxMethodsInterface mPortInComponent) {
		this.mPortInComponent = mPortInComponent;
	}


	
	
	public ValidatePortInResponse getmInnerServiceResponse() {
		return mInnerServiceResponse;
	}



	public void setMInnerServiceRequest(ValidatePortInRequest mInnerServiceRequest) {
		this.mInnerServiceRequest = mInnerServiceRequest;
	}
	/**
	 * Returns the external call's error code unchanged, and errorCN for any exception.
	 */
	protected ErrorCode executeImpl(){

		ErrorCode errorCode = ErrorCode.successCN;
		
		try{
				setServiceInputParams();
				
				preServiceExecutionHook();
				ObjectHolder out = new ObjectHolder();
				
				
				errorCode =  ExternalInterface.getExternalInterface().validatePortInData(mInnerServiceRequest, out);
				
				if (errorCode == ErrorCode.successCN){
					mInnerServiceResponse=(ValidatePortInResponse)out.getValue();
					

					postServiceExecutionHook();
				}else{				
					//need to clear the messages that came from AIF 
					IlSession.getSession().getMessageStack().clear();
					IlMessage msg = new IlMessage(MsgImpl.ValidatePortInServiceFailureCN);
					IlSession.getSession().getMessageStack().push(msg);
				}
				
		}catch (Exception e) {
			_log.error("===> Enter NegotiateProductConfigurationSyncImpl ==> callValidatePortInService() ==> exception thrown" + e.getMessage());
			// Unlike the failed-call branch, this branch does not clear the stack, so earlier
			// messages stay beneath the failure message.
			IlMessage msg = new IlMessage(MsgImpl.ValidatePortInServiceFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
		}		
		return errorCode;
		
	}
	
	
	
	
	
	

	protected void setServiceInputParams(){
		
		OmOrderActionImpl  orderAction = null;
	

		PortInInformation portInInformation = (PortInInformation) Factory.CreateAnon(PortInInformation.class);
		
		if(mPortInComponent !=null){
			portInInformation.setMExternalProvider(mPortInComponent.getAttribute("PIN_PROVIDER"));
			portInInformation.setMMSISDN( mPortInComponent.getAttribute("Ported_Number"));
			portInInformation.setMNIP( mPortInComponent.getAttribute("NIP"));
			
			// A component that is not an NPCComponentNodeImpl throws ClassCastException here,
			// which executeImpl turns into errorCN.
			NPCMainNode mainNode = ((NPCComponentNodeImpl)mPortInComponent).getMainNode();
			
					
			if( null != mainNode){
				  orderAction = (OmOrderActionImpl)mainNode.getOrderAction();
				 portInInformation.setMEquipmentID( UtilsImpl.getInstance().getEquipmentIDForPortIN(orderAction) );
			}
		}
		portInInformation.setMIdentificationNumber(mIdficationNum);
		
		String atrNumberOriginalType = mPortInComponent == null ? null : mPortInComponent.getAttribute("Number_Original_Type");
				
		// An attribute equal to PRE's string yields "Prepago" and POST yields "Postpago". Any
		// other value, including null when there is no component, leaves the type unset.
		if(NumberOriginalTypeImplTP.PRE.toString().equals(atrNumberOriginalType)){
			portInInformation.setMNumberOriginalType("Prepago");
		}else if(NumberOriginalTypeImplTP.POST.toString().equals(atrNumberOriginalType)){
			portInInformation.setMNumberOriginalType("Postpago");
		}
	
		portInInformation.setMTypeofID(mIdType);

		
		mInnerServiceRequest.setMPortInInfo(portInInformation);
		
		//Calling the static method to initialize AffiliateInformation.
		AffiliateInformation affiliate = null;
		// orderAction is non-null only when both the component and its main node exist. Otherwise
		// an error is logged and affiliate info is initialized without order-action data.
		if(orderAction == null){
			_log.error("ValidatePortInInnerService::setServiceInputParams - Failed to retrieve Order Action details from mPortInComponent node.");
			affiliate = AffiliateInformation.createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES);
		}
		else
			affiliate = AffiliateInformation.createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES, orderAction);
		mInnerServiceRequest.setMAffiliateInfo(affiliate);
	}
	
	protected void preServiceExecutionHook(){}
	protected void postServiceExecutionHook(){}


}
