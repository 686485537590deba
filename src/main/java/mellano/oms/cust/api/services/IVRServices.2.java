package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.StringHolder;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.mass.ChangeConfigurationDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.ocs.CancelOrderServices;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeFNFNumberRequest;
import mellano.oms.omsinterface.ChangeFNFNumberResponse;
import mellano.oms.omsinterface.ChangeMSISDNRequest;
import mellano.oms.omsinterface.ChangeMSISDNResponse;
import mellano.oms.omsinterface.ChangeServiceStatusRequest;
import mellano.oms.omsinterface.ChangeServiceStatusResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.omsinterface.ServiceAction;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import com.mellano.cih.exception.InvalidUsageException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *
 * Contains the methods to be invoked from IVR Services.
 **/
public abstract class IVRServices implements BusinessObject, NonTransactional {
    /** Logger for this class. */
    private static Log log = LogManagerFactory.get().find(IVRServices.class);
    
    /**
     * This function aggregate all pending orders of the subscriber type and num and delegates 
     * them for customer workflow processing
     * 	by scheduling event to trigger workflow async.
     * 
     * @param subscriberId the subscriber id. 
     * @param outgoingOperatorType Outgoing Operator Type.
     * @param product ApItem object of migrating product.
     * @return the scheduled task ID, or null if there are no pending orders
     */
    protected String handlePendingOrdersForPortOut(String subscriberId,
    		String outgoingOperatorType, ApItem product) {
    	ListSet pendingOAs = ApManager.getPendingOAs(product.getAPIdVal());
        if(pendingOAs!=null && !pendingOAs.isEmpty()) {
        	// Request string: subscriberId, outgoing operator type and
        	//  the order units, separated by ';'
        	StringBuilder strReq = new StringBuilder();
        	strReq.append(subscriberId);
    		strReq.append(";");
    		strReq.append(outgoingOperatorType);
    		// With subscriber 555, operator type OUT and order units 10 and 11, the string becomes
    		// "555;OUT;10;11".
    		for (int index = 0; index < pendingOAs.size(); index++) {
        		// Every pending entry must be an OmOrderActionImpl, or the cast throws.
        		OmOrderActionImpl p_oa = (OmOrderActionImpl) pendingOAs.get(index);
        		strReq.append(";");
        		strReq.append(p_oa.getorderUnitId());
        	}
    		// Scheduling the event in AutoLaunch infrastructure
    		IlSession.startTransaction();
    		
    		FutureRequest futureRequest = AutoLaunch.registerRequest(DateTime.getDate(), "PortOut", strReq.toString());
    		futureRequest.setStepInstanceId(subscriberId);
    		IlSession.endTransaction(true);
    		
    		return futureRequest.getRequestId();
        }
        return null;
    }
    
    /**
     * Submit discontinue request for all pending orders of a product.
     * @param product ApItem object of the product.
     * @return the error code.
     */
    protected ErrorCode discontinuePendingOrdersForPortOut(ApItem product) {
    	ErrorCode status = ErrorCode.successCN;
    	ListSet pendingOAs = ApManager.getPendingOAs(product.getAPIdVal());
        List<CancelOAInfo> cancelOAInfo = new ArrayList<CancelOAInfo>();
        if(pendingOAs!=null && !pendingOAs.isEmpty()) {
        	for (int index = 0; index < pendingOAs.size(); index++) {
        		OmOrderAction p_oa = (OmOrderAction) pendingOAs.get(index);
        		
        		cancelOAInfo.add(CancelOAInfo.createByOrderAction(p_oa, true));
        	}
        	if(!cancelOAInfo.isEmpty()) {
        		// preparing the discontinue request
        		OrderCancellationInput input = new OrderCancellationInput();
        		input.setCancelOAInfos(cancelOAInfo);
        		input.setCancelOrderInfos(null);
        		input.setCancelOfferInfos(null);
        		input.setCancelOAGroupInfos(null);
        		// Only order-action entries are sent, dependents are not cancelled automatically,
        		// and the request is a discontinue.
        		input.setAutocancelDependents(false);
        		input.setDiscontinue(true);
        		try {
                	IlSession.startTransaction();
        			OrderCancellationOutput output = CancelOrderServices
        					.getInstance().orderCancellation(input);
        			// The information messages are joined only when debug logging is on.
        			if(log.canLogDebug())
        			{
						StringBuffer logString = new StringBuffer();
						for (Iterator _itr_informationmsgs = output.getInformationMessages()
								.iterator(); _itr_informationmsgs.hasNext();) {
							logString.append((String) _itr_informationmsgs.next())
							.append(Consts.STRING_NEW_LINE);
						}
						log.debug(logString.toString());
        			}
        		}
        		catch (OmsBaseException e) {
        			log.error("error in IVRServices.discontinuePendingOrdersForPortOut method :: " + e.getMessage());
        			IlMessage msg = new IlMessage(3009,e,true);
        			(IlSession.getSession()).getMessageStack().push(msg);
        		}
        		finally {
        			// The transaction is ended with true whether or not the cancellation threw.
        			IlSession.endTransaction(true);
        		}
        	}
        }
    	// successCN is returned on every path. A failed cancellation is reported only through the
    	// 3009 message pushed onto the session message stack.
    	return status;
    }	
    
    /**
     * IVR Change FNF Number Method.
     * Invoke Change FNF service as IVR Direct Service.
     * To be used in any FNF specific requests from IVR
     * @param parameter ChangeFNFNumberRequest, containing the LSI & FNF number
     * @return The response object, containing a successful ChangeFNFNumber, or a failure reason.
     * @param context request context
     */
    public ChangeFNFNumberResponse changeFNFNumber(ChangeFNFNumberRequest parameter, Context context) throws DataManagerException, MassRecoverableException {
    	// Null activity type and codes always select the plain FnF change branch.
    	return changeFNFNumber(parameter, context, null, null, null);    	
    }
    
    /**
     * Handles FnF changes, including the FnF handling of port-in and port-out workflows.
     * 
     * @param parameter ChangeFNFNumberRequest, containing the LSI & FNF number
     * @param context request context
     * @param activityType Activity type - Port_In, Port_Out, or empty for a plain FnF change.
     * @param oaActionType Order Action type
     * @param outgoingOperatorCode Outgoing Operator Code
     * @return The response object, containing a successful ChangeFNFNumber, or a failure reason.
     */
    public ChangeFNFNumberResponse changeFNFNumber(ChangeFNFNumberRequest parameter, Context context, String activityType,
    		String oaActionType, String outgoingOperatorCode) throws DataManagerException, MassRecoverableException {
    
    	ChangeFNFNumberResponse response = new ChangeFNFNumberResponse();
        MassServicesPHD massServices = MassServicesPHD.create();
        MassHeader massHeader = new MassHeader();
        ResponseFailure responseFailure = new ResponseFailure();
        boolean implementedProductValue = false;
        String subscriberId = parameter.getsubscriberIdentifier();
        ApItem product = getAssignedProduct(subscriberId, responseFailure, massServices);
        
        // The lookup leaves its failure in responseFailure, and it is attached here and again
        // below.
        if (product == null) {
            response.setResponseFailure(responseFailure);
        }        
        else if (!product.isLastVersion()) {
        	IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT, new String[] { subscriberId},
                    responseFailure);
        }
        else {
        	// In case of migrate out service of todo destino
        	OptionalConfigurationItem[] optionalConfigurationItem = null;
        	if(!Utils.isNullOrEmpty(activityType) &&  activityType.equals("Port_Out") &&
        			ActivityServicesAffiliate.getInst().isTodoDestinoOffer(
                			product.getOffer().getCATALOG_ITEM())) {
        		optionalConfigurationItem = obtainConfItemsListForMoveFNFNumber(parameter,
        				responseFailure, product, oaActionType, outgoingOperatorCode);
        	}else if(!Utils.isNullOrEmpty(activityType)&& activityType.equals("Port_In")
        			&& ActivityServicesAffiliate.getInst().isTodoDestinoOffer(
                			product.getOffer().getCATALOG_ITEM())) {
        		optionalConfigurationItem = obtainConfItemsListForMoveFNFNumber(parameter, responseFailure, product, oaActionType, outgoingOperatorCode);
        	}else if(!Utils.isNullOrEmpty(activityType) && activityType.equals("Port_In")) {
        		IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_PI_NOT_TODO_DESTINO,
        				null,responseFailure);
        	}else {        		
          	   optionalConfigurationItem = obtainConfItemsListForChangeFNFNumber(parameter, responseFailure, product);
        	}
        	// Nothing is submitted once any branch above has recorded an error code.
        	if (responseFailure.geterrorCode() == null) {
        		ChangeConfigurationDetails details = new ChangeConfigurationDetails();
        		details.setSalesChannelX1(context.getsalesChannel());
        		((IlSession) IlSession.getSession()).setSalesChannel(context.getsalesChannel());
        		details.setServiceRequiredDateX1(DateTime.getDate());
    			details.setReasonX1(((ActivityServicesImpl)ActivityServicesImpl.getInstance()).getDefaultOrderActionReason("CH"));
    			details.setOptionalConfigurationItemX1(optionalConfigurationItem);
    			massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
    			massServices.setMassHeader(massHeader);
    			massServices.setOaType("CH");
    			massServices.setMassDetails(details);
    			// These entries pass the request's FnF calculation flag and operation identifier
    			// on to the submission.
    			HashMap ceasePortOutMap = new HashMap();
    			ceasePortOutMap.put("FNF_CALCULATION_REQUIRED", parameter.getnumberCalculation());
    			ceasePortOutMap.put("OperationIdentifier", parameter.getoperationIdentifier());
    			submitRequestForIVR(response, product, responseFailure, details, massServices, implementedProductValue, ceasePortOutMap);
        	}
        }	
        if (responseFailure.geterrorCode() != null) {
            response.setResponseFailure(responseFailure);
        }
        return response;
    }
    
    /**
     * IVR Change Service Status Method.
     * Invoke IVR Direct Service.
     * require subscriber ID and an array of composite datatype containing ServiceCaption and ServiceChangeAction to be performed
     * @param parameter ChangeServiceStatusRequest
     * @param context request context
     * @return The response object, containing a successful change service status or a failure reason.
     */
    public ChangeServiceStatusResponse changeServiceStatus(ChangeServiceStatusRequest parameter, Context context) {
    	ChangeServiceStatusResponse response = new ChangeServiceStatusResponse();
        ResponseFailure responseFailure = new ResponseFailure();
        MassServicesPHD massServices = MassServicesPHD.create();
        ChangeConfigurationDetails details = new ChangeConfigurationDetails();
        MassHeader massHeader = new MassHeader();
        List<OptionalConfigurationItem> optionalConfigurationItem = null;
        String subscriberId = parameter.getsubscriberIdentifier();
        setSubscriberID(subscriberId);
        
        String reasonCode = parameter.getreasonCode();
    	// Block any pending order action of the product, with the given or the default reason code
        ApItem apItem = getAssignedProduct(subscriberId, responseFailure, massServices);
        
        try{
        	// Blocking runs before the version check below, so pending order actions are blocked
        	// even when the request is then rejected because the product is not the last version.
        	if(null != apItem && null != apItem.getOrderAction()
        			&& null != apItem.getOrderAction().getorder()
        			&& !StringUtil.isEmptyOrNull(apItem.getOrderAction().getorder().getOrderUnitIdVal())){
        		String orderUnit = ((OmOrderActionImpl)apItem.getOrderAction()).getorder().getOrderUnitIdVal();
        		// Only a null reason code falls back to the default "CH" reason here. An empty
        		// code is passed on as it is, while the details further down use the default for
        		// empty codes too.
        		ActivityServicesAffiliate.getInst().callBlockingOfOAs(orderUnit, null != reasonCode ? reasonCode : 
        			((ActivityServicesImpl)ActivityServicesImpl.getInstance()).getDefaultOrderActionReason("CH"), null);
        	}
        }catch(InvalidUsageException e){
        	responseFailure.seterrorCode("Pending Order exists on this customer and installation address.");
            responseFailure.seterrorDescription(e.getMessage());
            response.setResponseFailure(responseFailure);
        }
        
        if(null==apItem){
            response.setResponseFailure(responseFailure);
        }else if (!apItem.isLastVersion()){
        	IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT, new String[] { subscriberId},
                    responseFailure);
        }else {
        	optionalConfigurationItem = obtainConfItemsForChangeService(parameter, responseFailure, apItem);
            // Submission depends only on having at least one item, not on the error code, so a
            // request that mixes valid and invalid actions still submits the valid ones.
            if (null != optionalConfigurationItem && optionalConfigurationItem.size() > 0) {
        		details.setSalesChannelX1(context.getsalesChannel());
        		((IlSession) IlSession.getSession()).setSalesChannel(context.getsalesChannel());
        		((IlSession) IlSession.getSession()).setAsmTicket(context.gettokenID());
        		((IlSession) IlSession.getSession()).setUserId(context.getuserID());
                // The ticket and user id are set on the session first because the ordering context
                // is built from that session.
                massServices.setOrderingContext(IVRUtils.prepareOrderingContext((IlSession) IlSession.getSession()));
        		// Use the given reason code, or the default one
    			if(reasonCode != null && !reasonCode.isEmpty()){
    				details.setReasonX1(reasonCode);
    			}else{
    				details.setReasonX1(((ActivityServicesImpl)ActivityServicesImpl.getInstance()).getDefaultOrderActionReason("CH"));
    			}

    			details.setOptionalConfigurationItemX1(optionalConfigurationItem.toArray(new OptionalConfigurationItem[optionalConfigurationItem.size()]));
        		details.setServiceRequiredDateX1(DateTime.getDate());
        		massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
    			massServices.setMassHeader(massHeader);
    			massServices.setMassDetails(details);
    			massServices.setOaType("CH");
    			submitRequestForIVR(response, apItem, responseFailure, details, massServices, false, null);
            }  
        }
        
        // A failure is attached here only when no configuration item was built. Once at least one
        // item went to submission, errors recorded for other actions in the same request are not
        // put on the response.
        if (responseFailure.geterrorCode() != null && ((optionalConfigurationItem != null && optionalConfigurationItem.size() == 0) || optionalConfigurationItem == null)) {
            response.setResponseFailure(responseFailure);
        }
    	return response;
    }
    
    /**
     * Builds one configuration item per accepted service action. Rejected actions record a failure
     * in response and add nothing.
     */
    protected List<OptionalConfigurationItem> obtainConfItemsForChangeService (ChangeServiceStatusRequest parameter, ResponseFailure response, ApItem apitem){
    	TypedList serviceActionList = (TypedList)parameter.getServiceAction();
    	int actionSize = serviceActionList.size();
        List<OptionalConfigurationItem> optionalConfigurationItem = new ArrayList<OptionalConfigurationItem>();
        Set<String> targetPrepaidNumbers = new HashSet<String>();
        // apitem must be an ApTechImpl.
        ApTechImpl apTech = (ApTechImpl)apitem;
        //check the capability of handling multiple records here. Return Response failure back if not.
        if(IVRUtils.checkIfMultipleRequest(parameter, response)){	
	        // Each action is handled on its own: a rejected one records a failure and the loop
	        // goes on. Action codes are "1" add, "0" remove and "2" attribute update, which is
	        // allowed on components only. serviceChangeAction must not be null, since equals is
	        // called on it.
	        for(int i=0; i < actionSize; i++){
	        	ServiceAction serviceAction = (ServiceAction)serviceActionList.get(i);
	        	String serviceCaption = serviceAction.getserviceCaption();
	        	String serviceChangeAction = serviceAction.getserviceChangeAction();
	        	CatalogItemTypeTP.CatalogItemType catalogItemType;
	        	//First check if service caption is valid or register response failure to return accordingly
	        	if((catalogItemType = IVRUtils.isValidComponentOrPricePlan(serviceCaption)) == null){
	        		IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_SERVICE_CAPTION,  new String[] { serviceCaption }, response);
	        	}else if(serviceChangeAction.equals("2") && catalogItemType == CatalogItemTypeTP.CO){
	        		//Attribute update on a component
	        		try{
		    			parameter.getAttributes();//result is not used
		    			if(serviceAction.getAttributeDetails().size() > 0){
		    				optionalConfigurationItem.add(obtainConfItemsForAnyUpdate(serviceCaption, serviceAction.getAttributeDetails(), response, apitem));
		    			}else{
		    				IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.MISSING_ATTRIBUTE_IN_REQUEST, null, response);
		    			}
	        		} catch (DataManagerException e) {
						IlMessage msg = new IlMessage(3009,e,true);
						IlSession.getSession().getMessageStack().push(msg);	
					} catch (IllegalValueException e) {
						IlMessage msg = new IlMessage(3009,e,true);
						IlSession.getSession().getMessageStack().push(msg);	
					}
	        	}else if(serviceChangeAction.equals("2") && catalogItemType == CatalogItemTypeTP.PP){
	        		IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_ACTION_FOR_PP, new String[] { serviceChangeAction }, response);
	        	}else if(serviceCaption.equalsIgnoreCase("RCHG_PREP")){
	        		// All RCHG_PREP actions in one request share the same targetPrepaidNumbers
	        		// set.
	        		optionalConfigurationItem.add(addRemoveRecurrentRecharge(serviceChangeAction, serviceAction, serviceCaption, apitem, targetPrepaidNumbers, response));
	        	}else{
	        		RuleAuxMethodsInterface childItem = apTech.findChildByCaptionRecursivelyOnNode(serviceCaption);
    	        	//Invoke validation on serviceCaption and input responseFailure in case it fails. UPDATE the response failure and add if required.
    			       if(serviceChangeAction.equals("1")){ //Add Component
    			    	   // A component is added only when no child with that caption exists
    			    	   // anywhere under the product.
    			    	   if(null == childItem){
    			    		   optionalConfigurationItem.add(setOptionalConfigurationItems("SubProductCode", "AD", serviceCaption));
    			    	   }else{
    			    		   IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.COMPONENT_ALREADY_EXIST_IN_PRODUCT, new String[] { serviceCaption }, response);
    			    	   }
    			       }else if(serviceChangeAction.equals("0")){ //Remove Component
    			    	   ApItem subApItem = null;
    			    	   // Roaming_MVPN also counts as present when found as a sub-component,
    			    	   // even if the recursive child search misses it.
    			    	   if(serviceCaption.equals("Roaming_MVPN")) {
    			    		   subApItem = (ApItem) apTech.getSubComponentWithCaption(serviceCaption);
    			    	   }
    			    	   //check if component exists & then remove
    			    	   if(null == childItem && subApItem == null){
    			    		   IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.NO_SUCH_COMPONENT_IN_PRODUCT, new String[] { serviceCaption }, response);
    			    	   }else {
    			    		   optionalConfigurationItem.add(setOptionalConfigurationItems("SubProductCode", "RM", serviceCaption));
    			    	   }
    			       }else{
    			    	   //Invalid change action for the given component
    			    	   IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_ACTION, new String[] { serviceChangeAction }, response);
    			       }
	        	}
	        	
	        }
        }

        return optionalConfigurationItem;
    }
    
    /**
     * IVR Change MSISDN Method.
     * Invoke IVR Direct Service.
     * @param parameter The MSISDN request object, containing the new requested MSISDN
     * @param context request context
     * @return A successful Change MSISDN response, or in case of failure return the failure reason in the response object.
     */
    public ChangeMSISDNResponse changeMSISDN(ChangeMSISDNRequest parameter, Context context) {
    	ChangeMSISDNResponse response = new ChangeMSISDNResponse();
    	MassServicesPHD massServices = MassServicesPHD.create();
        MassHeader massHeader = new MassHeader();
        ChangeConfigurationDetails details = new ChangeConfigurationDetails();
        ResponseFailure responseFailure = new ResponseFailure();
        StringHolder stringholder = new StringHolder("0000000000");
        String MSISDN = parameter.getMSISDN();
        String interceptMessage = parameter.getInterceptMessage();

        // When the request has no MSISDN, the holder's initial value is what goes into the MSISDN
        // property.
        if(MSISDN != null && !MSISDN.isEmpty()){
        	stringholder.setValue(MSISDN);
        }
        String subscriberId = parameter.getsubscriberIdentifier();
    	// The ticket is checked before any product lookup. An invalid ticket returns at once with
    	// "INVALID_TICKET-" plus the subscriber id.
    	if(!isTicketValid(context)){
    		response = new ChangeMSISDNResponse();
			ResponseFailure responceFailure = new ResponseFailure();
			responceFailure.seterrorCode("INVALID_TICKET"+"-"+subscriberId);
			response.setResponseFailure(responceFailure);
			if(log.canLogInfo())
			{
				log.info("INVALID_TICKET"+"-"+subscriberId);
			}
			return response;
		}
    	
        ApItem apItem = getAssignedProduct(subscriberId, responseFailure, massServices);
        
        if(apItem == null){
        	// This replaces whatever code the lookup recorded.
        	responseFailure.seterrorCode("SUBSCRIBER_NOT_VALID");
    		if(log.canLogInfo())
    		{
    			log.info("Subscriber is not valid");
    		}
        } else if (!apItem.isLastVersion()){
        	responseFailure.seterrorCode("THERE_ARE_PENDING_ORDERS_ASSOCIATED_WITH_THIS_ASSIGNED_ITEM");
    		if(log.canLogInfo())
    		{
    			log.info("Pending Order Action on current ApItem");
    		}
        }else {
        	OptionalConfigurationItem[] optionalConfigurationItem = obtainConfItemsForChangeMSISDN(responseFailure,stringholder, apItem, interceptMessage);
	        if (responseFailure.geterrorCode() == null) {
	        	details.setSalesChannelX1(context.getsalesChannel());
	        	((IlSession) IlSession.getSession()).setSalesChannel(context.getsalesChannel());
	        	details.setOptionalConfigurationItemX1(optionalConfigurationItem);
	    		details.setServiceRequiredDateX1(DateTime.getDate());
	    		details.setReasonX1(((ActivityServicesImpl)ActivityServicesImpl.getInstance()).getDefaultOrderActionReason("CH"));
	    		massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
	    		massServices.setMassHeader(massHeader);
	    		massServices.setMassDetails(details);
	    		massServices.setOaType("CH");
	    		submitRequestForIVR(response, apItem, responseFailure, details, massServices, false, null);
	        }
        }
        if (responseFailure.geterrorCode() != null) {
			// Every error code gets the subscriber id appended, so SUBSCRIBER_NOT_VALID for
			// subscriber 123 becomes "SUBSCRIBER_NOT_VALID-123".
			responseFailure.seterrorCode(responseFailure.geterrorCode()+"-"+subscriberId);
			response.setResponseFailure(responseFailure);
			if(log.canLogInfo())
			{
				log.info(responseFailure.geterrorCode()+"-"+subscriberId);
			}
		}
    	return response;
    }
    
    /**
     * Slot 0 is always the MSISDN update on the main item. With an intercept message of exactly
     * "Yes" (case-sensitive), RECORDATION_de_MIN is added, preceded by VAS when no value added
     * service exists yet, giving 2 or 3 items. Otherwise the array holds 1 item.
     */
    protected OptionalConfigurationItem[] obtainConfItemsForChangeMSISDN
    (ResponseFailure parameter, StringHolder stringholder, ApItem apitem, String interceptMessage) {
		//Determine  what kind of Change MSISDN to invoke on MVAS Component.
        //obtain attribute of MainItem of productPlan
        OptionalConfigurationItem[] optionalConfigurationItem = null;
        boolean isVASPresent = false;
	  	    if(interceptMessage!= null && interceptMessage.equals("Yes")) {
	  	    	 isVASPresent = IVRUtils.doesValueAddedServiceExists(apitem);
	             if(isVASPresent) {
	   		        optionalConfigurationItem = new OptionalConfigurationItem[2];
	      			optionalConfigurationItem[1] = setOptionalConfigurationItems("SubProductCode", "AD", "RECORDATION_de_MIN");
	             }else {
	   		        optionalConfigurationItem = new OptionalConfigurationItem[3];
	      			optionalConfigurationItem[1] = setOptionalConfigurationItems("SubProductCode", "AD", "VAS");
	      			optionalConfigurationItem[2] = setOptionalConfigurationItems("SubProductCode", "AD", "RECORDATION_de_MIN");
	             }	            
	  	    }else {
   		        optionalConfigurationItem = new OptionalConfigurationItem[1];
	  	    }
	    	OptionalConfigurationProperty[] optionalConfigurationProperty = new OptionalConfigurationProperty[1];
	    	optionalConfigurationProperty[0] = new OptionalConfigurationProperty();
	    	String CID = apitem.getMainItem().getCatalogItemIdVal();
			optionalConfigurationProperty[0].setPropertyNameX1("MSISDN");
			optionalConfigurationProperty[0].setPropertyValueX1((String) stringholder.getValue());
			optionalConfigurationProperty[0].setIsDateX1(false);
			// Slot 0 is filled last but on every path, so the first item is never null.
			optionalConfigurationItem[0] = setOptionalConfigurationItems("SubProductID", "UP", CID);
			optionalConfigurationItem[0].setOptionalConfigurationPropertyX1(optionalConfigurationProperty);
		return optionalConfigurationItem;
	}
    
}
