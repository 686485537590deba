/*
 * Serves a first-billable-event request for a prepaid kit: it checks the request, finds the kit by
 * service id or ICCID, checks the product's current item for a pending order, then creates and
 * submits a change order and stamps the request's activation location and sales person RUT onto
 * that order's child order actions. The request and response fields are shared state.
 * setResponseFailure writes a code into the response, and executeImpl reads that response back
 * after each step to decide whether to go on. The kit status is set to INP before the order is
 * placed, set to PRA when order creation reports code 1, and set to PUR on success.
 */
package mellano.oms.affiliate.osact.firstbilableevent;

import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.mass.MassDetails;
import mellano.oms.mass.MassRequestLine;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderaction.lib.FirstBillableEventAODRequest;
import com.mellano.cih.services.orderingactivities.lib.FirstBillableEventAODResponse;
import com.mellano.cih.services.orderingactivities.lib.ResponseFailureX9;

import java.util.Iterator;
import java.util.List;

/**
 * Handles a first-billable-event request for a pre-activated prepaid kit. Failure codes written to
 * the response: 8 missing request, 7 missing parameter, 9 no kit found, 5 pending order, 3 invalid
 * ticket, 1 order could not be created or updated. Success is code 0.
 */
public class FirstBillableEventWebService extends  CihStatelessServiceBase {
 
	/**
	 * Request being served; when it is null, validateInput fails with code 8.
	 */
	protected FirstBillableEventAODRequest firstBillableEventAODRequest;
	/**
	 * Response built up across the steps; on success it carries the order id and a failure object
	 * holding code 0.
	 */
	protected FirstBillableEventAODResponse firstBillableEventAODResponse;
	protected static final String SUCCESS_CODE = "0";
    protected static final String SUCCESS_MSG = "SUCCESS";
	/**
	 * Most recent failure set through setResponseFailure; the same object is placed in the
	 * response.
	 */
	protected ResponseFailureX9 responseFailure;
		
	/**
	 * Creates the response that setResponseFailure and executeImpl dereference, so it has to exist
	 * before either runs.
	 */
	protected void inputMapping() throws CihBaseException{
		firstBillableEventAODResponse = new FirstBillableEventAODResponse();
		
	}
	
	/**
	 * Checks run in order and stop at the first problem: no request gives code 8, no line
	 * attributes gives code 7, and both service id and ICCID empty gives code 7. Each failure also
	 * sets validation feedback and pushes message 576 onto the session stack.
	 */
	protected ErrorCode validateInput() {
		
		IlMessage msg;
		//create message
        if(null == firstBillableEventAODRequest){
        	populateErrorMessageOnValidationFeedback(new IlMessage(576,"FirstBillableEventRequest"),ErrorCode.errorCN);
        	msg = new IlMessage(576,"First BIllable Event Request");
        	IlSession.getSession().getMessageStack().push(msg);
        	setResponseFailure("8","MISSING_REQUEST");
        	return ErrorCode.errorCN;
        }
        
        if(null == firstBillableEventAODRequest.getPrepaidLineAttributesX9()){
        	populateErrorMessageOnValidationFeedback(new IlMessage(576,"PrepaidLineAttributes"),ErrorCode.errorCN);
        	msg = new IlMessage(576,"PrepaidLineAttributes");
        	IlSession.getSession().getMessageStack().push(msg);
        	setResponseFailure("7","MISSING_PARAMETER PrepaidLineAttributes");
        	return ErrorCode.errorCN;
        }        
        
        String serviceId = firstBillableEventAODRequest.getPrepaidLineAttributesX9().getServiceIDX9();
        String iccid = firstBillableEventAODRequest.getPrepaidLineAttributesX9().getICCIDX9();
                
        UtilsImpl utilsHelper = UtilsImpl.getInstance();
		// One identifier is enough; for example, an empty service id with a filled ICCID passes,
		// and retrievePreactivateKit then looks the kit up by ICCID.
		if(utilsHelper.isEmpty(serviceId) && utilsHelper.isEmpty(iccid)){
			
			populateErrorMessageOnValidationFeedback(new IlMessage(576,"Service_id and ICCID"),ErrorCode.errorCN);
			msg = new IlMessage(576,"Service_id and ICCID");
        	IlSession.getSession().getMessageStack().push(msg);
        	setResponseFailure("7","MISSING_PARAMETER Service_id and ICCID");
        	return ErrorCode.errorCN;
							
		}  
		
		return ErrorCode.successCN;
	}	
	
	/**
	 * Wraps one session message in a one-element CIH message array, and takes the feedback status
	 * from the severity mapped from the error code.
	 */
	protected void populateErrorMessageOnValidationFeedback(IlMessage i_message, ErrorCode i_errCode){
		ValidationFeedback o_validationFeedback = new ValidationFeedback();
		Message[] cihMessages = new Message[1];
		Message cihMessage = new Message();
		cihMessages[0] = cihMessage;

		CihErrorHandler errorHandler = new CihErrorHandler();
		errorHandler.mapILMessageToCIHmessage(i_message, cihMessage);

		o_validationFeedback.setMessages(cihMessages);
		
		MessageSeverityRVT msrvt	=	CihErrorHandler.mapErrorCodeToMessageSeverityRVT(i_errCode);
		o_validationFeedback.setStatus(msrvt);

		setValidationFeedback(o_validationFeedback);
	}

	protected ErrorCode executeImpl() throws CihBaseException {
		
		// Validation failures return at once; their response code has already been set inside
		// validateInput.
		ErrorCode validation = validateInput();
		ApItem apItem = null;		
		
		if(! ErrorCode.successCN.equals(validation)){
			return validation;
		}
		
		//retrieve preactive
		PrepaidKitInfo preactivateKit = retrievePreactivateKit();
		if(null == preactivateKit){
			setResponseFailure("9","NO_PREACTIVE_KIT_FOUND");
			return ErrorCode.errorCN;
		}
		
		
		List<ApItem> itemsByServiceId = ApControllerImpl.getItemsByServiceId(preactivateKit.getMSISDN());
		//verify if no pending order on ap item
		Context context = createContext();
		// When the list is empty or its first entry is null, apItem stays null and is passed on as
		// the order's product.
		if((!Utils.isNullOrEmpty( itemsByServiceId)) && itemsByServiceId.get(0)!=null){
			// Only the first item is checked; if it is not its last version, the request stops
			// with code 5 before any kit status changes.
			if(!itemsByServiceId.get(0).isLastVersion()){
				setResponseFailure("5","PENDING_ORDER_EXISTS_ON_PRODUCT "+ itemsByServiceId.get(0).getAPIdVal());
				return ErrorCode.errorCN;}
			else{
				apItem = itemsByServiceId.get(0); 
			}
		}
				
		
		//update status to INP
		updatePreativationEntryStatus( preactivateKit,PreActivationPrepaidStatusTP.INP);		
		
		//callchange order
		createChangeOrderAndSubmit(apItem,context);
		
		// Any non-empty failure code stops here. Only code 1 sets the kit back to PRA, so after
		// code 3 (invalid ticket) the kit keeps the INP status set above.
		if(null != firstBillableEventAODResponse.getResponseFailureX9() && !firstBillableEventAODResponse.getResponseFailureX9().
				getErrorCodeX9().isEmpty()){			
			if(firstBillableEventAODResponse.getResponseFailureX9().getErrorCodeX9().equals("1")){
				updatePreativationEntryStatus( preactivateKit,PreActivationPrepaidStatusTP.PRA);
			}
			return ErrorCode.errorCN;
		}		
		
		// update activation location and sales person RUT
		changeValuesInOrderAction(firstBillableEventAODResponse.getOrderIDX9());
		// Any failure object stops here, including one left with an empty code that passed the
		// check above.
		if(null != firstBillableEventAODResponse.getResponseFailureX9()){
			return ErrorCode.errorCN;
		}
		
		// This local object shadows the field; success is written as code 0 in the same failure
		// slot the caller reads.
		ResponseFailureX9 responseFailure = new ResponseFailureX9();
		responseFailure.setErrorCodeX9(SUCCESS_CODE);
		responseFailure.setErrorDescriptionX9(SUCCESS_MSG);
		firstBillableEventAODResponse.setResponseFailureX9(responseFailure);
		
		//update status to PUR
		updatePreativationEntryStatus( preactivateKit,PreActivationPrepaidStatusTP.PUR);
		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		return null;
	}

	/**
	 * Looks up the order, collects its child order actions, and sets the request's activation
	 * location and sales person RUT on each one inside a single session transaction. If the order
	 * is not found the list stays empty, and the transaction is opened and committed with no
	 * changes.
	 */
	protected void changeValuesInOrderAction(String orderRefID ){
		ListSetHolder orderActionHolder = new ListSetHolder();
		List childOAs = new TypedListSet(OmOrderAction.class);
		OmOrder omOrder = OmOrder.findOrderByOrderID(orderRefID);
		OmOrderActionImpl myOA = null;
		if(omOrder != null ){
			omOrder.getAllChildren(orderActionHolder, false);
			childOAs = orderActionHolder.value;
		}
		
		ErrorCode retCode = ErrorCode.successCN;
		retCode = IlSession.startTransaction();
		
        // When the transaction cannot start, message 33 is pushed and no order action is touched.
        if (retCode != ErrorCode.successCN) {
            IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));
            retCode = ErrorCode.errorCN;
        }else{
   	    boolean isToCommitTransaction = true;
   	    
	   	    try{    	        
		        Iterator oaItr = childOAs.iterator();
		        while(oaItr.hasNext()){
		        	// Each child is cast to the implementation class; a cast failure or setter
		        	// exception is caught below and rolls the transaction back.
		        	myOA = (OmOrderActionImpl)oaItr.next();
		        	myOA.setActivationLocation(firstBillableEventAODRequest.getActivationLocationX9()); 
		        	myOA.setSalesPersonRUT(firstBillableEventAODRequest.getSalesPersonRUTX9());    
		        }
		        
	    	}catch(Exception e){
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
	    		
                 isToCommitTransaction = false;
                 retCode = ErrorCode.errorCN;
	    	}finally {
	    	    // Runs whether or not the loop threw: it commits when the loop finished and rolls
	    	    // back otherwise, and a failed end pushes message 44.
	    	    ErrorCode status = IlSession.endTransaction(isToCommitTransaction);
	    	    if (status != ErrorCode.successCN) {
	    	        IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(44));
	    	        retCode = ErrorCode.errorCN;
	    	    }
	    	}
        }
        // Any failure along the way comes out as the same code 1 response.
        if (retCode != ErrorCode.successCN) {
            setResponseFailure("1","CANNOT_PROCESS_REQUEST Contact your system admistrator");
        }
	}
	
	/**
	 * Replaces any earlier failure in the response, so the last call wins.
	 */
	protected void setResponseFailure(String errorCode, String errorDescription){
		responseFailure = new ResponseFailureX9();
		responseFailure.setErrorCodeX9(errorCode);
		responseFailure.setErrorDescriptionX9(errorDescription);
		firstBillableEventAODResponse.setResponseFailureX9(responseFailure);
	}
	
	
	/**
	 * Tries the service id first and returns the first pre-activated kit for that number. If that
	 * list is empty it falls through to the ICCID lookup, which accepts a kit only when its status
	 * code equals PRA.
	 */
	protected PrepaidKitInfo retrievePreactivateKit(){
		String serviceId = firstBillableEventAODRequest.getPrepaidLineAttributesX9().getServiceIDX9();
        String iccid = firstBillableEventAODRequest.getPrepaidLineAttributesX9().getICCIDX9();
        IlMessage msg;		
        UtilsImpl utilsHelper = UtilsImpl.getInstance();
        
        if(!utilsHelper.isEmpty(serviceId)){
			try{
				List<PrepaidKitInfo> PreactivateKitList = PrepaidKitInfo.getPreactivatedKitByMsisdn(serviceId);
				
				if(!PreactivateKitList.isEmpty()){
					return PreactivateKitList.get(0);
				}
				
			}catch(ProblemOccurredException e){
				populateErrorMessageOnValidationFeedback(new IlMessage(337,"PrepaidKitInfo with service id "+serviceId),ErrorCode.errorCN);
		        msg = new IlMessage(337,"PrepaidKitInfo with service id "+serviceId +" or iccid "+iccid);
		        IlSession.getSession().getMessageStack().push(msg);
		        
				return null;
			}
			
		}
        // With a service id that finds no kit and an empty ICCID, the method returns null without
        // pushing a message, and the caller still answers with code 9.
        if(!utilsHelper.isEmpty(iccid)){
        	PrepaidKitInfo prepaidKitInfo = (PrepaidKitInfo)PrepaidKitInfo.find(iccid);
        	if(prepaidKitInfo != null && null!= prepaidKitInfo.getStatus()){
				if(PreActivationPrepaidStatusTP.PRA.getCode().equals(prepaidKitInfo.getStatus().getCode())){
					return prepaidKitInfo;
				}
			}
        	
    		populateErrorMessageOnValidationFeedback(new IlMessage(337,"PrepaidKitInfo with service id "+serviceId +" or iccid "+iccid),ErrorCode.errorCN);
            msg = new IlMessage(337,"PrepaidKitInfo with service id "+serviceId +" or iccid "+iccid);
            IlSession.getSession().getMessageStack().push(msg);
		}
		
		return null;		
	}
	
	/**
	 * Copies the incoming security token and sales channel into the order-management context that
	 * the ticket check and the order call use.
	 */
	protected Context createContext(){
		OrderingContext orderingContext = getOrderingContext();
		Context o_omsContext = new Context();
		o_omsContext.settokenID(orderingContext.getSecurityToken());
		o_omsContext.setsalesChannel(orderingContext.getSalesChannel().getValueAsString());
		return o_omsContext;
	}
	
	
	/**
	 * Validates the ticket, sets up a mass change (CH) order with sales channel MS, reason FBE and
	 * today as the required date, then creates and submits it. Every path returns the shared
	 * response, whose failure code or order id executeImpl reads from the field.
	 */
	public FirstBillableEventAODResponse createChangeOrderAndSubmit(ApItem mainItem,Context context) {
		if (!IVRServices.getInstance().isTicketValid(context)) {
			 setResponseFailure("3","INVALID_TICKET - "+context.gettokenID());
		     return firstBillableEventAODResponse;
		  }
		 
		MassServicesPHD massServices = MassServicesPHD.create();
		MassDetails massDetails = new MassDetails();
		massDetails.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
		massDetails.setReasonX1("FBE");
		massDetails.setServiceRequiredDateX1(DateTime.getDate());		
		massServices.setOaType(ActionTypeTP.CH.getCode());
		massServices.setMassDetails(massDetails);
		massServices.setOrderingContext(createOrderingContextForFBE(context));
		
		DataForCreateOrderService dataForCreateOrderService = initDataForCreateCHOrderForFBE(mainItem);
		CreateAndSubmitOrderInput serviceInput = null;
		CreateAndSubmitOrderOutput createServiceOutput = null;
		
		try{
			serviceInput = (CreateAndSubmitOrderInput)massServices.prepareDataForCreateOrderService(dataForCreateOrderService);
			createServiceOutput = massServices.invokeCreateAndSubmitOrder(serviceInput);
			// The process group id of the submitted order is stored as the response's order id,
			// which changeValuesInOrderAction then uses.
			firstBillableEventAODResponse.setOrderIDX9(createServiceOutput.getProcessGroupID());
			
		}catch(Exception e){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			setResponseFailure("1","CANNOT_PROCESS_REQUEST Contact your system admistrator");
		    return firstBillableEventAODResponse;
		}				
		return firstBillableEventAODResponse;
	}
	
	/**
	 * Builds the create-order input for the FBE change: the given item as the product and a line
	 * whose external id is the request's service id, which is empty when the kit was found by
	 * ICCID only.
	 */
	protected DataForCreateOrderService initDataForCreateCHOrderForFBE(ApItem mainItem){
		DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService) Factory
				.create(DataForCreateOrderService.class);
				
		dataForCreateOrderService.setProduct(mainItem);

		MassRequestLine firstBillableEventRequest = new MassRequestLine();
		firstBillableEventRequest.setExternalLineIDX1(firstBillableEventAODRequest.getPrepaidLineAttributesX9().getServiceIDX9());
		
		dataForCreateOrderService.setLine(firstBillableEventRequest);
		dataForCreateOrderService.setProduct(mainItem);
		dataForCreateOrderService.setReason("FBE");
		dataForCreateOrderService.setSimpleImplementedProductRequired(true);
		
		return dataForCreateOrderService;
	}
	
	/**
	 * The status change goes through the kit's own lock-and-update call.
	 */
	protected void updatePreativationEntryStatus(PrepaidKitInfo preactivateKit, PreActivationPrepaidStatusTP.PreActivationPrepaidStatus status){
		preactivateKit.lockAndUpdatePrepaidKitStatus(status);  
	}
	
	/**
	 * Initialize the ordering context for create order service
	 * 
	 * @param context
	 * @return OrderingContext
	 */
	protected OrderingContext createOrderingContextForFBE(Context context) {
		// Only the token is taken from the context; the sales channel is always MS, whatever
		// channel the incoming request used.
		OrderingContext orderingContext = new OrderingContext();
		orderingContext.setSecurityToken(context.gettokenID());
		orderingContext.setLocale(IlSession.getCurrentSession().getLocale());					
		orderingContext.setSalesChannel(new SalesChannelRVT(SalesChannelImplTP.MS.getCode()));

		return orderingContext;
	}
	
	public FirstBillableEventAODRequest getFirstBillableEventAODRequest() {
		return firstBillableEventAODRequest;
	}
	
	/**
	 * Has to be set before the service runs; a null request is answered with code 8.
	 */
	public void setFirstBillableEventAODRequest(FirstBillableEventAODRequest firstBillableEventAODRequest) {
		this.firstBillableEventAODRequest = firstBillableEventAODRequest;
	}
	
	public FirstBillableEventAODResponse getFirstBillableEventAODResponse() {
		return firstBillableEventAODResponse;
	}
	
	public void setFirstBillableEventAODResponse(FirstBillableEventAODResponse firstBillableEventAODResponse) {
		this.firstBillableEventAODResponse = firstBillableEventAODResponse;
	}

}
