/*
 * Handles a WAP provide request by validating it, building a single create-and-submit order for
 * one catalog offer, and mapping the result or the first recorded error into a
 * ProvideWAPOrderResponse. inputMapping must run first, because it creates the WAPServices and
 * MassServicesImpl helpers and loads the offer definition that validateInput and order preparation
 * read. executeImpl then validates the request, builds the order input through
 * prepareDataForCreateOrderService, and submits it. outputMapping reads the shared fields
 * mErrorMsg, mCreateAndSubmitOrderOutput and mOfferDef to build either a failure or a success
 * response.
 */
package mellano.oms.cust.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.mass.MassDetails;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.ordering.services.base.BusinessServiceBase;
import com.mellano.services.cust.wapservices.AttrConfig;
import com.mellano.services.cust.wapservices.ProvideWAPOrderRequest;
import com.mellano.services.cust.wapservices.ProvideWAPOrderResponse;
import com.mellano.services.cust.wapservices.ResponseFailure;

public class ProvideWAPOrderService extends BusinessServiceBase {
    //-----------------------------------------------
    //   Parameters
    //-----------------------------------------------
    private static Log _log = LogManagerFactory.get().find(
	    mellano.oms.cust.api.services.ProvideWAPOrderService.class);

    /**
     * Incoming request; read by validation and order preparation once inputMapping has run.
     */
    private ProvideWAPOrderRequest mRequest;
    private ProvideWAPOrderResponse mResponse;
    protected ProductOfferDefinition mOfferDef = null;
    protected ImplementedOffer mImplementedOffer = null;
    protected MassServicesImpl mMassServices = null;
    /**
     * First user-facing error; any non-null value makes outputMapping return a failure response
     * instead of order IDs.
     */
    protected IlMessage mErrorMsg = null;
    protected CreateAndSubmitOrderOutput mCreateAndSubmitOrderOutput = null;
    protected MlCustomerPHDImpl mCustomer = null;
    protected WAPServices mWapServices = null;
    /**
     * Order action type code chosen by validateInput from the provide type, then used for offer
     * retrieval and on every top-level product.
     */
    protected String mOrderActionType = null;

    // -----------------------------------------------
    // Utility methods
    // -----------------------------------------------
    public ProvideWAPOrderRequest getRequest() {
	return mRequest;
    }

    public void setRequest(ProvideWAPOrderRequest iRequest) {
	mRequest = iRequest;
    }

    public ProvideWAPOrderResponse getResponse() {
	return this.mResponse;
    }

    public void setResponse(ProvideWAPOrderResponse iResponse) {
	this.mResponse = iResponse;
    }

    /**
     * {@inheritDoc}
     */
    protected void inputMapping() throws Exception {
	// Both helpers are created here and nowhere else in this class, so executeImpl and
	// validateInput depend on this method running before them.
	mWapServices = WAPServices.getInstance();
	mMassServices = (MassServicesImpl) MassServicesImpl.create();

	// Retrieve catalog offer definition.
	try {
	    // With no request or no offer ID, mOfferDef stays null; validateInput then reports the
	    // missing offer ID or the unsalable offer.
	    if (mRequest != null && !Utils.isNullOrEmpty(mRequest.getOffer_IDX9())) {
		mOfferDef = mMassServices.getCatalogOfferDef(mRequest.getOffer_IDX9());
	    }
	} catch (Exception ex) {
	    // A lookup failure is not returned as an error here: the exception goes on the session
	    // message stack as 3009 and the null definition makes validation fail later with 1000420.
	    logError("ProvideWAPOrderService.inputMapping(), Can not retrieve catalog offer definition.");
	    IlMessage exceptionMsg = new IlMessage(3009, ex, true);
	    IlSession.getSession().getMessageStack().push(exceptionMsg);
	    mOfferDef = null;
	}

	return;
    }

    /**
     * {@inheritDoc}
     */
    protected ErrorCode executeImpl() throws Exception {
	ErrorCode status = null;
	MassDetails massDetails = null;
	DataForCreateOrderServiceImpl dataForCreateOrderService = null;
	CreateAndSubmitOrderInput createOrderInput = null;

	// Every failure path inside validateInput sets mErrorMsg before returning, so outputMapping
	// can always build a failure response from it.
	status = validateInput();
	if (status != ErrorCode.successCN) {
	    logError("ProvideWAPOrderService.executeImpl() Failed to validate service request parameters.");
	    return ErrorCode.errorCN;
	}

	// The sales channel is set on the mass details before order data is prepared, so the mass
	// services see it during preparation.
	massDetails = (MassDetails) Factory.CreateAnon(MassDetails.class);
	massDetails.setSalesChannelX1(mRequest.getSale_ChannelX9());
	mMassServices.setMassDetails(massDetails);

	// Initialize data for CreateAndSubmitOrderService.
	dataForCreateOrderService = initDataForCreateAndSubmitOrderServiceObject();

	// Call prepareDateForCreateOrderService to initialize the input
	// parameter for Create order need.
	createOrderInput = prepareDataForCreateOrderService(dataForCreateOrderService);
	// A null result means preparation threw; the exception detail is already on the message stack,
	// and 3095 is the code the caller sees.
	if (createOrderInput == null) {
	    logError("ProvideWAPOrderService.executeImpl() Error occurred while calling prepareDataForCreateOrderService().");
	    mErrorMsg = new IlMessage(3095);
	    return ErrorCode.errorCN;

	}

	// Call createAndSubmitOrder
	try {
	    mCreateAndSubmitOrderOutput = mMassServices.invokeCreateAndSubmitOrder(createOrderInput);
	} catch (Exception ex) {
	    // The raw exception goes to the session stack as 3009, while the response carries the
	    // generic 3095.
	    IlMessage exceptionMsg = new IlMessage(3009, ex, true);
	    IlSession.getSession().getMessageStack().push(exceptionMsg);
	    mErrorMsg = new IlMessage(3095);
	    return ErrorCode.errorCN;
	}

	// Populate output parameters:
	// Orderid and OrderActionID are populated in outputMapping().

	if (mCreateAndSubmitOrderOutput == null
		|| Utils.isNullOrEmpty(mCreateAndSubmitOrderOutput.getProcessGroupID())
		|| Utils.isNullOrEmpty(mCreateAndSubmitOrderOutput.getActionProcesses()[0].getProcessID())) {

	    // Reached when the output is missing, has no process group ID, or its first action process
	    // has no process ID; these are the two values outputMapping copies into the response.
	    logError("ProvideWAPOrderService.executeImpl() The response of invokeCreateAndSubmitOrder is null.");
	    mErrorMsg = new IlMessage(3095);
	    return ErrorCode.errorCN;
	}

	return ErrorCode.successCN;
    }

    /**
     * {@inheritDoc}
     */
    protected Object outputMapping() throws Exception {
	mResponse = new ProvideWAPOrderResponse();

	// On the failure path the success fields are left unset and no plan info is looked up.
	if (mErrorMsg != null) {
	    mResponse.setResponse_FailureX9(pupolateResponseFailureObject());
	    return mResponse;
	}

	// The process group ID becomes the order ID and the first action process ID becomes the order
	// action ID.
	mResponse.setOrderIdX9(mCreateAndSubmitOrderOutput.getProcessGroupID());
	mResponse.setOrderActionIdX9(mCreateAndSubmitOrderOutput.getActionProcesses()[0].getProcessID());
	mResponse.setPlanInfoX9(mWapServices.getPlanInfo(mOfferDef));

	return mResponse;
    }

    /**
     * Builds the order-service settings from the request customer ID: compatibility and
     * eligibility checks on, no quotation, and a full order rather than a header only.
     */
    protected DataForCreateOrderServiceImpl initDataForCreateAndSubmitOrderServiceObject() {
	DataForCreateOrderServiceImpl dataForCreateOrderService = null;

	dataForCreateOrderService = (DataForCreateOrderServiceImpl) Factory
		.create(DataForCreateOrderServiceImpl.class);
	dataForCreateOrderService.setCustomerID(mRequest.getCBP_IDX9());
	dataForCreateOrderService.setCompatibilityCheckRequired(true);
	dataForCreateOrderService.setEligibilityCheckRequired(true);
	dataForCreateOrderService.setQuotationRequired(false);
	dataForCreateOrderService.setOrderHeaderOnly(false);

	return dataForCreateOrderService;
    }

    /**
     * Builds a create-and-submit input holding exactly one order action with exactly one
     * implemented offer; returns null after pushing a 3009 message if any step throws.
     */
    protected CreateAndSubmitOrderInput prepareDataForCreateOrderService(DataForCreateOrderService iDataForCreateOrderService) {
	OrderingContext ordContext = null;
	CreateAndSubmitOrderInput createOrderInput = null;
	OrderActionData orderActionData = null;
	OrderAction orderActionInfo = null;

	try {
	    // The action type has to be set on the mass services before they prepare the base input.
	    mMassServices.setOaType(mOrderActionType);
	    createOrderInput = (CreateAndSubmitOrderInput) mMassServices.prepareDataForCreateOrderService(iDataForCreateOrderService);

	    // The offer is retrieved for configuration with the chosen action type, using the UAMS
	    // ticket of the session user, which must be an HrmUserImpl.
	    mImplementedOffer = mMassServices.invokeRetrieveOfferForConfiguration(mOfferDef, mOrderActionType,
		    ((HrmUserImpl) IlSession.getSession().getUser()).getUamsTicket());
	    // Get the Ordering Context for the sales channel.
	    ordContext = mWapServices.createOrderingContext(mRequest.getSale_ChannelX9());
	    mMassServices.setOrderingContext(ordContext);
	    // Request attributes and the commitment indication are written onto the offer's child
	    // products before the action type is stamped on them and before the order action is
	    // assembled.
	    mWapServices.populateAttributesOnImplOfferRec(mImplementedOffer.getChildImplementedProducts(),
		    mRequest.getAttribute_ConfigurationX9(), mRequest.getCommitment_IndicationX9());
	    updateOrderActionTypeOnImplementedOffer();
	    orderActionInfo = mMassServices.createOrderActionInfo(iDataForCreateOrderService);
	    orderActionData = (OrderActionData) Factory.create(OrderActionData.class);
	    orderActionData.setOrderActionInfo(orderActionInfo);
	    orderActionData.setImplementedOffers(new ImplementedOffer[] { mImplementedOffer });
	    createOrderInput.setOrderActions(new OrderActionData[] { orderActionData });

	    return createOrderInput;
	} catch (Exception ex) {
	    IlMessage exceptionMsg = new IlMessage(3009, ex, true);
	    IlSession.getSession().getMessageStack().push(exceptionMsg);
	    return null;
	}
    }

    /**
     * Checks run in a fixed order and stop at the first failure, leaving its message in mErrorMsg.
     * A locale string on the ordering context is required before anything else; without it the
     * result is error 576 with LocaleString.
     */
    protected ErrorCode validateInput() {
	String action = null;
	ErrorCode status = null;
	IlMessage errorMsgCommonAtrributes = null;
	StringHolder msgHolder = new StringHolder();

	if (getOrderingContext() != null && !Utils.isNullOrEmpty(getOrderingContext().getLocaleString())) {
	    if (mRequest == null) {
		logError("ProvideWAPOrderService.validateInput() Request object is null.");
		mErrorMsg = new IlMessage(576, "Request");
		return ErrorCode.errorCN;
	    }

	    if (Utils.isNullOrEmpty(getRequest().getSale_ChannelX9())) {
		logError("ProvideWAPOrderService.validateInput() Sales Channel is null or empty and it is mandatory in the request.");
		mErrorMsg = new IlMessage(576, "Sales Channel");
		return ErrorCode.errorCN;
	    }

	    if (Utils.isNullOrEmpty(getRequest().getCBP_IDX9())) {
		logError("ProvideWAPOrderService.validateInput() Customer Id is null or empty and it is mandatory in the request.");
		mErrorMsg = new IlMessage(1000034);
		return ErrorCode.errorCN;
	    }

	    // Check if the request customer exist.

	    mCustomer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(getRequest().getCBP_IDX9());
	    // The customer must resolve in CRM; an unknown ID gives the same 1000034 as a missing one.
	    if (mCustomer == null) {
		logError("ProvideWAPOrderService.validateInput() Customer Id not valid in CRM.");
		mErrorMsg = new IlMessage(1000034);
		return ErrorCode.errorCN;
	    }

	    // Check if the request Offer Id is not null or empty.
	    if (Utils.isNullOrEmpty(mRequest.getOffer_IDX9())) {
		logError("ProvideWAPOrderService.validateInput() Request Offer Id is null or empty");
		mErrorMsg = new IlMessage(576, "Offer Id");
		return ErrorCode.errorCN;
	    }

	    // Check if the request Offer Id salable from catalog
	    if (mOfferDef == null || !mOfferDef.isSalable(null)) {
		logError("ProvideWAPOrderService.validateInput() Request Offer Id is not salable.");
		mErrorMsg = new IlMessage(1000420);
		return ErrorCode.errorCN;
	    }

	    // Check Provide Type is set correctly with Regular or PortIn.
	    action = mRequest.getProvideTypeX9();
	    // The comparison ignores case, so a null provide type fails here with 576, and "portin" is
	    // accepted as PortIn.
	    if (!"Regular".equalsIgnoreCase(action) && !"PortIn".equalsIgnoreCase(action)) {
		logError("ProvideWAPOrderService.validateInput() Request parameter Provide Type is null or not valid.");
		mErrorMsg = new IlMessage(576, "Provide Type");
		return ErrorCode.errorCN;
	    }

	    // Set the action type accordingly.
	    if ("Regular".equalsIgnoreCase(action)) {
		// Only the two accepted values reach this point, so any type other than Regular maps to
		// the PI code.
		mOrderActionType = ActionTypeTPImpl.PR.getCode();
	    } else {
		mOrderActionType = ActionTypeTPImpl.PI.getCode();
	    }

	    // Check the common mandatory parameters for Regular and PortIn
	    // providing
	    errorMsgCommonAtrributes = mWapServices.validateCommonParameters(mRequest.getAttribute_ConfigurationX9(),
		    msgHolder);
	    // The helper returns the message to report and fills msgHolder with the text that is
	    // logged.
	    if (errorMsgCommonAtrributes != null) {
		logError(msgHolder.value);
		mErrorMsg = errorMsgCommonAtrributes;
		return ErrorCode.errorCN;
	    }

	    // Check provide mandatory parameters
	    if ("Regular".equalsIgnoreCase(mRequest.getProvideTypeX9())) {
		status = validateProvideMandatoryParameters();
		if (status != ErrorCode.successCN) {
		    return ErrorCode.errorCN;
		}
	    } else { // Port In providing.
		status = validatePortInMandatoryParameters();
		if (status != ErrorCode.successCN) {
		    return ErrorCode.errorCN;
		}
	    }
	    return ErrorCode.successCN;

	}
	logError("ProvideWAPOrderService.validateInput() Locale String attribute on the OrderingContext is null.");
	mErrorMsg = new IlMessage(576, "LocaleString");
	return ErrorCode.errorCN;
    }

    /**
     * Returns error 576 naming the first empty attribute, checked IMEI first, then MSISDN.
     */
    protected ErrorCode validateProvideMandatoryParameters() {
	AttrConfig attrConfig = null;

	attrConfig = mRequest.getAttribute_ConfigurationX9();

	// Check IMEI from the request, it is mandatory attribute.
	if (Utils.isNullOrEmpty(attrConfig.getIMEIX9())) {
	    logError("ProvideWAPOrderService.validateProvideMandatoryParameters() Request parameter IMEI is null.");
	    mErrorMsg = new IlMessage(576, "IMEI");
	    return ErrorCode.errorCN;
	}

	// Check MSISDN from the request, it is mandatory attribute.
	if (Utils.isNullOrEmpty(attrConfig.getMSISDNX9())) {
	    logError("ProvideWAPOrderService.validateProvideMandatoryParameters() Request parameter MSISDN is null.");
	    mErrorMsg = new IlMessage(576, "MSISDN");
	    return ErrorCode.errorCN;
	}

	return ErrorCode.successCN;
    }

    /**
     * Returns error 576 naming the first empty attribute, in the order Ported_Number,
     * PIN_Provider, NIP, Number_Original_Type.
     */
    protected ErrorCode validatePortInMandatoryParameters() {
	AttrConfig attrConfig = null;

	attrConfig = mRequest.getAttribute_ConfigurationX9();

	// Check Ported_Number from the request, it is mandatory attribute.
	if (Utils.isNullOrEmpty(attrConfig.getPorted_NumberX9())) {
	    logError("ProvideWAPOrderService.validatePortInMandatoryParameters() Request parameter Ported_Number is null.");
	    mErrorMsg = new IlMessage(576, "Ported_Number");
	    return ErrorCode.errorCN;
	}

	// Check PIN_Provider from the request, it is mandatory attribute.
	if (Utils.isNullOrEmpty(attrConfig.getPIN_ProviderX9())) {
	    logError("ProvideWAPOrderService.validatePortInMandatoryParameters() Request parameter PIN_Provider is null.");
	    mErrorMsg = new IlMessage(576, "PIN_Provider");
	    return ErrorCode.errorCN;
	}

	// Check NIP from the request, it is mandatory attribute.
	if (Utils.isNullOrEmpty(attrConfig.getNIPX9())) {
	    logError("ProvideWAPOrderService.validatePortInMandatoryParameters() Request parameter NIP is null.");
	    mErrorMsg = new IlMessage(576, "NIP");
	    return ErrorCode.errorCN;
	}

	// Check Number_Original_Type from the request, it is mandatory
	// attribute.
	if (Utils.isNullOrEmpty(attrConfig.getNumber_Original_TypeX9())) {
	    logError("ProvideWAPOrderService.validatePortInMandatoryParameters() Request parameter Number_Original_Type is null.");
	    mErrorMsg = new IlMessage(576, "Number_Original_Type");
	    return ErrorCode.errorCN;
	}

	return ErrorCode.successCN;
    }

    /**
     * Sets the order action type on the top-level details of every child product, so each product
     * carries the same PR or PI type as the order action; it does nothing when there is no offer
     * or it has no children.
     */
    protected void updateOrderActionTypeOnImplementedOffer() {
	ImplementedProduct[] implProducts = null;
	ImplementedTopLevelProductDetails topLevelProduct = null;
	OrderActionTypeRVT oaTypeRVT = null;

	if (mImplementedOffer == null) {
	    return;
	}

	implProducts = mImplementedOffer.getChildImplementedProducts();
	if (implProducts == null || implProducts.length == 0) {
	    return;
	}

	for (ImplementedProduct implProd : implProducts) {
	    topLevelProduct = implProd.getImplementedTopLevelProductDetails();
	    // The conversion gives the same result in every iteration, because mOrderActionType does
	    // not change inside the loop.
	    oaTypeRVT = CihOmsIntermediateFilter.actionTypeStrToOrderActionTypeRVT(mOrderActionType);
	    topLevelProduct.setOrderActionType(oaTypeRVT);
	}
    }

    /**
     * Copies the message name into the error code and the message text into the description; it
     * needs mErrorMsg to be non-null.
     */
    protected ResponseFailure pupolateResponseFailureObject() {
	ResponseFailure responseFailure = new ResponseFailure();

	responseFailure.setErrorCodeX9(mErrorMsg.getMsgName());
	responseFailure.setErrorDescriptionX9(mErrorMsg.getMsgText());

	return responseFailure;
    }

    /**
     * Messages are written only when error-level logging is enabled.
     */
    protected void logError(String iMsg) {
	if (_log.canLogError()) {
	    _log.error(iMsg);
	}
    }
}
