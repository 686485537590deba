/*
 * Builds an OrderBaseInput for creating and submitting an order from one implemented offer and a
 * DataForCreateOrderService carrier, both set on the instance before execution. executeImpl checks
 * those two inputs and then runs prepareDataForCreateOrderService. That method creates the input
 * class named by the carrier and fills it with an Order (customer header and details), one
 * OrderActionData holding a single order action and the offer, and behavior options. Along the way
 * each child product's top-level details are created or updated in place. Fields hold defaults (PR
 * action type, post payment category, current date) that setters may change first, and the result
 * is stored in mOrderBaseInput rather than returned. The protected steps and the empty hook are
 * points where subclasses can override behavior.
 */
package mellano.oms.cust.lightweight.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionOperationTP;
import mellano.oms.infra.domains.PaymentCategoryTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.phd.mass.DataForCreateOrderService;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.datatypes.OrderActionReason;
import com.mellano.cih.common.datatypes.rvt.PaymentCategory;
import com.mellano.cih.services.customeraccount.lib.DistributionChannelId;
import com.mellano.cih.services.customeraccount.lib.PostPaidChannelID;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileHeader;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;
import com.mellano.cih.services.oms.rvt.domain.ActivityNameRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionOperationRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderModeRVT;
import com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.order.lib.OrderDataSettingOptions;
import com.mellano.cih.services.order.lib.OrderDetails;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;
import com.mellano.cih.services.orderingactivities.lib.CompatibilityChecksOptions;
import com.mellano.cih.services.orderingactivities.lib.ImplementedDistributionChannel;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.services.common.MandatoryParameterMissingException;

public class LWCreateAndSubmitOrderDataServiceBase extends InnerServiceBase {
    
    // fields
    private static final Log log = LogManagerFactory.get().find(
            LWCreateAndSubmitOrderDataServiceBase.class);

    /**
     * Default action type. A non-null override from the carrier replaces it for each build without
     * changing this field.
     */
    protected String mOAType = ActionTypeTP.PR.getCode();

    /**
     * Mandatory input; validateInputArgs rejects null. Its child products' top-level details are
     * replaced in place during preparation.
     */
    protected ImplementedOffer mImplementedOffer = null;

    /**
     * Used only as the activity of the compatibility-check options, and only when the carrier asks
     * for a compatibility check.
     */
    protected String mActivityName = "NegotiateProductConfiguration";

    /**
     * Its code becomes the payment category of the distribution channel, which is built only when
     * the carrier has a pcnID.
     */
    protected PaymentCategoryTP.PaymentCategory mPaymentCategory =
        PaymentCategoryTP.POST;

    /**
     * Has no default, so unless the setter is called, SalesChannelRVT is built from null.
     */
    protected String mSalesChannel;

    /**
     * Read once, when the instance is created, so a reused instance keeps that date unless
     * setServiceRequiredDate is called.
     */
    protected java.util.Date mServiceRequiredDate =
        DateTime.getDate();

    /**
     * Output of executeImpl, written only when preparation succeeds; after a failure it keeps
     * whatever it held before.
     */
    protected OrderBaseInput mOrderBaseInput = null;

    /**
     * Mandatory input carrier that most build steps read from; validateInputArgs rejects null.
     */
    protected DataForCreateOrderService mDataForCreateOrderService = null;

    protected LWCreateAndSubmitOrderDataUtils mLwUtils =
        LWCreateAndSubmitOrderDataUtils.getInstance();

    /*
     * FACTORY METHOD
     */

    public static LWCreateAndSubmitOrderDataServiceBase create() {

        // Instances come from Factory.CreateAnon, and the cast requires the returned object to be
        // this class or a subclass.
        LWCreateAndSubmitOrderDataServiceBase instance =
                (LWCreateAndSubmitOrderDataServiceBase)Factory
                        .CreateAnon(LWCreateAndSubmitOrderDataServiceBase.class);

        return instance;
    }

    /**
     * Main response activity
     */
    protected ErrorCode executeImpl() {
        try {
            // Validation runs first, so a missing input is reported as a
            // MandatoryParameterMissingException before any build step dereferences it.
            validateInputArgs();
            // The built input is kept in the field, and callers read it back with
            // getOrderBaseInput after a success code.
            mOrderBaseInput = prepareDataForCreateOrderService();
            return ErrorCode.successCN;
        } catch (Exception ex) {
            IlMessage msg = new IlMessage(3009, ex);
            // The wrapped exception is pushed on the session message stack so the cause can be
            // read after errorCN comes back.
            IlSession.getSession().getMessageStack().push(msg);
            if (log.canLogError()) {
                log.error("CreateAndValidateOfferService.executeImpl:: error occured"
                                + ex);
            }
            return ErrorCode.errorCN;
        }
    }

    protected void validateInputArgs() throws MandatoryParameterMissingException {
        // The offer is checked first, so when both inputs are missing the message names only
        // ImplementedOffer.
        if (mImplementedOffer == null) {
            throw new MandatoryParameterMissingException(
                    "missing Input arg: ImplementedOffer");
        }
        if (mDataForCreateOrderService == null) {
            throw new MandatoryParameterMissingException(
                    "missing Input arg: DataForCreateOrderService");
        }
    }

    // template method: abstract steps and default step impl
    protected OrderBaseInput prepareDataForCreateOrderService()
            throws FatalErrorDuringRequestHandlingException {

        String className = mDataForCreateOrderService.getOrderBaseInputClassName();
        // A null class name falls back to CreateAndSubmitOrderInput. Any name given must be a
        // class that Factory.create can build and that can be cast to OrderBaseInput, otherwise
        // executeImpl reports the failure.
        if (className == null) {
            className = "com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput";
        }

        OrderBaseInput orderInput =
                (OrderBaseInput)Factory.create(className);

        // create Order
        Order order = createOrderInfo();
        // createOrderInfo throws when the carrier has no customer ID, so every order built here
        // needs one.
        orderInput.setOrder(order);

        // create OrderActionData
        OrderActionData orderActionData = new OrderActionData();

        // create OrderData.OrderActions.orderActionInfo
        OrderAction orderAction = createOrderActionInfo();
        orderActionData.setOrderActionInfo(orderAction);

        // The offer's child array is iterated directly, so it must be non-null; an empty array
        // just skips the loop.
        ImplementedProduct implProds[] =
            mImplementedOffer.getChildImplementedProducts();
        for (ImplementedProduct implProd : implProds) {

            // update returns the same details object when one exists, or a freshly created one
            // when it is null, and the result is set back on the product.
            implProd.setImplementedTopLevelProductDetails(updateImplementedTopLevelProductDetails(implProd.getImplementedTopLevelProductDetails()));
        }

        // Exactly one offer, wrapped with its updated children, goes into the single order action.
        ImplementedOffer[] offers = {mImplementedOffer};
        orderActionData.setImplementedOffers(offers);

        // add to OrderBaseInput
        orderInput.setOrderActions(new OrderActionData[]{orderActionData});

        OrderDataSettingOptions behaviorOptions = createBehaviorOptions();
        orderInput.setBehaviorOptions(behaviorOptions);

        return orderInput;
    }

    protected OrderDataSettingOptions createBehaviorOptions() {
        OrderDataSettingOptions behaviorOptions = new OrderDataSettingOptions();

        // All three header-related flags follow isOrderHeaderOnly. For example, true gives
        // allOrderDataReturned=false, attributesRequired=false and returnOrderHeaderOnly=true.
        behaviorOptions.setAllOrderDataReturned(!mDataForCreateOrderService.isOrderHeaderOnly());
        behaviorOptions.setAttributesRequired(!mDataForCreateOrderService.isOrderHeaderOnly());

        behaviorOptions.setEligibilityCheckRequired(mDataForCreateOrderService.isEligibilityCheckRequired());
        behaviorOptions.setQuotationRequired(mDataForCreateOrderService.isQuotationRequired());
        behaviorOptions.setReturnOrderHeaderOnly(mDataForCreateOrderService.isOrderHeaderOnly());
        // When no compatibility check is requested, neither the flag nor the options object is
        // set, so both keep the OrderDataSettingOptions defaults.
        if (mDataForCreateOrderService.isCompatibilityCheckRequired()) {
            behaviorOptions.setCompatibilityCheckRequired(mDataForCreateOrderService.isCompatibilityCheckRequired());
            CompatibilityChecksOptions options = new CompatibilityChecksOptions();
            options.setActivity(new ActivityNameRVT(mActivityName));
            behaviorOptions.setCompatibilityChecksOptions(options);
        }

        return behaviorOptions;
    }

    protected Order createOrderInfo()
            throws FatalErrorDuringRequestHandlingException {

        Order order = new Order();

        OrderID orderID = mDataForCreateOrderService.getOrderID();
        // The order ID is optional; when it is null the Order is left without one.
        if (orderID != null) {
            order.setOrderID(orderID);
        }

        // create Order.customerProfileHeader
        CustomerProfileHeader customerProfileHeader =
            createCustomerProfileHeader();
        order.setCustomerProfileHeader(customerProfileHeader);

        // create Order.orderDetails
        OrderDetails orderDetails = createOrderDetails();
        order.setOrderDetails(orderDetails);

        return order;
    }

    protected OrderAction createOrderActionInfo() {
        OrderAction orderAction = new OrderAction();

        // create OrderAction.orderActionDetails
        final OrderActionDetails orderActionDetails = createOrderActionDetails();
        orderAction.setOrderActionDetails(orderActionDetails);
        return orderAction;
    }

    protected OrderActionDetails createOrderActionDetails() {
        String relevantOAType = mOAType;
        // A non-null override action type wins. With an override of null, the mOAType value (PR by
        // default) is used.
        String overrideOAType = mDataForCreateOrderService.getOverrideActionType();
        if (overrideOAType != null) {
            relevantOAType = overrideOAType;
        }
        final OrderActionTypeRVT actionType =
            new OrderActionTypeRVT(relevantOAType);
        OrderActionDetails orderActionDetails = new OrderActionDetails();
        orderActionDetails.setActionType(actionType);

        // create OrderAction.orderActionDetails.orderActionOperation
        String reason = mDataForCreateOrderService.getReason();

        // Without a reason no operation list is set. With a reason, the list holds exactly one
        // create operation that carries that reason.
        if (reason != null) {
            // OrderActionOperation updates
            OrderActionOperation[] orderActionOperation = new OrderActionOperation[1];

            // operation
            final OrderActionOperationRVT orderActionOperationRVT =
                new OrderActionOperationRVT(
                        OrderActionOperationTP.CR.getCode());

            OrderActionReason orderActionReason = new OrderActionReason();
            final OrderActionReasonRVT orderActionReasonRVT =
                new OrderActionReasonRVT(reason);
            orderActionReason.setReason(orderActionReasonRVT);

            orderActionOperation[0] = new OrderActionOperation();
            orderActionOperation[0].setOperation(orderActionOperationRVT);
            // The operation date is the current time at build, not mServiceRequiredDate.
            orderActionOperation[0].setOperationDate(DateTime.getDate());
            orderActionOperation[0].setReason(orderActionReason);

            orderActionDetails.setOrderActionReasonList(orderActionOperation);

            // Called only after the operation is fully populated and attached to the details, so
            // subclass changes to it go into the built order.
            postCreateOrderActionOperationHook(mDataForCreateOrderService, orderActionOperation[0]);
        }

        return orderActionDetails;
    }

    /**
     * Empty by default; subclasses may override it to adjust the reason operation.
     */
    protected void postCreateOrderActionOperationHook(
            final DataForCreateOrderService iData,
            final OrderActionOperation orderActionOperation) {}

    protected CustomerProfileID createCustomerProfileID(String customerID) {

        CustomerProfileID customerProfileID = new CustomerProfileID();
        customerProfileID.setCustomerId(customerID);
        // The same customer ID is set both as the profile's customer ID and as its OMS master ID.
        EntityIDBaseAssist.setOMSMasterId(customerProfileID, customerID);

        return customerProfileID;
    }

    protected CustomerProfileHeader createCustomerProfileHeader()
            throws FatalErrorDuringRequestHandlingException {

        String custID = mDataForCreateOrderService.getCustomerID();
        // A null customer ID stops the build with a fatal error that names the concrete class,
        // which may be a subclass.
        if (custID == null) {
            throw new FatalErrorDuringRequestHandlingException(
                    "Internal Error: customerID not found during " + this.getClass().getName() + "::createCustomerProfileHeader()");
        }
        CustomerProfileID customerProfileID = createCustomerProfileID(custID);
        CustomerProfileHeader customerProfileHeader =
            new CustomerProfileHeader();
        customerProfileHeader.setCustomerProfileID(customerProfileID);
        return customerProfileHeader;
    }

    /**
     * The order mode is always the DE code, the date comes from mServiceRequiredDate and the sales
     * channel from mSalesChannel.
     */
    public OrderDetails createOrderDetails() {

        OrderDetails orderDetails = new OrderDetails();
        orderDetails.setServiceRequiredDate(mServiceRequiredDate);

        final OrderModeRVT orderModeRVT =
            new OrderModeRVT(DynOrderModeTP.DE.getCode());
        orderDetails.setOrderMode(orderModeRVT);

        final SalesChannelRVT salesChannelRVT = new SalesChannelRVT(mSalesChannel);
        orderDetails.setSalesChannel(salesChannelRVT);

        return orderDetails;
    }

    /**
     * Used for child products that have no top-level details yet. The action type follows the same
     * override rule as createOrderActionDetails, while the channel and customer header are added
     * only when the carrier has the values.
     */
    public ImplementedTopLevelProductDetails createImplementedTopLevelProductDetails()
            throws FatalErrorDuringRequestHandlingException {

        ImplementedDistributionChannel distributionChannel = null;
        OrderActionTypeRVT orderActionTypeRVT = null;

        String relevantOAType = mOAType;
        String overrideOAType = mDataForCreateOrderService.getOverrideActionType();
        if (overrideOAType != null) {
            relevantOAType = overrideOAType;
        }
        orderActionTypeRVT = new OrderActionTypeRVT(relevantOAType);

        ImplementedTopLevelProductDetails implementedTopLevelProductDetails =
            new ImplementedTopLevelProductDetails();
        implementedTopLevelProductDetails.setOrderActionType(orderActionTypeRVT);

        String pcnID = mDataForCreateOrderService.getPcnID();
        // Without a pcnID no distribution channel is set. With one, the pcnID becomes the billing
        // master ID of a postpaid channel ID.
        if (pcnID != null) {
            distributionChannel = new ImplementedDistributionChannel();
            implementedTopLevelProductDetails.setDistributionChannel(distributionChannel);

            DistributionChannelId channelID = new DistributionChannelId();
            PostPaidChannelID postPaidChannel = new PostPaidChannelID();
            EntityIDBaseAssist.setBillingMasterId(postPaidChannel, pcnID);
            channelID.setPostpaidChannel(postPaidChannel);
            distributionChannel.setDistributionChannelID(channelID);

            distributionChannel.setPaymentCategory(new PaymentCategory(mPaymentCategory.getCode()));

            implementedTopLevelProductDetails.setDistributionChannel(distributionChannel);
        }

        // The guard keeps createCustomerProfileHeader from throwing here, so a missing customer ID
        // only leaves the header out.
        if (mDataForCreateOrderService.getCustomerID() != null) {
            CustomerProfileHeader customerProfileHeader =
                createCustomerProfileHeader();
            implementedTopLevelProductDetails.setCustomerProfileHeader(
                    customerProfileHeader);
        }

        return implementedTopLevelProductDetails;
    }

    /**
     * Non-null details are changed in place and returned. Their existing order action type is left
     * as is, unlike the null case, which goes through createImplementedTopLevelProductDetails.
     */
    protected ImplementedTopLevelProductDetails updateImplementedTopLevelProductDetails(ImplementedTopLevelProductDetails implTopLevelProdDetails)
            throws FatalErrorDuringRequestHandlingException {

        if (implTopLevelProdDetails == null) {
            return createImplementedTopLevelProductDetails();
        }

        ImplementedDistributionChannel distributionChannel = null;
        ImplementedTopLevelProductDetails implTLPD = implTopLevelProdDetails;

        String pcnID = mDataForCreateOrderService.getPcnID();
        // With a pcnID any existing distribution channel is replaced by a new postpaid one;
        // without it the existing channel is kept.
        if (pcnID != null) {
            distributionChannel = new ImplementedDistributionChannel();

            DistributionChannelId channelID = new DistributionChannelId();
            PostPaidChannelID postPaidChannel = new PostPaidChannelID();
            EntityIDBaseAssist.setBillingMasterId(postPaidChannel, pcnID);
            channelID.setPostpaidChannel(postPaidChannel);
            distributionChannel.setDistributionChannelID(channelID);

            distributionChannel.setPaymentCategory(new PaymentCategory(mPaymentCategory.getCode()));

            implTLPD.setDistributionChannel(distributionChannel);
        }

        // The customer header is replaced only when a customer ID exists; otherwise the existing
        // header stays.
        if (mDataForCreateOrderService.getCustomerID() != null) {
            CustomerProfileHeader customerProfileHeader =
                createCustomerProfileHeader();
            implTLPD.setCustomerProfileHeader(customerProfileHeader);
        }

        return implTLPD;
    }

    // Getters & Setters
    public String getOaType() {
        return mOAType;
    }

    public void setOaType(String oaType) {
        mOAType = oaType;
    }

    public ImplementedOffer getImplementedOffer() {
        return mImplementedOffer;
    }

    public void setImplementedOffer(ImplementedOffer implementedOffer) {
        mImplementedOffer = implementedOffer;
    }

    public PaymentCategoryTP.PaymentCategory getPaymentCategory() {
        return mPaymentCategory;
    }

    public void setPaymentCategory(PaymentCategoryTP.PaymentCategory paymentCategory) {
        mPaymentCategory = paymentCategory;
    }

    public String getSalesChannel() {
        return mSalesChannel;
    }

    public void setSalesChannel(String salesChannel) {
        mSalesChannel = salesChannel;
    }

    public java.util.Date getServiceRequiredDate() {
        return mServiceRequiredDate;
    }

    public void setServiceRequiredDate(java.util.Date serviceRequiredDate) {
        mServiceRequiredDate = serviceRequiredDate;
    }

    public String getActivityName() {
        return mActivityName;
    }

    public void setActivityName(String activityName) {
        mActivityName = activityName;
    }

    public OrderBaseInput getOrderBaseInput() {
        return mOrderBaseInput;
    }

    public void setOrderBaseInput(OrderBaseInput orderBaseInput) {
        mOrderBaseInput = orderBaseInput;
    }

    public DataForCreateOrderService getDataForCreateOrderService() {
        return mDataForCreateOrderService;
    }

    public void setDataForCreateOrderService(
            DataForCreateOrderService dataForCreateOrderService) {
        mDataForCreateOrderService = dataForCreateOrderService;
    }
}
