package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.uamsimpl.UamsImplService;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.mass.ChangeOwnershipDetails;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.mass.MassDetails;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeOwnershipRequest;
import mellano.oms.omsinterface.ChangeOwnershipResponse;
import mellano.oms.omsinterface.CheckPromotionalBalanceRequest;
import mellano.oms.omsinterface.CheckPromotionalBalanceResponse;
import mellano.oms.omsinterface.IVRBaseResponse;
import mellano.oms.omsinterface.PromotionalBalance;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassChangeOwnershipServicesPHD;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import com.mellano.cih.common.datatypes.DynamicAttribute;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressInput;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The IVRServices class is responsible for submitting an appropriate IVR request according to the IVR
 * input and type of assigned product and to update with the WorkFlow ID the IVR service response.
 * In order to perform the above, IVRServices supports the
 * Interactive Voice Response (IVR) interface.
 * For each IVR request that arrive, OMS should:
 * Validate the IVR request.
 * Supply all the relevant data: order detailed and order item definition details.
 * Find and retrieve the assigned product on account according to MSISDN from the database.
 * Submit the request to the relevant part of the AP to complete the relevant product order.
 * Receive the workflow ID and other relevant information and send it back to the client.
 * In case of an occurred error, return the relevant error to the client.
 *
 */
public abstract class IVRServices implements BusinessObject, NonTransactional 
{
	private static Log log =
	    LogManagerFactory.get().find(IVRServices.class);
	
	/**
	 * This method is responsible for getting the assigned product according to SubscriberId from the database.
	 * If a product is found then this product is returned else an error response is returned.
	 * @param i_SubscriberId (String)
	 * @param i_ResponseFailure (ResponseFailure)
	 * @param i_MassServicesPHD (MassServicesPHD)
	 * @return ApItem
	 */	
	public ApItem getAssignedProduct(String i_SubscriberId, 
									 ResponseFailure i_ResponseFailure,
									 MassServicesPHD i_MassServicesPHD)
	{
		// Returns null on every failure path, and the cause is written into i_ResponseFailure.
		// Callers must test for null before using the product.
		ApItem product = null;
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		String apId = null;
		try 
		{
			apId = i_MassServicesPHD.findApIDAccordingToServiceID(i_SubscriberId);
			if (apId == null)
			{
				IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_SUBSCRIBER_ID, new String[] { i_SubscriberId }
				, i_ResponseFailure);
			}
			else
			{
				// oStatus is not inspected here; a null product is the only failure signal used
				// below.
				product = ApController.getCurrentlyAssignedItem(apId, oStatus);
			}
		} 
		catch (MassRecoverableException e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// The error code is the fixed prefix followed by the exception message, so the client
			// sees the underlying cause.
			i_ResponseFailure.seterrorCode("CANNOT_PROCESS_REQUEST " + e.getMessage());
		}
   
		// Only an AP ID that was found but has no currently assigned item reaches this branch. An
		// unknown subscriber was already reported above, and a MassRecoverableException leaves
		// apId null, so neither of those cases is reported twice.
		if (null!=apId && null == product)
		{
			IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PRODUCT_NOT_ASSIGNED, new String[] { i_SubscriberId }
			, i_ResponseFailure);
		}
		return product;
	}

	/**
	 * This method is responsible for submitting a request for specific type of product according to the OrderType value.
	 * @param i_IVRBaseResponse (IVRBaseResponse)
	 * @param i_Product     	(ApItem)
	 * @param i_ResponseFailure (ResponseFailure)
	 * @param i_MassDetails 	(MassDetails)
	 * @param i_MassServicesPHD (MassServicesPHD)
	 * @param i_implementedProductValue (boolean)
	 * @param i_Map (HashMap)
	 */	
	@SuppressWarnings({ "unused", "unchecked" })
	public void submitRequestForIVR(IVRBaseResponse i_IVRBaseResponse,
									ApItem i_Product, 
									ResponseFailure i_ResponseFailure, 
									MassDetails i_MassDetails, 
									MassServicesPHD i_MassServicesPHD,
									boolean i_implementedProductValue,
									HashMap i_Map)
	{
		
		String isRequired = null;
		DataForCreateOrderServiceImpl requestParameter = 
			(DataForCreateOrderServiceImpl) Factory.create(DataForCreateOrderServiceImpl.class);
		requestParameter.setProduct(i_Product);
		requestParameter.setSimpleImplementedProductRequired(i_implementedProductValue);
		requestParameter.setReason(i_MassDetails.getReasonX1());
		requestParameter.setCustomerID(i_Product.getCustomerIdVal());
		requestParameter.setQuotationRequired(true);
		requestParameter.setCompatibilityCheckRequired(true);
		requestParameter.setCeasePortOutMap(i_Map); // added for CEMIG
		
		// isRequired stays null unless the map carries FNF_CALCULATION_REQUIRED. That null later
		// rules out the "UpdateFnFCeaseorPOUT" reason text.
		if (i_Map != null && i_Map.size() > 0 && i_Map.get("FNF_CALCULATION_REQUIRED")!= null){
			isRequired = i_Map.get("FNF_CALCULATION_REQUIRED").toString();
			if (!Utils.isNullOrEmpty(isRequired) && ("Yes").equals(isRequired)){
				requestParameter.setCompatibilityCheckRequired(true);
			}
		}
		// required only in CEMIG scenario
		DynamicAttribute[] dynAtrList = null;
		// In the CEMIG case the map must hold provideOrderActionId, provideOrderId and
		// provideStepInstanceId, because toString is called on each one. The values are joined
		// with "__"; for example, 101, 202 and 303 give "101__202__303".
		if("CEMIG".equals(i_MassDetails.getReasonX1()) && (null != i_Map)){
			String provideOADetails = i_Map.get("provideOrderActionId").toString() 
			+ "__"+ i_Map.get("provideOrderId").toString() 
			+ "__" + i_Map.get("provideStepInstanceId").toString();
			dynAtrList = new DynamicAttribute[1];
			dynAtrList[0] = new DynamicAttribute();
			dynAtrList[0].setName(OmDYNAtrNameAffiliateTP.PROVIDE_PART_OF_IVR_MIGRATION.toString());
			dynAtrList[0].setValue(provideOADetails);
			requestParameter.setCeasePortOutMap(i_Map);
		}
		
		if(i_MassDetails instanceof ChangeStatusDetails)
		{
			if(null != ((ChangeStatusDetails) i_MassDetails).getCeaseServiceCodeX9())
			{
				if(null != dynAtrList)
				{
					// This branch runs only when the CEMIG attribute already exists, so dynAtrList
					// has exactly one entry. The result keeps the migration attribute at index 0
					// and adds the cease service code at index 1.
					DynamicAttribute[] newDynAtr = new DynamicAttribute[dynAtrList.length + 1];
					newDynAtr[0] = new DynamicAttribute();
					newDynAtr[0] = dynAtrList[0];
					newDynAtr[1] = new DynamicAttribute();
					newDynAtr[1].setName(OmDYNAtrNameAffiliateTP.Cease_Service_Code.toString());
					newDynAtr[1].setValue(((ChangeStatusDetails) i_MassDetails).getCeaseServiceCodeX9());
					dynAtrList = newDynAtr;
				}
				else
				{
					// A cease code without the CEMIG case gives a single-entry list holding only
					// the cease service code.
					dynAtrList = new DynamicAttribute[1];
					dynAtrList[0] = new DynamicAttribute();
					dynAtrList[0].setName(OmDYNAtrNameAffiliateTP.Cease_Service_Code.toString());
					dynAtrList[0].setValue(((ChangeStatusDetails) i_MassDetails).getCeaseServiceCodeX9());
				}
			}
		}
		CreateAndSubmitOrderInput serviceInput = null;
		CreateAndSubmitOrderOutput serviceOutput = null;
		String operationIdentifier = null; 
		try
		{	
			// If Customer is Delinquent don't accept the Request.
			String customerId = i_Product.getCustomerIdVal();
			String oaTypeCode = i_MassServicesPHD.getOaType();
			// A delinquent customer is rejected before any order data is prepared.
			boolean isToBlockAction = isToBlockDueToDelinquency(customerId, oaTypeCode);
			if(isToBlockAction)
			{
				IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.CUSTOMER_DELINQUENT, null, i_ResponseFailure);
				// The throw skips order preparation and submission. The catch below attaches the
				// failure to the response, which the early failure set just above does not do on
				// its own.
				throw new FatalErrorDuringRequestHandlingException(ErrorCodesAndDescriptions.CUSTOMER_DELINQUENT.toString()); 
			}
			String orderIdFromProvide = null;
			if (i_Map != null && i_Map.size() > 0 && i_Map.get("groupingMigrationOrderId")!= null ){
				orderIdFromProvide = i_Map.get("OperationIdentifier").toString();
				OrderID orderId = new com.mellano.cih.services.order.lib.OrderID();
				orderId.setOrderID(orderIdFromProvide);
				if(!Utils.isNullOrEmpty(orderIdFromProvide)){
				requestParameter.setOrderID(orderId);
				}
			}
									
			// The order input is built from requestParameter. Every setter on requestParameter
			// must therefore run before this call to take effect.
			serviceInput = (CreateAndSubmitOrderInput) (Object) i_MassServicesPHD
			.prepareDataForCreateOrderService(requestParameter);
			// Setting mapholder into order object to provide the required details to create order service.
			if ("CEMIG".equals(i_MassServicesPHD.getMassDetails().getReasonX1())){
				serviceInput.getOrder().setMapHolderForIVRX9(i_Map);
			}
			// operation identifier from the map, used for the reason text and the order action details
			if ( i_Map != null && i_Map.size() > 0 && i_Map.get("OperationIdentifier")!= null) {
				operationIdentifier  = i_Map.get("OperationIdentifier").toString();
			}
			int size = serviceInput.getOrderActions().length;
			OrderActionData [] orderActionDataArray =  serviceInput.getOrderActions();
			if (orderActionDataArray != null) {
				for(OrderActionData orderActionData : orderActionDataArray){
					OrderAction orderAction = orderActionData.getOrderActionInfo();
					if (orderAction != null) {
						OrderActionDetails orderActionDetails = orderAction.getOrderActionDetails();
						if (orderActionDetails != null) {
							OrderActionOperation[] reasonList = orderActionDetails.getOrderActionReasonList();
							if(!UtilsImpl.isNullOrEmpty(reasonList)) {
								for(OrderActionOperation reason :reasonList){
									// Reason text precedence per reason entry:
									// "UpdateFnFCeaseorPOUT" when FNF calculation is "No" and the
									// operation is UpdateFnF. Otherwise the map's
									// migrationReasonText in the CEMIG case, which must then be
									// present in the map. Otherwise "IVR Flows".
									if( null != isRequired &&  null != operationIdentifier
											&& ("No").equals(isRequired) && ("UpdateFnF").equals((operationIdentifier))) {
										reason.setReasonText("UpdateFnFCeaseorPOUT");
									}
									else if ("CEMIG".equals(i_MassServicesPHD.getMassDetails().getReasonX1())){
										reason.setReasonText(i_Map.get("migrationReasonText").toString());
									}
									else {
										reason.setReasonText("IVR Flows");
									}
								}
								// The operation identifier and dynamic attributes are applied only
								// to order actions whose reason list is non-empty. Actions without
								// reasons are logged and sent unchanged.
								orderActionDetails.setOperationIdentifierX9(operationIdentifier);
								orderAction.setOrderActionDetails(orderActionDetails);
								orderActionData.setOrderActionInfo(orderAction);
								if(null != dynAtrList){
									orderActionData.setDynamicAttributes(dynAtrList);
									// The same attribute array also becomes the order-level
									// retrieval criteria. With several actions it is set
									// repeatedly to the same value.
									serviceInput.getOrder().getOrderDetails().setOrderRetrievalCriteria(dynAtrList);
								}
							}
							else{
								log.info("IVRServices : submitRequestForIVR() - reasonList is empty");
							}
						}
						else{
							log.info("IVRServices : submitRequestForIVR() - OrderActionDetails is null");
						}
					}
					else{
						log.info("IVRServices : submitRequestForIVR() - OrderAction is null");
					}
				} // For loop ends here.
			}
			else{
				log.info("IVRServices : submitRequestForIVR() - OrderActionData is null");
			}
			// The array was changed in place; it is set back so the input holds the updated
			// actions.
			serviceInput.setOrderActions(orderActionDataArray);
			serviceOutput = i_MassServicesPHD.invokeCreateAndSubmitOrder(serviceInput);
			// update the response with the correct values
			i_IVRBaseResponse.setorderID(serviceOutput.getProcessGroupID());
			// Only the first action process is reported, so at least one is expected in the
			// output.
			i_IVRBaseResponse.setorderActionID(serviceOutput.getActionProcesses()[0].getProcessID());
		}
		catch (MassRecoverableException e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR,
					e, 
					i_ResponseFailure);
			log.error("IVRServices.submitRequestForIVR MassRecoverableException :: PROCESSING_ERROR ::"
					+ " Service_ID "+ i_Product.getserviceId(), e);
			i_IVRBaseResponse.setResponseFailure(i_ResponseFailure);
		}
		catch (FatalErrorDuringRequestHandlingException e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR,
					e, 
					i_ResponseFailure);
			// The delinquency case is logged with its stack trace. Other fatal errors log only the
			// message.
			if(ErrorCodesAndDescriptions.CUSTOMER_DELINQUENT.toString().equals(e.getMessage()))
			{
				log.error("IVRServices.submitRequestForIVR :: PROCESSING_ERROR :: Service_ID "
						+i_Product.getserviceId(), e);
			}
			else
			{
				log.error("IVRServices.submitRequestForIVR :: PROCESSING_ERROR ::" +
						" Service_ID "+ i_Product.getserviceId()+"\n"+e.getMessage());
			}
			i_IVRBaseResponse.setResponseFailure(i_ResponseFailure);
		}
		catch(Exception e) 
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR,
					e, 
					i_ResponseFailure);
			log.error("IVRServices.submitRequestForIVR :: PROCESSING_ERROR :: Service_ID "
					+i_Product.getserviceId(), e);
			i_IVRBaseResponse.setResponseFailure(i_ResponseFailure);
		}
	}
	
	/**
	* Get the ApItem from the parent item and map it to hashmap according to the component caption.
	* @param component
	* @return Map
	*/
	private Map<String, ApItem> mapComponentByCaption(ApTechImpl component){
		// Only components in status AC are mapped. If two components share a caption, the one
		// iterated last wins.
		ListSet componentsList = component.getAllComponents(APStatusTP.AC);
		HashMap<String, ApItem> componentsMap = new HashMap<String, ApItem>();
		Iterator iter = componentsList.iterator();
		while (iter.hasNext()) {
			ApItem currentComponent = (ApItem)iter.next();
			String caption = currentComponent.getCATALOG_ITEM().getCaptionVal();
			componentsMap.put(caption, currentComponent);
		}
		return componentsMap;
	}
	
	/**
	 * Check if session id is a valid UAMS session.
	 *  
	 * @param i_oContext context
	 * @return true if UAMS session is valid, otherwise false.
	 */
	public boolean isTicketValid(Context i_oContext) {
		
		String tokenID = i_oContext.gettokenID();
		// A null or empty token is rejected locally, without a call to UAMS.
		if (tokenID == null || tokenID.length() == 0)
		{
			if (log.canLogDebug()) log.debug("UAMS ticket is null of empty!");
			return false;
		}
		return UamsImplService.getInstance().isTicketValid(tokenID);
	}
	
	/**
	 * This method delivers a list of promotional balances.
	 * @param i_CheckPromotionalBalanceRequest (CheckPromotionalBalanceRequest)
	 * @param i_Context (Context)
	 * @return i_CheckPromotionalBalanceResponse (CheckPromotionalBalanceResponse)
	 * @exception DataManagerException
	 */
	@SuppressWarnings("unchecked")
	public CheckPromotionalBalanceResponse checkPromotionalBalance(
			CheckPromotionalBalanceRequest i_CheckPromotionalBalanceRequest, 
			Context i_Context)
				throws DataManagerException {
		
		CheckPromotionalBalanceResponse i_CheckPromotionalBalanceResponse;
		ResponseFailure i_ResponseFailure;
		
		i_CheckPromotionalBalanceResponse = new CheckPromotionalBalanceResponse();
		i_ResponseFailure = new ResponseFailure();
		
		// An invalid ticket returns at once with "INVALID_TICKET-" plus the token, and no products
		// are read.
		if(!isTicketValid(i_Context))
		{	
			//Invalid user ticket
			i_ResponseFailure.seterrorCode("INVALID_TICKET-" + i_Context.gettokenID());
			i_CheckPromotionalBalanceResponse.setResponseFailure(i_ResponseFailure);
			
			return i_CheckPromotionalBalanceResponse; 
		}  
		
		ErrorCodeHolder oStatus = new ErrorCodeHolder();

		String subscriberId = i_CheckPromotionalBalanceRequest.getCustomerHeader().getID();
		
		// The customer header ID is used as the customer key to list the assigned items as of
		// today.
		ListSet productsList = ApController.getItemsByCustomer(subscriberId, null, DateTime.getDate(), true, oStatus);

		TypedCollection promotionalBalanceList = new TypedList(PromotionalBalance.class);
				
		Iterator productIterator = productsList.iterator();
		
		while (productIterator.hasNext())
		{
			ApItem item = (ApItem) productIterator.next();
			
			item.getOffer();
			
			String allowanceId = getOffersPromotionalBalance(item);
			
			UtilsImpl utilsHelper = UtilsImpl.getInstance();
			
			// Items without a promotional allowance are skipped. If none qualify, the response
			// carries an empty list rather than a failure.
			if (utilsHelper.isEmpty(allowanceId)) 
			{
				continue;
			}
			
			PromotionalBalance promotionalBalance;
			
			int periodOfPromotionalBalanceInDays = ConfigItemServices.getIntConfigValueByName("PeriodOfPromotionalBalance");
			
			// An item is listed only when today falls within PeriodOfPromotionalBalance days of
			// the item's first version start date.
			if (ActivityServicesImpl.getInst().isDateWithinPeriod(DateTime.getDate(), item.getFirstVersionStartDate(), periodOfPromotionalBalanceInDays))
			{	
				promotionalBalance = new PromotionalBalance();
					
				promotionalBalance.setAllowanceID(allowanceId);
				
				promotionalBalance.setMSISDN(item.getServiceIdVal());
					
				promotionalBalanceList.add(promotionalBalance);
			}
			
		}
		
		i_CheckPromotionalBalanceResponse.setPromotionalBalance(promotionalBalanceList);
		
		return i_CheckPromotionalBalanceResponse;
	}
	
	/**
	 * This method change the ownership of one or more assigned products from one customer to another.
	 * @param i_ChangeOwnershipRequest (ChangeOwnershipRequest)
	 * @param oContext (Context)
	 * @return i_ChangeOwnershipResponse (ChangeOwnershipResponse)
	 * @throws DataManagerException 
	 */
	@SuppressWarnings("unused")
	public ChangeOwnershipResponse changeOwnership(
			ChangeOwnershipRequest i_ChangeOwnershipRequest,
			Context oContext)
				throws DataManagerException {
		
		ChangeOwnershipResponse i_ChangeOwnershipResponse;
		ResponseFailure i_ResponseFailure;
		
		i_ChangeOwnershipResponse = new ChangeOwnershipResponse();
		i_ResponseFailure = new ResponseFailure();
		String msisdn = i_ChangeOwnershipRequest.getMSISDNX9();

		// Ticket validation comes before any product lookup, so an invalid ticket touches no data.
		if(!isTicketValid(oContext))
		{	
			//Invalid user ticket
			i_ResponseFailure.seterrorCode("INVALID_TICKET-" + oContext.gettokenID());
			i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
			
			return i_ChangeOwnershipResponse;
		}  
		
		MassServicesPHD massServices = MassServicesPHD.create();
		
		ChangeOwnershipDetails details = new ChangeOwnershipDetails();
		details.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
		details.setTargetCustomerIDX1(i_ChangeOwnershipRequest.getTargetCustIDX9());
		details.setServiceRequiredDateX1(DateTime.getDate());
		// massServices is set up for a CW action with today's required date before it is used for
		// lookup and order preparation.
		massServices.setOaType(ActionTypeTP.CW.getCode());
		massServices.setMassDetails(details);
		massServices.setOrderingContext(createOrderingContextForCW(oContext));
		// When the MSISDN is not found, apitem is null and the failure is already in
		// i_ResponseFailure. The null entry is still added to the list.
		ApItem apitem = getAssignedProduct(msisdn, i_ResponseFailure, massServices);
		List<ApItem> listOfProducts = new ArrayList<ApItem>();
		listOfProducts.add(apitem);
		if (log.canLogInfo() && null != apitem && null != apitem.getOrderAction()
				&& null != apitem.getOrderAction().getorder()) {
			log.info("## order ID "+apitem.getOrderAction().getorder().getOrderUnitIdVal());
		}
		try{
			MassChangeOwnershipServicesPHD mMassCWServices = 
				(MassChangeOwnershipServicesPHD) Factory.create(MassChangeOwnershipServicesPHD.class);
			mMassCWServices.setMassServicesPHD(massServices);
			mMassCWServices.setOrderingContext(createOrderingContextForCW(oContext));
			RetrieveAllCustomerProductsInSameAddressInput input = 
				mMassCWServices.prepareDataForRetrieveAllCustomerProductsInSameAddress(listOfProducts);
			RetrieveAllCustomerProductsInSameAddressOutput output =
				mMassCWServices.invokeRetrieveAllCustomerProductsInSameAddress(input);
			// Other products the service reports at the same address join this change-ownership
			// flow. IDs that cannot be loaded are logged and left out.
			String[] listOfRemainingProducts = output.getAssignedProductIdListX11();
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			if(null != listOfRemainingProducts && listOfRemainingProducts.length > 0){
				for(String remainingProduct : listOfRemainingProducts){
					log.info("## itemID "+remainingProduct);
					ApItem remainingProductItem = ApController.getCurrentlyAssignedItem(remainingProduct, oStatus);
					if(oStatus.value != ErrorCode.successCN)
					{
						log.error("IVRServices::ChangeOwnership -> Error while trying to creating ApItem "
								+ remainingProduct + ".");
					}
					else{
						listOfProducts.add(remainingProductItem);
						log.info("IVRServices::ChangeOwnership -> ApItem "
								+ remainingProduct + " was added successfully in the current mass change ownership flow.");
					}
				}
			}
		}catch(Exception e){
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			i_ResponseFailure.seterrorCode("CANNOT_PROCESS_REQUEST SOME ERROR " + e.getMessage());
			i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
		}
		
		// Each product gets its own order. The response order and action IDs are overwritten on
		// each pass, so they reflect the last product submitted.
		for (ApItem product : listOfProducts)
		{
			// Block activity for blocked OA type CW in the IVR interface.
			try{
				if(null != product && null != product.getOrderAction() && null != product.getOrderAction().getorder()
						&&  !StringUtil.isEmptyOrNull(product.getOrderAction().getorder().getOrderUnitIdVal())){
					ActivityServicesAffiliate.getInst().callBlockingOfOAs(
							((OmOrderActionImpl)product.getOrderAction()).getorder().getOrderUnitIdVal(),
							ActionTypeTP.CW.getCode(), null);
				}
			}catch(InvalidUsageException e){
				i_ResponseFailure.seterrorCode("Pending Order exists on this customer and installation address.");
				i_ResponseFailure.seterrorDescription(e.getMessage());
				i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
			}
			if( ! performInputValidationForCW(i_ChangeOwnershipRequest, i_ResponseFailure, product) )
			{
				i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
				return i_ChangeOwnershipResponse;
			}
	
			DataForCreateOrderService dataForCreateOrderService = initDataForCreateCWOrderServiceObject(product,
					i_ChangeOwnershipRequest, i_ResponseFailure);
			if (dataForCreateOrderService == null)
			{
				i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
				return i_ChangeOwnershipResponse;
			}
	
			try
			{
				CreateAndSubmitOrderInput serviceInput = (CreateAndSubmitOrderInput) (Object) massServices
				.prepareDataForCreateOrderService(dataForCreateOrderService);
				
				if (ActivityServicesImpl.getInst().isEligibleForPromotionalBalance(
						product, 
						i_ChangeOwnershipRequest.getSourceCustIDX9(), 
						i_ChangeOwnershipRequest.getTargetCustIDX9()))
				{
					product.setAttribute("Promotional_Balance_Indicator","Y");
				}
				
				CreateAndSubmitOrderOutput createServiceOutput = massServices.invokeCreateAndSubmitOrder(serviceInput);
				// update the response with the correct values
				i_ChangeOwnershipResponse.setorderID(createServiceOutput.getProcessGroupID());
				// Only the first action process ID is returned, so the output is expected to
				// contain at least one.
				i_ChangeOwnershipResponse.setorderActionID(createServiceOutput.getActionProcesses()[0].getProcessID());
				updateDBWithNewInputsforPrepaid(i_ChangeOwnershipResponse, i_ChangeOwnershipRequest, product);
			}
			catch (Exception e)
			{
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				i_ResponseFailure.seterrorCode("CANNOT_PROCESS_REQUEST " + e.getMessage());
				i_ChangeOwnershipResponse.setResponseFailure(i_ResponseFailure);
			}
		}

		return i_ChangeOwnershipResponse;
	}
	

}
