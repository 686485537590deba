package mellano.oms.affiliate.mass;

import mellano.epi.error.AssertionException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.mapping.CihAssignedProductFilter;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.mass.MassRequestLineEntity;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.order.lib.OrderDataSettingOptions;
import com.mellano.cih.services.order.lib.RetrieveAssignedProductForConfigurationInput;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import com.mellano.svcparams.IOmsServicesRetrieveAssignedProductForConfigurationInputs;
import com.mellano.svcparams.IOmsServicesRetrieveAssignedProductForConfigurationResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This file is a place holder for all customizations of APCore MassServices.
 * 
 **/
@SuppressWarnings("unchecked")
public class MassServicesAffiliate extends MassServicesImpl {

	private static Log _log = LogManagerFactory.get().find(MassServicesAffiliate.class);

	/**
	 * Calls the superclass implementation unless the first information message
	 * of the output reports that the order was cancelled
	 * because the prepaid balance update failed.
	 * 
	 * @param serviceOutput
	 *            the result of the operation invoked.
	 * @throws FatalErrorDuringRequestHandlingException
	 *             Error that will be occurred in internal execution
	 * @throws MassRecoverableException
	 *             Error that will be occurred due to parsing input or any other
	 */
	@Override
	protected void postCreateAndSubmitOrderService(CreateAndSubmitOrderOutput serviceOutput)
			throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		// Super runs unless there is at least one message and the first one's text equals this
		// cancel notice exactly. With a null output, super is never called.
		if ((null != serviceOutput)
				&& ((null == serviceOutput.getInformationMessages())
						|| (serviceOutput.getInformationMessages().length == 0)
						|| (!("UPDATE PREPAID BALANCE API RETURNED ERROR.ORDER IS CANCELLED".equals(serviceOutput
								.getInformationMessages(0).getMessageText()))))) {
			super.postCreateAndSubmitOrderService(serviceOutput);
		}
	}

	/**
	 * It is an instance method intended to prepare data for
	 * createOrder/createAndSubscribeOrder service.<br>
	 * For a ChangeOwnership mass request, one order action is built holding an
	 * implemented product for each product of the request. Any other request
	 * type is handled by the superclass.
	 * 
	 * @param iData
	 *            The hold data items for service's operation.
	 * @return The OrderBaseInput object that holds the service's parameters.
	 * @throws FatalErrorDuringRequestHandlingException
	 *             In case fatal error occurred.
	 * @throws MassRecoverableException
	 *             In case the input is considered recoverable.
	 */
	@Override
	public OrderBaseInput prepareDataForCreateOrderService(DataForCreateOrderService iData)
			throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		// Class of the input, CreateAndSubmitOrderInput by default.
		String className = iData.getOrderBaseInputClassName();
		if (null == className) {
			className = "com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput";
		}
		// The input is created before the type check, and the superclass path below replaces it.
		OrderBaseInput orderInput = (OrderBaseInput) Factory.create(className);

		// getListOfProducts exists only on DataForCreateOrderServiceImpl, so the cast below needs
		// this check.
		if (!(iData instanceof DataForCreateOrderServiceImpl)) {
			_log.error("There's no customized implementation of DataForCreateOrderService object. It's expected to have DataForCreateOrderServiceImpl object. This need to be verified in class substitution properties file.");
			throw new AssertionException("There's no customized implementation of DataForCreateOrderService object. It's expected to have DataForCreateOrderServiceImpl object. This need to be verified in class substitution properties file.");
		}
		
		// A missing header leaves the code null, so the request falls through to the superclass.
		String operationCode = null;
		if (null != massHeader) {
			operationCode = massHeader.getMassRequestType();
		}

		if ("ChangeOwnership".equalsIgnoreCase(operationCode)) {

			List<ApItem> listOfProducts = ((DataForCreateOrderServiceImpl) iData).getListOfProducts();

			// If the product list is null or empty, the input from the factory is returned with no
			// order, order actions or options set.
			if (!(UtilsImpl.getInstance().isListNullorEmpty(listOfProducts))) {

				// Set Order information.
				Order order = createOrderInfo(iData);
				orderInput.setOrder(order);

				// Set OrderAction information.
				OrderActionData orderActionData = new OrderActionData();
				OrderAction orderAction = createOrderActionInfo(iData);
				orderActionData.setOrderActionInfo(orderAction);

				

				// Set the ImplementedProduct.

				List<ImplementedProduct> listOfImplementedProduct = null;

				// The simple path does not apply optional configuration items. Only the retrieved
				// products are updated from them.
				if (iData.isSimpleImplementedProductRequired()) {
					listOfImplementedProduct = createAndRetrieveSimpleImplementedProduct(iData);
				} else {
					listOfImplementedProduct = createAndRetrieveImplementedProduct(iData);
					for (ImplementedProduct implProduct : listOfImplementedProduct) {
						// All products are updated against the same order action data.
						updateImplProdAccordingToOptionalConfigurationItems(implProduct, orderActionData);
					}
				}

				// Sizing the array from the list lets toArray fill it rather than allocate a new
				// one.
				ImplementedProduct[] arrayOfImplementedProducts = new ImplementedProduct[listOfImplementedProduct
						.size()];
				arrayOfImplementedProducts = listOfImplementedProduct.toArray(arrayOfImplementedProducts);
				orderActionData.setModifiedProducts(arrayOfImplementedProducts);

				// Set OrderActionData and BehaviourOptions.
				orderInput.setOrderActions(new OrderActionData[] { orderActionData });
				OrderDataSettingOptions behaviorOptions = createBehaviorOptions(iData);
				orderInput.setBehaviorOptions(behaviorOptions);
			}

		} else
		{
			// Other request types use the superclass result, and the input created above is
			// discarded.
			orderInput = super.prepareDataForCreateOrderService(iData);
		}
		return orderInput;
	}// prepareDataForCreateOrderService()

	
	
	/**
	 * It is an method intended to prepare a simple implemented product object
	 * for each ApItem of the request, with no action on it.
	 * 
	 * @param iData
	 *            The hold data items for service's operation.
	 * @return List of ImplementedProduct objects.
	 * @throws FatalErrorDuringRequestHandlingException
	 *             In case fatal error occurred.
	 * @throws MassRecoverableException
	 *             In case the input is considered recoverable.
	 */
	public List<ImplementedProduct> createAndRetrieveSimpleImplementedProduct(DataForCreateOrderService iData)
			throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		List<ImplementedProduct>         				listOfImplementedProducts			=new ArrayList<ImplementedProduct>();
		
		if (!(iData instanceof DataForCreateOrderServiceImpl)) 
		{
			_log.error("There's no customized implementation of DataForCreateOrderService object. It's expected to have DataForCreateOrderServiceImpl object. This need to be verified in class substitution properties file.");
			throw new AssertionException("There's no customized implementation of DataForCreateOrderService object. It's expected to have DataForCreateOrderServiceImpl object. This need to be verified in class substitution properties file.");
		}
		
		List<ApItem> listOfProducts = ((DataForCreateOrderServiceImpl) iData).getListOfProducts();
		
		if (!(UtilsImpl.getInstance().isListNullorEmpty(listOfProducts))) {
			
			for (ApItem product : listOfProducts) {
				ImplementedProduct implProd = new ImplementedProduct();
				// Action NONE: the product is referenced on the order action but not changed.
				ItemActionTP.ItemAction itemAction = ItemActionTP.NONE;
				ImplementedProductActionRVT implementedProductActionRVT = new ImplementedProductActionRVT(itemAction.getCode());
				implProd.setAction(implementedProductActionRVT);

				String apID = product.getAPId();
				AssignedProductID assignID = createAssignedProductID(apID);
				implProd.setAssignedProductID(assignID);
				
				ImplementedTopLevelProductDetails implementedTopLevelProductDetails = createImplementedTopLevelProductDetails(iData);
				implProd.setImplementedTopLevelProductDetails(implementedTopLevelProductDetails);

				// A null contact ID leaves the product's contact unset rather than writing null.
				String contactID = iData.getContactID();
				if (contactID != null) {
					implProd.setContactIDX1(contactID);
				}
				// The temporary ID links the implemented product back to its request item.
				implProd.setTemporaryID(product.getTemporaryIdVal());

				listOfImplementedProducts.add(implProd);
			}
			
			return listOfImplementedProducts;
		}
		
		// Reached only when the product list is null or empty.
		throw new FatalErrorDuringRequestHandlingException("Internal Error: Product not found during " + this.getClass().getName()
				+ "::createSimpleImplementedProduct()");
	}// createAndRetrieveSimpleImplementedProduct()
	
	
	/**
	 * It is an instance method intended to prepare ImplementedProduct object based on ApItem Data received in request.
	 * Retrieves assignedProductForConfiguration from CIH service based on list of products and uses the returned
	 * implemented products, with their top level product details updated.
	 * 
	 * @param iData
	 *            The hold data items for service's operation.
	 * @return List of ImplementedProduct objects.
	 * @throws FatalErrorDuringRequestHandlingException
	 *             In case fatal error occurred.
	 * @throws MassRecoverableException
	 *             In case the input is considered recoverable.
	 */
	public List<ImplementedProduct> createAndRetrieveImplementedProduct(DataForCreateOrderService iData)
			throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		List<ImplementedProduct>         				listOfImplementedProducts			=new ArrayList<ImplementedProduct>();
		
		if (!(iData instanceof DataForCreateOrderServiceImpl)) 
		{
			_log.error("There's no customized implementation of DataForCreateOrderService object. It's expected to have DataForCreateOrderServiceImpl object. This need to be verified in class substitution properties file.");
			throw new AssertionException("There's no customized implementation of DataForCreateOrderService object. It's expected to have DataForCreateOrderServiceImpl object. This need to be verified in class substitution properties file.");
		}
		
		List<ApItem> listOfProducts = ((DataForCreateOrderServiceImpl) iData).getListOfProducts();
		
		if (!(UtilsImpl.getInstance().isListNullorEmpty(listOfProducts))) {
			
			RetrieveAssignedProductForConfigurationInput input = prepareRequestForRetrieveAssignedProductForConfigurationInputs(listOfProducts);
			
			IOmsServicesRetrieveAssignedProductForConfigurationInputs operationInput = new IOmsServicesRetrieveAssignedProductForConfigurationInputs();
			operationInput.setRetrieveAssignedProductForConfigurationInput(input);
			// The context is created once and kept on the instance, so later calls reuse it.
			if (null == orderingContext) 
			{
				orderingContext = createOrderingContext();
			}
			// Set OrderingContext:
			operationInput.setOrderingContext(orderingContext);
			// Set ApplicationContext:
			operationInput.setApplicationContext(new ApplicationContext());
			
			//Invoking retrieveAssignedProductForConfiguration
			IOmsServicesRetrieveAssignedProductForConfigurationResults apiResult = null;
			// The result is cast to the class named in the second argument. A result of another
			// type throws ClassCastException.
			apiResult = (IOmsServicesRetrieveAssignedProductForConfigurationResults) invokeService(RETRIEVE_ASSIGNED_PRODUCT_FOR_CONFIGURATION_SERVICE_NAME,
					RETRIEVE_ASSIGNED_PRODUCT_FOR_CONFIGURATION_RESULTS, operationInput);
			
			//Preparing implemented product with output of retrieveAssignedProductForConfiguration.
			for (ImplementedProductFeedback implementedProductFeedbackObj : apiResult.getRetrieveAssignedProductForConfigurationOutput().getAssignedProductsForConfiguration()) {
				ImplementedProduct implProd = implementedProductFeedbackObj.getImplementedProduct();
				ImplementedTopLevelProductDetails implementedTopLevelProductDetails = implProd.getImplementedTopLevelProductDetails();
				// The details are updated in place on the returned product, so the added product
				// already carries the changes.
				updateImplementedTopLevelProductDetails(iData, implementedTopLevelProductDetails);
				listOfImplementedProducts.add(implProd);
			}
			
			return listOfImplementedProducts;
		}
		
		// Reached only when the product list is null or empty.
		throw new FatalErrorDuringRequestHandlingException("Internal Error: Product not found during " + this.getClass().getName()
				+ "::createImplementedProduct()");
	}// createAndRetrieveImplementedProduct()
	
	
	/**
	 * It is an instance method intended to prepare input for retrieveAssignedProductForConfiguration that return ProductCharacteristics for implemented product
	 * 
	 * @param listOfProducts
	 *            List of ApItem present in Request
	 * @return RetrieveAssignedProductForConfigurationInput object.
	 */
	public RetrieveAssignedProductForConfigurationInput prepareRequestForRetrieveAssignedProductForConfigurationInputs(List<ApItem> listOfProducts)
	{
		RetrieveAssignedProductForConfigurationInput input=new RetrieveAssignedProductForConfigurationInput();
		List<AssignedProductRef> listOfAssignedProductRefs = new ArrayList<AssignedProductRef>();
		// Set the AssignedProduct's ID of each product
		if (!(UtilsImpl.getInstance().isListNullorEmpty(listOfProducts)))
		{
			for (ApItem product : listOfProducts)
			{
				// Null entries are skipped, so the reference array may be shorter than the product
				// list.
				if(null != product)
				{
					AssignedProductID assignedProductID = CihAssignedProductFilter.apItem2AssignedProductID(product);
					AssignedProductRef apRef=new AssignedProductRef();
					apRef.setAssignedProductID(assignedProductID);
					listOfAssignedProductRefs.add(apRef);

				}
			}
		}

				//set assignProduct list
				AssignedProductRef[] refs= new AssignedProductRef[listOfAssignedProductRefs.size()];
				refs=listOfAssignedProductRefs.toArray(refs);
				input.setAssignedProducts(refs);
				
				// The retrieval asks for no quotation and no compatibility check.
				input.setQuotationRequired(false);
				
				input.setCompatibilityCheckRequired(false);
									
				//Setting ActionType
				input.setOrderActionType(new OrderActionTypeRVT(oaType));
				
		return input;
	}
	
	/**
	 * Validates that the offer of each product of the request is a simple one.
	 * When the request holds no list of products, the single product is
	 * validated instead.
	 * 
	 * @param idata
	 *            The data object is used during the execution of a mass request.
	 * @throws FatalErrorDuringRequestHandlingException
	 *             In case the offer that was given to the request is not simple
	 *             compared to the definition in the PC system.
	 */
	public static void ensureSimpleOffer(DataForCreateOrderService idata) throws FatalErrorDuringRequestHandlingException {
		if (!(idata instanceof DataForCreateOrderServiceImpl)) {
			_log.error("There's no customized implementation of DataForCreateOrderService object. It's expected to have DataForCreateOrderServiceImpl object. This need to be verified in class substitution properties file.");
			throw new AssertionException("There's no customized implementation of DataForCreateOrderService object. It's expected to have DataForCreateOrderServiceImpl object. This need to be verified in class substitution properties file.");
		}
		List<ApItem> listOfProducts = ((DataForCreateOrderServiceImpl) idata).getListOfProducts();

		if (!(UtilsImpl.getInstance().isListNullorEmpty(listOfProducts))) {
			for (ApItem product : listOfProducts) {
				if (null != product) {
					// Each non-null product must have a PC service with an offer.
					ProductOfferDefinition mOfferDef = product.getService_PC().getPcOffer();
					MassServicesPHD.ensureSimpleOffer(mOfferDef, false);
				}// End of product null check
			}//End of for loop.
			
		} 
		
		
		else {
			// A request without a product list is checked through its single product. A null
			// product skips the check.
			ApItem product = idata.getProduct();
			if (product != null) {
				ProductOfferDefinition mOfferDef = product.getService_PC().getPcOffer();
				MassServicesPHD.ensureSimpleOffer(mOfferDef, false);
			}
		}
	}

	/**
	 * <br>
	 * For a ChangeOwnership mass request, stores the parent OrderUnitId of the
	 * order action of the first process on the key2 column of every request
	 * line object.<br>
	 * Any other request type is handled by the superclass.
	 * 
	 * @param processes
	 *            the processes whose ProcessID value (= OrderActionId) is used.
	 * @param allLineEntitiesMap
	 *            the requests line object according to the request Id and linenum.
	 **/
	@Override
	protected void storeOrderActionIDsOnLineEntities(ActionProcess[] processes, Map<Long, MassRequestLineEntity> allLineEntitiesMap) 
	{
		// A null header takes the superclass path.
		if ((null != massHeader) && ("ChangeOwnership".equalsIgnoreCase(massHeader.getMassRequestType()))) 
		{
			if (null == allLineEntitiesMap || allLineEntitiesMap.isEmpty()) 
			{
				// With no line entities there is nothing to stamp, so the order action is not even
				// looked up.
				return;
			}
	
			// get order action ID
			String orderActionId = processes[0].getProcessID();
			
			// Find the order action with this id
			if (UtilsImpl.getInstance().isNotEmptyWithoutTrim(orderActionId)) 
			{
				// find order action by its ID.
				OmOrderAction currentOmOrderAction = OmOrderAction.findOrderActionByID(orderActionId);
	
				// If no order action matches the ID, no line is stamped and only an error is
				// logged.
				if (null != currentOmOrderAction) 
				{
					Iterator lineEntityIterator = allLineEntitiesMap.entrySet().iterator();
					
					while (lineEntityIterator.hasNext()) 
					{
						Map.Entry entry = (Map.Entry) lineEntityIterator.next();
						MassRequestLineEntity lineEntity = (MassRequestLineEntity) entry.getValue();
						// Every line gets the same value, because one order action covers all
						// products of a ChangeOwnership request.
						lineEntity.setKey2(currentOmOrderAction.getParentOrderUnitIdVal());
					}
					
	
				} 
				else 
				{
					// log a message indicating that key2 cannot be updated.
					_log.error("No order action was found for given ID " 
							+ orderActionId
							+ ". Hence, nothing could be set at column KEY2, for each mass line request (at TBMASS_REQUEST_LINE)");
				}
	
			}
			
		} 
		else 
		{
			// Other request types keep the superclass behaviour.
			super.storeOrderActionIDsOnLineEntities(processes, allLineEntitiesMap);
		}
	}// storeOrderActionIDsOnLineEntities


	/**
	 * Prepares a single order holding one order action for each data item,
	 * so that multiple offers can be sent to one customer.
	 * 
	 * @param iData
	 *            Structure containing all info for Mass enhanced
	 *            which multiple offer can be sent to one customer
	 * @return OrderBaseInput object, ready to be invoked against the CIH service.
	 * @throws FatalErrorDuringRequestHandlingException
	 *             In case fatal error occurred.
	 * @throws MassRecoverableException
	 *             In case the input is considered recoverable.
	 */ 
	public OrderBaseInput prepareDataForMultipleCreateOrderService(
			DataForCreateOrderServiceImpl[] iData) 
			throws FatalErrorDuringRequestHandlingException, MassRecoverableException 
	{

		// Class of the input, CreateAndSubmitOrderInput by default.
		String className = iData[0].getOrderBaseInputClassName();
		if (null == className) {
			className = "com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput";
		}
		OrderBaseInput orderInput = (OrderBaseInput) Factory
				.create(className);

		// set Order information
		Order order = createOrderInfo(iData[0]);
		orderInput.setOrder(order);

		// set OrderAction information
		OrderActionData[] orderActionDataArr = new OrderActionData[iData.length];
		// Builds one order action per element, at the same index.
		for (int i = 0; i < iData.length; i++) {
			OrderActionData orderActionData = new OrderActionData();
			OrderAction orderAction = createOrderActionInfo(iData[i]);
			orderActionData.setOrderActionInfo(orderAction);

			// set the implementedProduct
			if (iData[i].getProduct() != null) {
				ImplementedProduct implProduct = null;
				if (iData[i].isSimpleImplementedProductRequired()) {
					implProduct = createSimpleImplementedProduct(iData[i]);
				} else {
					implProduct = createImplementedProduct(iData[i]);
					updateImplProdAccordingToOptionalConfigurationItems(
							implProduct, orderActionData);
				}
				ImplementedProduct[] prods = { implProduct };
				orderActionData.setModifiedProducts(prods);
			}
			orderActionDataArr[i] = orderActionData;

		}
		orderInput.setOrderActions(orderActionDataArr);

		// set BehaviourOptions
		OrderDataSettingOptions behaviorOptions = createBehaviorOptions(iData[0]);
		orderInput.setBehaviorOptions(behaviorOptions);

		// Agency code, port-out map and de-migration indicator are all taken from the first
		// element. Values on the other elements are ignored.
		String agencyCode = iData[0].getAgencyCode();
		orderInput.getOrder().setCollectionAgencyCodeX9(agencyCode);
		
		HashMap portOutMap = iData[0].getCeasePortOutMap();
		orderInput.getOrder().setCeasePortOutMapX11(portOutMap);
		
		String deMigrationIndicator = iData[0].getmDeMigrationIndicator();
		orderInput.getOrder().setDeMigrationIndX9(deMigrationIndicator);
		return orderInput;

	}// prepareDataForMultipleCreateOrderService()

}
