/*
 * Customizes mass order creation by overriding hooks of the inherited order-building flow and
 * adding helpers for catalog lookups, in-process service calls and product attribute filling. An
 * order input is built as one shared order, then a number of order actions (one per offer in the
 * provide path), then behavior options; the overridden hooks add agency, port-out and migration
 * fields, action type overrides, reason texts and option flags taken from the data object and the
 * inherited massDetails. Inherited state such as oaType, massDetails and orderingContext is read
 * throughout, and the network refresh call creates orderingContext once and keeps it on the
 * instance. A recursive routine writes F&F, IMEI and prepaid values down a product tree, and a
 * cardinality check runs for optional configuration items with action code AD and catalog type PP.
 */
package mellano.oms.cust.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.services.base.InprocServiceInvoker;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.mass.ProvideOfferDetails;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.pc.PcServicesPHD;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.interfaces.IOmsServicesNetworkRefreshServiceInputs;
import com.mellano.cih.services.oms.interfaces.IOmsServicesNetworkRefreshServiceResults;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.order.lib.OrderDataSettingOptions;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceInput;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceOutput;
import com.mellano.cih.services.orderingactivities.lib.RetrieveCatalogProductForConfigurationInput;
import com.mellano.cih.services.orderingproductcatalog.lib.OPCEntityIDBaseAssist;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOfferID;
import com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationInputs;
import com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class  MassServicesImpl  extends  MassServicesPHD  {

    private static Log _log = LogManagerFactory.get().find(MassServicesImpl.class);
    /**
     * Service name and results type name are passed together to invokeService; the results object
     * is cast to IOmsServicesNetworkRefreshServiceResults, so the second constant must name that
     * type.
     */
    protected static final String REFRESH_NETWORK_SINGLE_SERVICE_NAME = "mellano.oms.cust.cih.services.assignedproduct.NetworkRefreshService";
    protected static final String REFRESH_NETWORK_SINGLE_SERVICE_RESULTS = "com.mellano.cih.services.oms.interfaces.IOmsServicesNetworkRefreshServiceResults";
    /**
     * Defaults to false; when true, createOrderActionDetails writes the data object's reason text
     * into the first reason entry last, so it wins over any text set from the mass details.
     */
    private boolean  isToPopulateReasonText = false;
    public boolean isToPopulateReasonText() {
		return isToPopulateReasonText;
	}

	public void setToPopulateReasonText(boolean isToPopulateReasonText) {
		this.isToPopulateReasonText = isToPopulateReasonText;
	}

    /**
     * Wraps the input with the instance ordering context and a fresh ApplicationContext, calls the
     * refresh service through invokeService and returns the output object taken from the results
     * as is.
     */
    protected NetworkRefreshServiceOutput invokeNetworkRefreshService(NetworkRefreshServiceInput serviceInput)
            throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
        IOmsServicesNetworkRefreshServiceInputs operationInput = new IOmsServicesNetworkRefreshServiceInputs();
        operationInput.setNetworkRefreshServiceInput(serviceInput);
        // Created only on first use and stored on the instance, so later calls and other hooks see
        // the same context.
        if (orderingContext == null)
            orderingContext = createOrderingContext();
        operationInput.setOrderingContext(orderingContext);
        operationInput.setApplicationContext(new ApplicationContext());
  
        IOmsServicesNetworkRefreshServiceResults res = (IOmsServicesNetworkRefreshServiceResults) invokeService(
                REFRESH_NETWORK_SINGLE_SERVICE_NAME, REFRESH_NETWORK_SINGLE_SERVICE_RESULTS, operationInput);
        NetworkRefreshServiceOutput serviceOutput = res.getNetworkRefreshServiceOutput();

        return serviceOutput;
    }

    @Override
    public OrderBaseInput prepareDataForCreateOrderService(DataForCreateOrderService iData) throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
    	// The cardinality check is skipped only when both the mass provide/port-in test and the
    	// IVR provide/port-in test are true for the session's sales channel and action type; if
    	// either one is false the check runs before the base builds the input.
    	if(!(ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(IlSession.getSession().getSalesChannel(), getOaType())) || !(CreateWirelessProvideWebServiceUtil.getInstance().isIVRProvideOrIVRPortIn(IlSession.getSession().getSalesChannel(), getOaType())))
    	{
            checkPpCardinality(iData);
    	}
        // The three casts below require iData to be a DataForCreateOrderServiceImpl; any other
        // implementation makes them throw ClassCastException after the base input is already
        // built.
        OrderBaseInput orderInput = super.prepareDataForCreateOrderService(iData);
        String agencyCode = ((DataForCreateOrderServiceImpl) iData).getAgencyCode();
        orderInput.getOrder().setCollectionAgencyCodeX9(agencyCode);
        HashMap portOutMap = ((DataForCreateOrderServiceImpl) iData).getCeasePortOutMap();
        orderInput.getOrder().setCeasePortOutMapX11(portOutMap);
        String deMigrationIndicator = ((DataForCreateOrderServiceImpl) iData).getmDeMigrationIndicator();
		orderInput.getOrder().setDeMigrationIndX9(deMigrationIndicator);
        return orderInput;
    }

    @Override
    public void updateImplementedTopLevelProductDetails(DataForCreateOrderService iData, ImplementedTopLevelProductDetails iTopLevelProductDetails) {
        // The base update runs first, so the action type set at the end of this method is the
        // value that stays on the details.
        super.updateImplementedTopLevelProductDetails(iData, iTopLevelProductDetails);

        // Checked after the super call, so the base method also receives the null.
        if (iTopLevelProductDetails == null) {
            return;
        }
    	// Defaults to the instance action type; a non-null override from the data replaces it,
    	// e.g. oaType of PR with an override of PA gives PA.
    	String relevantOAType = oaType;
    	
        // an override action type on the data takes precedence
        String overrideOAType =  iData.getOverrideActionType();
    	if(overrideOAType != null){
    		relevantOAType =  overrideOAType;
    	}
        OrderActionTypeRVT actionType = new OrderActionTypeRVT(relevantOAType);
        iTopLevelProductDetails.setOrderActionType(actionType);
    }

    @Override
    public OrderDataSettingOptions createBehaviorOptions(DataForCreateOrderService iData) {
        OrderDataSettingOptions behaviorOptions = super.createBehaviorOptions(iData);
        // Only the mandatory resource check is changed, and only when the instance action type
        // equals the PA code; other options stay as the base returned them.
        if (ActionTypeTPImpl.PA.getCode().equals(oaType)) {
            behaviorOptions.setSkipMandatoryResourceCheck(true);
        }
        return behaviorOptions;
    }
    
    /**
     * Builds an anonymous identification carrying only the catalog ID and looks it up through the
     * PcServicesPHD singleton; the result is cast to ProductOfferDefinition, so an item of another
     * type found under that ID throws ClassCastException.
     */
    public ProductOfferDefinition getCatalogOfferDef(String offerId) throws FatalErrorDuringRequestHandlingException{
    	ProductOfferDefinition offerDefinition = null;
		PcServicesPHD.CatalogItemIdentification identification = (PcServicesPHD.CatalogItemIdentification) Factory
				.CreateAnon(PcServicesPHD.CatalogItemIdentification.class);
		identification.mCid = offerId;
    	offerDefinition = (ProductOfferDefinition) PcServicesPHD.getInstance()
				.getCatalogItemByIdentification(identification);
    	return offerDefinition;
    }
    
    /**
     * Sends the offer built from the catalog definition as a one-element array to the
     * retrieve-for-configuration service over the MDB dispatcher and returns the implemented offer
     * of the first new product. A local ordering context is used, so the instance context shared
     * with the network refresh call is left untouched.
     */
    public ImplementedOffer invokeRetrieveOfferForConfiguration(ProductOfferDefinition productOfferDefinition, String iOrderActionType, String iUamsTicket)
    throws Exception{
    	ImplementedOffer implementedOffer = null;
    	OrderingContext orderingContext = new OrderingContext();
    	implementedOffer = createImplementedOfferForInputPCOffer(productOfferDefinition);
    	ImplementedOffer[] inputOffersArray = { implementedOffer };
    	RetrieveCatalogProductForConfigurationInput input = new RetrieveCatalogProductForConfigurationInput();
		input.setCatalogProducts(inputOffersArray); 
		IOmsServicesRetrieveCatalogProductForConfigurationInputs operationInputs = new IOmsServicesRetrieveCatalogProductForConfigurationInputs();
		// The action type may be null, as the one-argument overload passes for any type other than
		// PI.
		input.setOrderActionTypeX9(iOrderActionType);
		operationInputs.setRetrieveCatalogProductForConfigurationInput(input);
		try {
			// With no ticket given, a ticket is set on the session under the "MassOrdering" name
			// and read back from it; otherwise the given ticket is used directly.
			if (iUamsTicket == null) {
				OmsAifUtility.setAsmTicketOnSession(IlSession.getSession(), "MassOrdering");
				orderingContext.setSecurityToken(IlSession.getSession().getAsmTicket());
            }
            else {
            	orderingContext.setSecurityToken(iUamsTicket);    	
            }

            
			orderingContext.setLocale(IlSession.getSession().getLocale());
			orderingContext.setSalesChannel(new SalesChannelRVT(
					getMassDetails().getSalesChannelX1()));
			operationInputs.setOrderingContext(orderingContext);
			operationInputs.setApplicationContext(new ApplicationContext());
            InprocServiceInvoker<OperationInputs, OperationResults> serviceInvoker = InprocServiceInvoker.create();
            IOmsServicesRetrieveCatalogProductForConfigurationResults operationResults = (IOmsServicesRetrieveCatalogProductForConfigurationResults) serviceInvoker
				.invokeService("mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService",
						"com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults", operationInputs,
						InprocServiceInvoker.DispatcherType.MDB);
			// Only the first returned product is read; an empty array throws inside the try and is
			// reported like any other failure.
			ImplementedOffer retImplOffer = operationResults
					.getRetrieveCatalogProductForConfigurationOutput()
					.getNewProductsForConfiguration()[0].getImplementedOffer();
    		return retImplOffer;
    	}catch(Exception e){
			_log.info("@@@ Info for MassPreActivationUtils.invokeOfferConfiguration: Error during getting offer configuartion");
			// The message is pushed to the session stack before rethrowing, so the failure is
			// recorded there even if a caller catches the wrapped exception.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			_log.debug("<=== Exit method MassPreActivationUtils.invokeOfferConfiguration");
			throw new FatalErrorDuringRequestHandlingException(
					"Failed to create Implemented Offer. " + e.getMessage(), e);
		}
    }

	/**
	 * Passes the instance action type only when it equals the PI code and null otherwise; the
	 * ticket is always null, so the session ticket is used.
	 */
	public ImplementedOffer invokeRetrieveOfferForConfiguration(ProductOfferDefinition productOfferDefinition)
	throws Exception{
		if(!(ActionTypeTPImpl.PI.getCode().equals(oaType)))
		{
			return invokeRetrieveOfferForConfiguration(productOfferDefinition, null, null);
		}
		return invokeRetrieveOfferForConfiguration(productOfferDefinition, oaType, null);
	}
	
    @Override
    public OrderActionDetails createOrderActionDetails(DataForCreateOrderService iData)
    {
        // Fields are applied in order and later writes win: change status details first, then
        // provide offer details, then the flag, so with a ProvideOfferDetails and the flag set the
        // data object's reason text ends up in entry 0.
        OrderActionDetails  orderActionDetails = super.createOrderActionDetails(iData);
        if(massDetails instanceof ChangeStatusDetails)
        {
	        OrderActionOperation[] orderActionOperationArray = orderActionDetails.getOrderActionReasonList();
	        // The reason text is set only when the reason list has entries, but the resume date
	        // and reduce-RC flag are copied in all cases.
	        if(!(UtilsImpl.isNullOrEmpty(orderActionOperationArray))){
	        	orderActionOperationArray[0].setReasonText(((ChangeStatusDetails)massDetails).getReasonTextX9());
	        }
	        orderActionDetails.setResumeDateX9(((ChangeStatusDetails)massDetails).getResumeDateX9());
	        orderActionDetails.setReduceRCX9(((ChangeStatusDetails)massDetails).isReduceRCX9());
        }
        
        if(massDetails instanceof ProvideOfferDetails){
        	// Relies on the reason list having an entry at index 0; there is no emptiness check on
        	// this branch.
        	orderActionDetails.getOrderActionReasonList(0).setReasonText(((ProvideOfferDetails)massDetails).getReasontextX9());
        }
        if(isToPopulateReasonText()){
        	// Casts iData to DataForCreateOrderServiceImpl, so the flag must only be set when that
        	// implementation is passed.
        	orderActionDetails.getOrderActionReasonList(0).setReasonText(((DataForCreateOrderServiceImpl)iData).getReasonText());
        }
        return orderActionDetails;
    }

    /**
     * Builds one order action per offer and pairs them by index, e.g. three offers give three
     * actions and offer 1 goes only into action 1. For each offer the first child product's
     * top-level details and optional configuration items are updated against the matching action;
     * an empty array yields an input with no actions.
     */
    public OrderBaseInput prepareDataForCreateOrderServiceForProvide(DataForCreateOrderService iData, ImplementedOffer[] iImplOffers) throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
        OrderBaseInput orderInput = prepareDataForCreateOrderService(iData, iImplOffers.length /*NUMBER OF SOs*/);

        for (int i = 0; i < iImplOffers.length; i++) {
            updateImplementedTopLevelProductDetails(iData, iImplOffers[i].getChildImplementedProducts(0).getImplementedTopLevelProductDetails());
            // apply attribute/price changes of the optional configuration items
            updateImplProdAccordingToOptionalConfigurationItems(iImplOffers[i].getChildImplementedProducts(0), orderInput.getOrderActions(i));
            orderInput.getOrderActions(i).setImplementedOffers(new ImplementedOffer[]{iImplOffers[i]});
            OrderingCatalogOfferID catOfferID = iImplOffers[i].getAvailableOffer().getCatalogOffer().getCatalogOfferID();
            // The catalog ID is read from the offer's catalog offer ID and compared as a string,
            // so the action type change below depends on an exact text match.
            String offerCID = OPCEntityIDBaseAssist.getOPCCatalogID(catOfferID);
            // this offer is sent as a re-price action
            if("23195491".equals(offerCID)){
            	orderInput.getOrderActions(i).getOrderActionInfo().getOrderActionDetails().setActionType(new OrderActionTypeRVT(ActionTypeTP.PR.getCode()));
            }
        }
        return orderInput;
    }

    /**
     * Builds the order once and attaches noOfOrderActions actions, each with its own order action
     * info. This overload does not run the cardinality check or copy the agency, port-out and
     * migration fields that the one-argument override adds.
     */
    public OrderBaseInput prepareDataForCreateOrderService(DataForCreateOrderService iData, int noOfOrderActions) throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

        String className = iData.getOrderBaseInputClassName();
        // Zero gives an empty action array; a negative count throws NegativeArraySizeException
        // here.
        OrderActionData[] orderActions  = new OrderActionData[noOfOrderActions];

        if (className == null) {
            // Used when the data object names no input class, so by default a create-and-submit
            // input is built.
            className = "com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput";
        }
        OrderBaseInput orderInput = (OrderBaseInput) Factory.create(className);

        Order order = createOrderInfo(iData);
        orderInput.setOrder(order);

        for (int i = 0; i < noOfOrderActions; i++) {
            OrderActionData orderActionData = new OrderActionData();
            OrderAction orderAction = createOrderActionInfo(iData);
            orderActionData.setOrderActionInfo(orderAction);

            // A modified product is added only when the data has a product; only the full
            // implemented product gets the optional configuration items applied, the simple one
            // does not.
            if (iData.getProduct() != null) {
                ImplementedProduct implProduct = null;
                if (iData.isSimpleImplementedProductRequired()) {
                    implProduct = createSimpleImplementedProduct(iData);
                } else {
                    implProduct = createImplementedProduct(iData);
                    updateImplProdAccordingToOptionalConfigurationItems(implProduct, orderActionData);
                }
                ImplementedProduct[] prods = new ImplementedProduct[]{implProduct};
                orderActionData.setModifiedProducts(prods);
            }
            orderActions[i] = orderActionData;
        }
        // set in orderInput
        orderInput.setOrderActions(orderActions);

        OrderDataSettingOptions behaviorOptions = createBehaviorOptions(iData);
        // Set after createBehaviorOptions returns, so the compatibility check is on whatever that
        // hook or an override produced.
        behaviorOptions.setCompatibilityCheckRequired(true);

        orderInput.setBehaviorOptions(behaviorOptions);

        return orderInput;
    }
    
    
	/**
	 * Does nothing when the product array, the F&F number array or the indicator array is null or
	 * empty, so in that case IMEI and additional attributes are not written and no action is
	 * changed either. Both F&F arrays must have equal length or the call fails.
	 */
	public void setAttributesOnProductRec(ImplementedProduct[] implProductArr, Map additionalAttributesMap,
			boolean isToSetAdditionalAttributes, PcItemProperty itemProp,
			String fnfMsidnArr[], String fnfIndicatorSlotsArr[], String imeiVal)
			throws FatalErrorDuringRequestHandlingException {
		if (UtilsImpl.isNullOrEmpty(implProductArr) || UtilsImpl.isNullOrEmpty(fnfMsidnArr)
				|| UtilsImpl.isNullOrEmpty(fnfIndicatorSlotsArr)) {

		} else {
			int noOfFnFMsisdn = fnfMsidnArr.length;
			if(noOfFnFMsisdn!=fnfIndicatorSlotsArr.length){
				_log.error("@@@ Info for MassServicesImpl.setAttributesOnProductRec:FNF Indictaor count and MSISDN Count must be same. ");		
				throw new FatalErrorDuringRequestHandlingException(
						"FNF Indicator count and MSISDN Count must be same.");
			}
			
			// Counters are local to this call: they run across sibling products and their
			// attributes at one level, and each recursive call starts again at index 0. E.g.
			// numbers [a,b] and slots [1,2] over attributes F&F, FaF, F&F give a, 1, b; a third
			// F&F attribute keeps its value.
			int msidnCounter = 0;
			int fnfIndicatorCounter = 0;
			
			String tempPropertyName =null;
			for (ImplementedProduct implProduct : implProductArr) {
				tempPropertyName = null;
				// Change the action to Update
				implProduct.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()));
				// set F&F, IMEI and additional values in the attributes
				for (ImplementedAttribute implAtt : implProduct.getImplementedAttributes()) {
					tempPropertyName = implAtt.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1();
					if (("F&F_Number_PP".equals(tempPropertyName)) && (msidnCounter < noOfFnFMsisdn)) {
						implAtt.setSelectedValue(fnfMsidnArr[msidnCounter]);
						msidnCounter++;
					}
					
					else if (("FaF_Indicator".equals(tempPropertyName)) && (fnfIndicatorCounter < noOfFnFMsisdn)) {
						implAtt.setSelectedValue(fnfIndicatorSlotsArr[fnfIndicatorCounter]);
						fnfIndicatorCounter++;
					}
					// Checked separately from the F&F branches, so an IMEI attribute is set
					// whenever a value is given, independent of the counters.
					if (null != imeiVal && ("IMEI".equals(tempPropertyName))) {
						implAtt.setSelectedValue(imeiVal);
					}
					// Prepaid Specific attributes
					if (isToSetAdditionalAttributes) {
						setAdditionalAttributesOnProduct(additionalAttributesMap,implAtt, itemProp, tempPropertyName);
					}
				}
				// Recursion ends when a product has no children, since the first check then
				// returns without doing anything.
				setAttributesOnProductRec(implProduct.getChildImplementedProducts(),
						additionalAttributesMap, isToSetAdditionalAttributes,
						itemProp,
						fnfMsidnArr,fnfIndicatorSlotsArr, imeiVal);
			}
		}
	}
	
	/**
	 * A null map makes this a no-op. The ICCID and equipment SKU are read and the kit is looked up
	 * again for every attribute passed in; MSISDN and ICCID are copied even when the map holds no
	 * value for them.
	 */
	public void setAdditionalAttributesOnProduct(Map additionalAttributesMap, ImplementedAttribute implAtt,
			PcItemProperty itemProp, String tempPropertyName) {
		String iccid = null, equipmentSku = null;
		PrepaidKitInfo prepaidKitInfo = null;
		if (additionalAttributesMap != null) {
			iccid = (String) additionalAttributesMap.get("ICCID");
			equipmentSku = (String) additionalAttributesMap.get("Equipment SKU");
			if (iccid != null) {
				prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.find(iccid);
			}
			if ("MSISDN".equals(tempPropertyName)) {
				String msisdn = (String) additionalAttributesMap.get("MSISDN");
				implAtt.setSelectedValue(msisdn);
			} else if ("ICCID".equals(tempPropertyName)) {
				implAtt.setSelectedValue(iccid);
			} else if ("IMSI_ATT".equals(tempPropertyName)
					&& (StringUtil.isEmptyOrNull(implAtt.getSelectedValue()))
					&& prepaidKitInfo != null) {
				implAtt.setSelectedValue(prepaidKitInfo.getIMSIDetails());
			}

			if (itemProp != null && prepaidKitInfo != null) {
				// The attribute-name match is tested first: if the item property is named Make and
				// so is the attribute, the attribute gets the default value and the kit's make is
				// not updated. getPropertyName must be non-null here.
				if ((itemProp.getPropertyName()).equals(tempPropertyName)) {
					implAtt.setSelectedValue(itemProp.getDefaultValueVal());
				} else if ("Make".equals(itemProp.getPropertyName())) {
					if (!StringUtil.isEmptyOrNull(equipmentSku)) {
						prepaidKitInfo.setMake(itemProp.getDefaultValueVal());
					} else {
						// Without an equipment SKU the kit's make is set to a single space rather
						// than the default value; the same holds for the model below.
						prepaidKitInfo.setMake(" ");
					}
				} else if ("Model".equals(itemProp.getPropertyName())) {
					if (!StringUtil.isEmptyOrNull(equipmentSku)) {
						prepaidKitInfo.setModel(itemProp.getDefaultValueVal());
					} else {
						prepaidKitInfo.setModel(" ");
					}
				}
			}
		}
	}
	
    /**
     * For each optional configuration item with a sub-product ID element, a numeric value is
     * looked up as a catalog ID and any other value as a PP caption; a lookup failure is logged
     * and treated as no item.
     */
    public void checkPpCardinality(DataForCreateOrderService iData) throws FatalErrorDuringRequestHandlingException {

        PcCatalogItem catalogItem = null;
        String cidVal = "";
        String actionVal = "";

        if (getOptionalConfigurationItems() != null) {
            for (int i = 0; i < getOptionalConfigurationItems().length; i++) {
                // The catalog item, ID and action persist across iterations, so an item without a
                // sub-product ID element is tested below with the previous item's values.
                if (null != getOptionalConfigurationItems()[i].getSubProductIDElementX1()) {
                    cidVal = getOptionalConfigurationItems()[i].getSubProductIDElementX1().getValueX1();
                    actionVal = getOptionalConfigurationItems()[i].getActionX1();
                    try {
                        if (StringUtils.isNumeric(cidVal)) {
                            catalogItem = PcServicesImpl.getPcItemDefinitionByCid(cidVal);
                        } else {
                            catalogItem =
                                    PcServicesPHD.findPcCatalogItemByCaption(cidVal,
                                    CatalogItemTypeTP.PP);
                        }


                    } catch (Exception Ex) {
                        _log.error("MassServicesImpl::checkPpCardinality ==> Unable to locate any catalog Item according to input cid " +
                                   cidVal);
                        catalogItem = null;
                    }

                }
                if (null != catalogItem && ItemActionTP.AD.getCode().equals(actionVal) &&
                    CatalogItemTypeTP.PP == catalogItem.getitemType()) {
                    // Runs only for an item found in the catalog, with the AD action code and of
                    // type PP.
                    checkCardinality(iData, cidVal);
                }
            }


        }
    }


    /**
     * Counts price plans with status AC that carry the given catalog ID and passes only while max
     * is greater than min and the running count stays below max. E.g. max 3, min 0: the first and
     * second matches pass and the third throws; with max 1 and min 1 the first match throws. No
     * matches means no check.
     */
    public void checkCardinality(DataForCreateOrderService iData,
                                 String cid) throws FatalErrorDuringRequestHandlingException {
        List<ApItem> pricePlans = iData.getProduct().getAllPricePlans(APStatusTP.AC);
        Integer ppMaxVal = 0;
        Integer ppMinVal = 0;
        Integer assignedPP = 0;
        for (ApItem apItem : pricePlans) {
            if (cid.equals(apItem.getCatalogItem().getcId())) {
                assignedPP++;
                ppMaxVal = apItem.getParent().getPCRelation().getMaximumQuantityVal();
                ppMinVal = apItem.getParent().getPCRelation().getMinimumQuantityVal();
                if (ppMaxVal > ppMinVal && assignedPP < ppMaxVal) {

                } else {
                    // Throw an exception if there cardinality is violated
                    throw new FatalErrorDuringRequestHandlingException("For price plan " +
                                                                       apItem.getCatalogItem().getCaptionVal() +
                                                                       "[" + cid +
                                                                       "] the required quantity must be between " +
                                                                       ppMinVal + " and " + ppMaxVal + ".");
                }
            }
        }
    }
    /**
     * Delegates unchanged to the base cancel behavior.
     */
    @Override
    public void runCancelOrderActions(String oaID, String reason, String cancelReasonText) throws FatalErrorDuringRequestHandlingException
    {
    	super.runCancelOrderActions(oaID, reason, cancelReasonText);
    }
    
    
}
