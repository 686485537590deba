package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.TypedList;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.cih.services.replaceoffer.GetTargetOffersForReplaceOffersService;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.mass.ChangeOwnershipRequestLine;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeOwnershipRequest;
import mellano.oms.omsinterface.ChangeOwnershipResponse;
import mellano.oms.omsinterface.GetAvailablePlansResponse;
import mellano.oms.omsinterface.OfferInfo;
import mellano.oms.omsinterface.ReplaceOfferResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassReplaceOfferServicesPHD;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.ReplaceOffersDataForCreateOrderService;
import mellano.oms.phd.pc.PcServicesPHD;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.OrderHeader;
import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersInput;
import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersOutput;
import com.mellano.cih.services.replaceoffer.lib.TargetOfferDetails;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.SessionContext;

public abstract class IVRServices implements BusinessObject, NonTransactional
{
	private static Log log = LogManagerFactory.get().find(IVRServices.class);
	protected ProductOfferDefinition mTargetPcOffer = null;

	protected ChangeOwnershipResponse updateDBWithNewInputsforPrepaid(ChangeOwnershipResponse response,ChangeOwnershipRequest parameters,ApItem product) 
	{

		ResponseFailure responseFailure = new ResponseFailure();	
		String aodSalesPersonRut=null;
		String aodActivationLocation=null;

		String iccid=getIccidFromPreviousOrder(product);

		try
		{		
			IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			IlSession.startTransaction();
			String oa=response.getorderActionID();
			OmOrderActionImpl orderActionDetails = (OmOrderActionImpl)(Object)OmOrderActionImpl.find(oa);

			if(orderActionDetails ==null)
				return response;

			if(!Utils.isNullOrEmpty(iccid))
			{
				MassDetailsBo massObject =	MassDetailsBo.searchByKey(iccid);

				// Mass-record values are taken only for reason "AODPR". For any other reason, or
				// when no record exists, both stay null and the request's own values are used.
				if (null !=massObject && "AODPR".equals(massObject.getReasonId())){

					aodActivationLocation=massObject.getActivationLocation();
					aodSalesPersonRut=massObject.getSalesPersonRut();

				}
				// Sales person and activation location are written only when the product has an
				// ICCID. Without one, the request values for them are not stored either.
				saveSalesPersonRut(parameters,aodSalesPersonRut,orderActionDetails);
				saveActivationLocation(parameters,aodActivationLocation,orderActionDetails);			   
			}

			// The allowance ID and IVR sales channel are stored as dynamic attributes only when
			// the request supplies them.
			if(!Utils.isNullOrEmpty(parameters.getallowanceIDX9())){
				orderActionDetails.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID,parameters.getallowanceIDX9());}

			if(!Utils.isNullOrEmpty(parameters.getSales_ChannelX9()))
				orderActionDetails.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SALES_CHANNEL_IVR_FLOW,parameters.getSales_ChannelX9());


			IlSession.endTransaction(true);

			ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
		}catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			responseFailure.seterrorCode("CANNOT_PROCESS_REQUEST "+e.getMessage());
			response.setResponseFailure(responseFailure);
			log.error("Error in IVRServices --> while save CW Details Into DB"+e);

		}
		return response;
	}



	/**
	 * Walks Equipment_SIM, then SIM_CARD, then the ICCID attribute. Returns null when either
	 * component is missing; product must be an ApTechImpl or the cast fails.
	 */
	protected String getIccidFromPreviousOrder(ApItem product){


		String iccidValue=null;
		ApTechImpl equipmentAndSimItem = (ApTechImpl) ((ApTechImpl) product).getComponentByCaption("Equipment_SIM");
		if (null != equipmentAndSimItem) {
			ApTechImpl simItem = (ApTechImpl) equipmentAndSimItem.getComponentByCaption("SIM_CARD");
			if (null != simItem) {
				iccidValue = (String) simItem.getAttribute("ICCID");				
				return iccidValue;
			}
		}

		return iccidValue;
	}

	protected void saveSalesPersonRut(ChangeOwnershipRequest request,String aodSalesRut,OmOrderActionImpl orderActionDetails)
	{
		// Nothing is written unless the request carries a RUT. When it does, a non-empty value
		// from the mass record replaces the request's value.
		if(!Utils.isNullOrEmpty(request.getsalesPersonRUTX9()))
		{
			if(!Utils.isNullOrEmpty(aodSalesRut))
			{
				orderActionDetails.setSalesPersonRUT(aodSalesRut) ;
			}
			else
			{
				orderActionDetails.setSalesPersonRUT(request.getsalesPersonRUTX9()) ;

			}

		}
	}

	protected void saveActivationLocation(ChangeOwnershipRequest request, String aodActivLocation, OmOrderActionImpl orderActionDetails) {

		// Same rule as for the RUT: the request must carry a location, and a non-empty mass-record
		// location takes precedence.
		if(!Utils.isNullOrEmpty(request.getactivationLocationX9()))
		{
			if(!Utils.isNullOrEmpty(aodActivLocation))
			{
				orderActionDetails.setActivationLocation(aodActivLocation);

			}else
			{
				orderActionDetails.setActivationLocation(request.getactivationLocationX9());

			}

		}
	}

	protected OrderingContext createOrderingContextForCW(Context context) {
		OrderingContext orderingContext = new OrderingContext();
		orderingContext.setSecurityToken(context.gettokenID());
		orderingContext.setLocale(IlSession.getCurrentSession().getLocale());
		// The sales channel is always MS, whatever channel the caller used.
		orderingContext.setSalesChannel(new SalesChannelRVT(SalesChannelImplTP.MS.getCode()));

		return orderingContext;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure. Only that failure's error code is
	 * set, and false is returned.
	 */
	protected boolean performInputValidationForCW(ChangeOwnershipRequest parameters, ResponseFailure responseFailure, ApItem product) 
	{

		if (product == null) 
		{
			responseFailure.seterrorCode("PRODUCT_NOT_ASSIGNED");
			return false;
		}
		else 
		{
			String sourceCustId = parameters.getSourceCustIDX9();
			UtilsImpl utilsHelper = UtilsImpl.getInstance();

			// An empty source customer defaults to the product's owner. A given one must match the
			// owner exactly.
			if (utilsHelper.isEmpty(sourceCustId)) 
			{
				sourceCustId = product.getCustomerIdVal();
			} 
			else 
			{
				if (!sourceCustId.equals(product.getCustomerIdVal())) 
				{
					responseFailure.seterrorCode("SOURCE_CUSTOMER_IS_NOT_AN_OWNER_OF_MSISDN");
					return false;
				}
			} 	
			String targetCustId = parameters.getTargetCustIDX9();
			MlCustomer targetCustomerObj = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(targetCustId);


			if (targetCustomerObj == null) 
			{
				responseFailure.seterrorCode("TARGET_CUSTOMER_ID_DOESNT_EXIST");
				return false;
			}

			if (targetCustId.equals(sourceCustId)) 
			{
				responseFailure.seterrorCode("SOURCE_AND_TARGET_CUST_CANNOT_BE_THE_SAME_PERSON");
				return false;
			}

			// A product that is not the last version has a pending order against it, so ownership
			// cannot change yet.
			if (!product.isLastVersion()) 
				{
				responseFailure.seterrorCode("PENDING_ORDER_EXISTS_ON_PRODUCT");
				return false;
			}
		}

		return true;

	}

	/**
	 * Reads the "Allowance ID" dynamic billing property of the product's offer.
	 */
	protected String getOffersPromotionalBalance(ApItem product)
	{
		ProductOfferDefinition offerDefinition = product.getPcOffer();
		return offerDefinition.getDynBillPropValueByName(
				"Allowance ID");
	}


	/**
	 * Returns null with an error code when the target customer has no default payer. Otherwise the
	 * PCN is that payer's BAN and the reason is fixed to "CREQ".
	 */
	protected DataForCreateOrderService initDataForCreateCWOrderServiceObject(ApItem mainItem, ChangeOwnershipRequest parameters, ResponseFailure responseFailure){


		DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService) Factory.create(DataForCreateOrderService.class);		
		dataForCreateOrderService.setProduct(mainItem);
		ChangeOwnershipRequestLine changeOwnershipRequestLine = new ChangeOwnershipRequestLine();
		changeOwnershipRequestLine.setExternalLineIDX1(mainItem.getserviceId());
		dataForCreateOrderService.setLine(changeOwnershipRequestLine);
		dataForCreateOrderService.setSimpleImplementedProductRequired(true);
		String targetCustId = parameters.getTargetCustIDX9();

		if(MlCustomer.GetCustomerByCustomerId(targetCustId).getDefaultPayerVal()!= null)
		{
			dataForCreateOrderService.setPcnID(MlCustomer.GetCustomerByCustomerId(targetCustId).getDefaultPayerVal().getBanVal());
			dataForCreateOrderService.setCustomerID(parameters.getTargetCustIDX9());
			dataForCreateOrderService.setContactID(MlCustomer.GetCustomerByCustomerId(targetCustId).getcontactVal().getContactIdVal());
			dataForCreateOrderService.setReason("CREQ");
		}else{
			responseFailure.seterrorCode("TARGET CUSTOMER NOT HAVING FA");
			return null;
		}

		return dataForCreateOrderService;

	}

	public CreateAndSubmitOrderOutput callForReplaceOfferForIVR(String targetOfferID, ApItem product,String tokenID, Date srd, boolean customerToBeCharged,String reasonCode) throws FatalErrorDuringRequestHandlingException, MassRecoverableException, DataManagerException 
	{

		MassReplaceOfferServicesPHD mMassROServices;
		MassServicesPHD massServices;
		mMassROServices = (MassReplaceOfferServicesPHD)Factory.create(MassReplaceOfferServicesPHD.class);
		massServices=getMassServiceObject(tokenID,targetOfferID,product);
		
		PcServicesPHD.CatalogItemIdentification identification = (PcServicesPHD.CatalogItemIdentification) Factory.CreateAnon(PcServicesPHD.CatalogItemIdentification.class);
		identification.mCid = targetOfferID;
		identification.mItemType = CatalogItemTypeTP.OF;
		// mTargetPcOffer must be set here, before initDataForCreateOrderServiceObject runs,
		// because that method copies the field into the replace-offer data. Moving this lookup
		// below line 286 would build the order with the previous call's target offer, or null.
		mTargetPcOffer = (ProductOfferDefinition)PcServicesPHD.getInstance().getCatalogItemByIdentification(identification);
		massServices.getMassDetails().setServiceRequiredDateX1(srd);
		mMassROServices.setMassServicesPHD(massServices);
		DataForCreateOrderService dataForCreateandSubmitOrderService = initDataForCreateOrderServiceObject(product);
		dataForCreateandSubmitOrderService.setCustomerID(product.getCustomerIdVal());
		// A null or empty reason code falls back to "CREQ".
		if(reasonCode!=null && !reasonCode.isEmpty())
		{
			dataForCreateandSubmitOrderService.setReason(reasonCode);
		}else
		{
			dataForCreateandSubmitOrderService.setReason("CREQ");
		}
		dataForCreateandSubmitOrderService.setQuotationRequired(true);

		dataForCreateandSubmitOrderService.setCompatibilityCheckRequired(true);
		HashMap  map = new HashMap();
		// The indicator travels in the map as the string "true" or "false", together with the
		// product under the key "ApItem".
		String strCustomerToBeCharged = customerToBeCharged ? "true" : "false";
		map.put("customerToBeChargedIndicator", strCustomerToBeCharged);
		map.put("ApItem", product);
		CreateAndSubmitOrderInput createOrderInput = (CreateAndSubmitOrderInput)(Object)mMassROServices.prepareDataForCreateOrderService(dataForCreateandSubmitOrderService);
		// Confirmation checks are pre-approved, so compatibility confirmations do not halt the IVR
		// order.
		createOrderInput.getBehaviorOptions().getCompatibilityChecksOptions().setConfirmationChecksApproved(true);
		createOrderInput.getOrder().setMapHolderForIVRX9(map);

		CreateAndSubmitOrderOutput createAndSubmitOrderOutput;
		createAndSubmitOrderOutput = massServices.invokeCreateAndSubmitOrder(createOrderInput);
		return createAndSubmitOrderOutput;
	}

	
	protected DataForCreateOrderService initDataForCreateOrderServiceObject(ApItem product )
	{
		
		DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);

		ReplaceOffersDataForCreateOrderService roData = (ReplaceOffersDataForCreateOrderService)Factory.create(ReplaceOffersDataForCreateOrderService.class);
		roData.setOffer(product.getOffer());
		ApTechImpl productObj = (ApTechImpl) product;
		// This marks the caller's product itself as a replace-offer, not a copy, so the flag stays
		// on the item after this call.
		productObj.setReplaceOffer(true);
		roData.setProduct(productObj);
		roData.setTargetPCOffer(mTargetPcOffer);
		dataForCreateOrderService.setSimpleImplementedProductRequired(false);
		dataForCreateOrderService.setCompatibilityCheckRequired(true);
		dataForCreateOrderService.setEligibilityCheckRequired(true);
		dataForCreateOrderService.setOrderHeaderOnly(true);
		dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
		dataForCreateOrderService.setReplaceOffersDataForCreateOrderService(roData);
		dataForCreateOrderService.setQuotationRequired(true);

		return dataForCreateOrderService;
	}

	protected Date getBillingCycleEndDate(MlCustomerPHDImpl customer)
	{
		ErrorCode status = ErrorCode.successCN;
		

		Date billingCycleEndDate = null;

		status = ((BillingInterfaceImpl) BillingInterfaceImpl.getBillingInstance()).getCycleInfo(customer);

		// Returns null when the billing call reports errorCN or the customer has no cycle end date
		// afterwards.
		if (status != ErrorCode.errorCN)   
			if (customer.getCycleEndDate() != null)
			{
				billingCycleEndDate = customer.getCycleEndDate();
			}
		return billingCycleEndDate;

	}
	
	
	
	
	
	public GetTargetOffersForReplaceOffersOutput  callGetTargetOfferForReplaceService(String salesChannel,String creditScore, String customerID, String sourceOfferID,String tokenID,SessionContext context) throws CihBaseException 
	{

		GetTargetOffersForReplaceOffersInput mServiceInput = (GetTargetOffersForReplaceOffersInput) Factory.create(GetTargetOffersForReplaceOffersInput.class);
		// sourceOfferID may carry "<source>__<target>" to restrict the candidate target offer
		String[] offersArray = sourceOfferID.split("__");

		// split drops trailing empty strings, so "A__" yields one element and is treated as a
		// plain source offer. With "A__B__C", A is the source, B the only candidate, and C is
		// ignored.
		if (!UtilsImpl.isNullOrEmpty(offersArray) && offersArray.length>1) {
			String sourceOffer = (offersArray[0] == null) ? null : offersArray[0];
			String targetOffer = (offersArray[1] == null) ? null : offersArray[1];
			offersArray = new String[1];
			offersArray[0] = targetOffer;
			mServiceInput.setSourceOffersIDX9(sourceOffer);
			mServiceInput.setCandidateTargetOffersX9(offersArray);
		}else{
			String sourceOffer = (offersArray[0] == null) ? null : offersArray[0];			
			mServiceInput.setSourceOffersIDX9(sourceOffer);
		}

		mServiceInput.setCustomerIDX9(customerID);
		mServiceInput.setSalesChannelX9(salesChannel);
		mServiceInput.setCreditScoreX9(creditScore);
		// The plan-type filter is skipped in the target-offer service.
		// prepareOutputForGetAvailablePlans applies it afterwards against the "Plan Type" dynamic
		// property.
		mServiceInput.setIsToSkipPlanTypeFilterX9(true);
		GetTargetOffersForReplaceOffersOutput output = callGetTargetOfferForReplaceService(mServiceInput, tokenID,context);
		return output;
	}


	public GetTargetOffersForReplaceOffersOutput  callGetTargetOfferForReplaceService(GetTargetOffersForReplaceOffersInput mServiceInput,String tokenID,SessionContext ejbContext) throws CihBaseException 
	{
		GetTargetOffersForReplaceOffersService service = (GetTargetOffersForReplaceOffersService) Factory
				.create(GetTargetOffersForReplaceOffersService.class);

		service.setTargetOffersForReplaceOffersInput(mServiceInput);
		service.setEjbContext(ejbContext);
		OrderingContext orderingContext = IVRUtils.prepareOrderingContext(IlSession.getSession(),mServiceInput);
		// The token is set after the ordering context is prepared, so it replaces any token that
		// preparation put there.
		orderingContext.setSecurityToken(tokenID) ;
		service.setContext(orderingContext);
		service.setApplicationContext(new ApplicationContext());
		service.execute();
		GetTargetOffersForReplaceOffersOutput output = service.getTargetOffersForReplaceOffersOutput();		

		return output;
	}

	public GetAvailablePlansResponse  prepareOutputForGetAvailablePlans(GetTargetOffersForReplaceOffersOutput output,String planType) 
	{

		TargetOfferDetails[] targetOffers = output.getTargetOffersX9();

		GetAvailablePlansResponse  getAvailablePlanResponse = new GetAvailablePlansResponse();

		if(targetOffers!=null)
		{
			TypedList offerInfoListObj = new TypedList(OfferInfo.class);
			Map<String,String> resultMap = new HashMap<String,String>();
			
			// The main BO plan map is built only from the first target offer's main BO plan. It is
			// keyed by offer ID, so offers it does not cover get a null main BO plan.
			if (targetOffers.length > 0) {
				String offerCids = targetOffers[0].getMainBOPlanX9();
				resultMap =JdbcBridgeImpl.getDynamicValueOfPropOnBasePlan(offerCids);

			}
			// Offers whose "Plan Type" differs from planType are left out. An empty target list
			// gives an empty offer list, and a null one leaves the response without one.
			for (int i = 0; i < targetOffers.length; i++) {
				TargetOfferDetails targetOfferObj = (TargetOfferDetails) targetOffers[i];
				OfferInfo offerInfo = new OfferInfo();
				String currentPlanType = EPCDependentServices.getInstance().getDynamicPropOfOffer(targetOfferObj.getOfferIDX9(),"Plan Type");

				if(currentPlanType.equals(planType))
				{
					offerInfo.setofferID(targetOfferObj.getOfferIDX9());
					offerInfo.setdescription(targetOfferObj.getDescriptionX9());
					offerInfo.setofferPrice(targetOfferObj.getOfferPriceX9());
					offerInfo.setmainBoPlan(resultMap.get(targetOfferObj.getOfferIDX9()));
					offerInfoListObj.add(offerInfo);
				}

			}

			getAvailablePlanResponse.setOfferInfo(offerInfoListObj);
		}


		return getAvailablePlanResponse;
	}


	/**
	 * Returns an empty OfferInfo when no offer matches. On a match the first one wins and
	 * mainBoPlan is always "".
	 */
	public OfferInfo  getOfferInfoDetails(GetTargetOffersForReplaceOffersOutput output,String targetOfferID) 
	{
		TargetOfferDetails[] targetOfferArr = output.getTargetOffersX9();
		OfferInfo offerInfo = new OfferInfo();
		for (TargetOfferDetails targetOffer : targetOfferArr) 
		{
		Map<String,String> resultMap = new HashMap<String,String>();
			String offerID = targetOffer.getOfferIDX9();
			if(targetOfferID.equals(offerID))
			{
				offerInfo.setofferID(offerID);
				offerInfo.setdescription(targetOffer.getDescriptionX9());
				offerInfo.setofferPrice(targetOffer.getOfferPriceX9());
				offerInfo.setmainBoPlan("");
				break;
			}
		
		}
	return offerInfo;
	}
	
	public ReplaceOfferResponse setReplaceOfferAPIOutput(CreateAndSubmitOrderOutput createAndSubmitOrderOutput)
	{

		ReplaceOfferResponse replaceOfferResponseObj = new ReplaceOfferResponse();
		String orderActionID = null;
		ActionProcess[] actionProcess = createAndSubmitOrderOutput.getActionProcesses();

		// Only the first action process is used. Later ones are ignored.
		if(actionProcess != null && actionProcess.length > 0)
		{
			ActionProcess actionProcessObj = actionProcess[0];   
			OrderActionID orderActionIDObj = actionProcessObj.getOrderActionID();
			orderActionID =  actionProcessObj.getProcessID();
			replaceOfferResponseObj.setorderActionId(orderActionIDObj.getOrderActionID());

		}

		OrderSummary orderSummaryObj = createAndSubmitOrderOutput.getCreatedOrderData();
		OrderHeader orderHeader = null ;
		if(orderSummaryObj != null)
			orderHeader = orderSummaryObj.getOrderHeader();

		if(orderHeader != null)
			replaceOfferResponseObj.setorderId(orderHeader.getOrderID().getOrderID());		
		else
		{
			// There is no order header, so the order ID comes from the order action found by the
			// first action process's process ID.
			OmOrderActionImpl oa = (OmOrderActionImpl)(Object)OmOrderActionImpl.find(orderActionID);
			replaceOfferResponseObj.setorderId(oa.getorder().getorderUnitId());
		}
		return replaceOfferResponseObj;

	}
	
}
