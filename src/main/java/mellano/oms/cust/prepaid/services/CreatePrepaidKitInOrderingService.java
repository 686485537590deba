/*
 * Sells a preactivated prepaid kit by creating and submitting an order for it in ordering. Input
 * mapping validates the ordering context, the sales channel and the customer and line attributes.
 * It then copies the service ID, ICCID and customer ID into fields and prepares the order-data
 * object. executeImpl finds the kit (by ICCID if given, else by service ID) and locks it to INP.
 * It then builds the implemented offer from the kit's offering ID, submits an order built from
 * that offer and the kit's data, and writes the order and first order-action IDs back onto the
 * kit; on an error status the kit is set back to PRA. Each step reads fields written by an earlier
 * one, so the steps must run in this order, and the output carries only the order ID.
 */
package mellano.oms.cust.prepaid.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.lightweight.order.LWCreateAndSubmitOrderDataServiceImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.cust.services.order.CreateAndSubmitOrderInnerService;
import mellano.oms.cust.services.order.CreateAndValidateOfferService;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.prepaid.CreatePrepaidKitInOrderingInputs;
import com.mellano.cih.services.prepaid.CreatePrepaidKitInOrderingOutputs;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Instance fields carry state from one step of a call to the next, so every step reads values that
 * an earlier step has written.
 */
public class CreatePrepaidKitInOrderingService extends CihStatelessServiceBase {
    
    /**
     * Set by setInput; validateInput rejects a null value.
     */
    protected CreatePrepaidKitInOrderingInputs mInput;
    /**
     * Replaced by a new object in outputMapping.
     */
    protected CreatePrepaidKitInOrderingOutputs mOutput;
    
    
    //Variables to use in execute() after input mapping is done
    protected String iServiceID;
    /**
     * When this ICCID is non-empty, it takes priority over iServiceID in the kit lookup.
     */
    protected String iICCID;    
    protected String iCustomerID;
    /**
     * Set only when createAndSubmitOrder succeeds; otherwise it stays null and the output order ID
     * is null.
     */
    protected String mOrderID;
    
    /**
     * Set in validateAndUpdatePrepaidKit and non-null once that returns; read by offer creation,
     * order data preparation and the status updates.
     */
    protected PrepaidKitInfo prepaidKit;
    
    
    /**
     * These names are placed into the missing-field message, e.g. "Invalid Usage: CustomerID is
     * missing and is a required field."
     */
    protected final String iORDERING_CONTEXT_MISSING_CN = "OrderingContext";
    protected final String iSERVICE_INPUT_MISSING_CN = "Service Input";
    protected final String iCUSTOMER_INFO_MISSING_CN = "CustomerInfo";
    protected final String iPREPAID_LINE_ATT_MISSING_CN = "PrepaidLineAttributes";
    protected final String iCUSTOMER_ID_MISSING_CN = "CustomerID";
    protected final String iBOTH_MISSING_CN = "Both ServiceID and ICCID";
    protected final String iIMEI_MISSING_CN = "IMEI";
    
    /**
     * Gets the input given by the processstep to this service.
     *
     * @return the input given by the processstep.
     */
    public CreatePrepaidKitInOrderingInputs getInput() {    
        return mInput;
    }
    
    /**
     * Receive the input from the processstep to the service layer.
     *
     * @param createPrepaidKitInOrderingInputs
     *            - the new input from the processstep.
     */
    public void setInput(
            final CreatePrepaidKitInOrderingInputs createPrepaidKitInOrderingInputs) {
        mInput = createPrepaidKitInOrderingInputs;
    }
    
    /**
     * Gets the output that the service produces.
     * This output will be given to the processstep as data.
     *
     * @return the CreatePrepaidKitInOrderingOutputs object.
     */
    @Override
    public CreatePrepaidKitInOrderingOutputs getOutput() {
        return mOutput;
    }
    
    public void setOutput(CreatePrepaidKitInOrderingOutputs mOutput) {
        this.mOutput = mOutput;
    }
    
    
    /**
     * Validation runs first, so mapServiceInput can read the customer info and line attributes
     * without null checks.
     */
    protected void inputMapping() throws CihBaseException {
        validateInput();
        mapServiceInput();
    }
    
    /*
     * Map the input values for the service and convert required data to descendants of IlObject.
     */
    protected void mapServiceInput() {
        // Either of these may be empty, but validateInput guarantees that not both are.
        iServiceID = mInput.getPrepaidLineAttributesX9().getServiceIDX9();
        iICCID = mInput.getPrepaidLineAttributesX9().getICCIDX9();
        // A new object is made on each mapping; it gets only the customer ID and the four false
        // flags here, and is passed to the order data helper in prepareDataForCreateOrderService.
        mDataForCreateOrderService = (DataForCreateOrderServiceImpl) Factory.CreateAnon(
                DataForCreateOrderServiceImpl.class);
        iCustomerID = mInput.getCustomerInfoX9().getCustomerIDX9();
        mDataForCreateOrderService.setCustomerID(iCustomerID);
        
        mDataForCreateOrderService.setCompatibilityCheckRequired(false);
        mDataForCreateOrderService.setQuotationRequired(false);
        mDataForCreateOrderService.setEligibilityCheckRequired(false);
        mDataForCreateOrderService.setOrderHeaderOnly(false);
    }
    
    /**
     * This method test the samples inputs from GUI, like required parameters, absolutely required
     * fields etc..
     *
     * @throws InvalidUsageException
     *             - In case one of the required parameters is missing, InvalidUsageException is
     *             thrown
     */
    protected void validateInput() throws InvalidUsageException {
        // Input validations
        if (getOrderingContext() == null) {
            // A null context and a null sales channel give the same message.
            throw new InvalidUsageException(getInvalidUsageExceptionMsg(iORDERING_CONTEXT_MISSING_CN));
            
        }
        if (getOrderingContext().getSalesChannel() == null) {
            throw new InvalidUsageException(getInvalidUsageExceptionMsg(iORDERING_CONTEXT_MISSING_CN));
        }
        
        
        // Only the MS channel is accepted; the channel's string value must equal the MS code
        // exactly.
        if (!SalesChannelImplTP.MS.getCode().equals(getOrderingContext().getSalesChannel().getValueAsString())) {
            throw new InvalidUsageException("Invalid Sales channel input.");
        }
        
        // Context checks come first, so a call missing both context and input reports the missing
        // context.
        if (mInput == null) {
            throw new InvalidUsageException(getInvalidUsageExceptionMsg(iSERVICE_INPUT_MISSING_CN));
        }
        if (mInput.getCustomerInfoX9() == null) {
            throw new InvalidUsageException(getInvalidUsageExceptionMsg(iCUSTOMER_INFO_MISSING_CN));
        }
        if (mInput.getPrepaidLineAttributesX9() == null) {
            throw new InvalidUsageException(getInvalidUsageExceptionMsg(iPREPAID_LINE_ATT_MISSING_CN));
        }
        
        if (ActivityServicesImpl.isStringNullOrEmpty(mInput.getCustomerInfoX9().getCustomerIDX9())) {
            throw new InvalidUsageException(getInvalidUsageExceptionMsg(iCUSTOMER_ID_MISSING_CN));
        }
        // Rejects the input only when both service ID and ICCID are null or empty; one of them is
        // enough.
        if (ActivityServicesImpl.isStringNullOrEmpty(mInput.getPrepaidLineAttributesX9().getServiceIDX9()) &&
                ActivityServicesImpl.isStringNullOrEmpty(mInput.getPrepaidLineAttributesX9().getICCIDX9())) {
            throw new InvalidUsageException(getInvalidUsageExceptionMsg(iBOTH_MISSING_CN));
        }
        
        // IMEI is required even when the kit is found by service ID, a path in which the IMEI is
        // never compared.
        if (ActivityServicesImpl.isStringNullOrEmpty(mInput.getPrepaidLineAttributesX9().getIMEIX9())) {
            throw new InvalidUsageException(getInvalidUsageExceptionMsg(iIMEI_MISSING_CN));
        }
    }
    
    /**
     * Message String used while throwing InvalidUsageException in case mandatory parameters are
     * missing.
     *
     * @param missingParam
     *            representing the name of missing parameter.
     * @return String - Message representing the missing parameter
     */
    protected String getInvalidUsageExceptionMsg(String missingParam) {
        // For missingParam "IMEI" this gives "Invalid Usage: IMEI is missing and is a required
        // field."
        StringBuilder messageStr = new StringBuilder("Invalid Usage: ");
        messageStr.append(missingParam);
        messageStr.append(" is missing and is a required field.");
        return messageStr.toString();
    }
    
    /**
     * Null until createAndPopulateImplementedOffers succeeds.
     */
    protected ImplementedOffer mImplementedOffer=null;
    
    /**
     * The main implementation of the service for
     * "CreatePrepaidKitInOrderingService".
     *
     * @return the ErrorCode object.
     * @throws CihBaseException
     *             in case of any technical exception
     */
    protected ErrorCode executeImpl() throws CihBaseException {
        ErrorCode status;
        
        // Exceptions from this method leave executeImpl before the PRA reset below; the not-found
        // and IMEI-mismatch cases throw before the kit is set to INP.
        validateAndUpdatePrepaidKit();
        
        status = createAndPopulateImplementedOffers();
        
        // The offer must exist before the order, because prepareDataForCreateOrderService reads
        // mImplementedOffer. The kit is updated only after success, so that mOrderID is set. On
        // any error status the kit is set back from INP to PRA, so that it can be sold again.
        if (status == ErrorCode.successCN)
        {
            status = createAndSubmitOrder();
            if (status == ErrorCode.successCN)
            {
                // No status is returned here; if its transaction cannot start, it only logs, and
                // the call still reports success.
                updatePrepaidKitInfo();
            }
        }
        if (status != ErrorCode.successCN)
        {
            prepaidKit.lockAndUpdatePrepaidKitStatus(PreActivationPrepaidStatusTP.PRA);
        }
        return status;
    }
    
    /*
     * This method tries to find the preactivated Prepaid Kit by ICCID, or by SID when no ICCID is
     * given. If no kit is found, or its IMEI does not match, InvalidUsageException is thrown.
     * The found kit is locked and set to in-progress status.
     */
    protected void validateAndUpdatePrepaidKit() throws CihBaseException {
        // Lets the ICCID finder hand back a message that explains why no kit was returned.
        AnyObjectHolder oMsgHolder = new AnyObjectHolder();
        
        if (!ActivityServicesImpl.isStringNullOrEmpty(iICCID)) {
            prepaidKit =
                    PrepaidKitInfo.findPreActivateKitByICCID(iICCID, true, null, oMsgHolder);
            // Two not-found cases: a message from the finder is used if one was given, otherwise
            // the generic ICCID-not-in-system message.
            if (prepaidKit == null && oMsgHolder.value != null) {
                throw new InvalidUsageException(((IlMessage)oMsgHolder.value).getMsgText());
            } else if (prepaidKit == null) {
                IlMessage msg = new IlMessage(MsgImpl.ICCIDNotInMellanoSystem);
                oMsgHolder.value = msg;
                throw new InvalidUsageException(((IlMessage)oMsgHolder.value).getMsgText());
            }
            
            //AT this point we need to validate the IMEIs of prepaid kit against MELLANO DB. If they don't match, then this kit is invalid
            if ((prepaidKit.getIMEI() == null && !prepaidKit.getEquipmentSKU().equals(AmxInitializer.getInstance().getDummySKU())) ||
            (prepaidKit.getIMEI() != null && !prepaidKit.getIMEI().equals(mInput.getPrepaidLineAttributesX9().getIMEIX9()))) {
                throw new InvalidUsageException("IMEI doesnot matches with Mellano DB and is not a dummy equipment");
            }
        } else {
            // Lookup by service ID; when several kits match, the first in the list is used, and no
            // IMEI check is done.
            List<PrepaidKitInfo> prepaidKitList = PrepaidKitInfo.getPreactivatedKitByMsisdn(iServiceID);
            
            if (prepaidKitList.isEmpty()) {
                throw new InvalidUsageException("No preactivated kit exists in Ordering, with the provided MSISDN: " + iServiceID);
            }
            prepaidKit = prepaidKitList.get(0);
        }
        
        // Both lookup paths end here; executeImpl sets the status back to PRA if a later step
        // returns an error.
        prepaidKit.lockAndUpdatePrepaidKitStatus(PreActivationPrepaidStatusTP.INP);
    }
    
    protected void updatePrepaidKitInfo() {
        ListSetHolder oOrderActions = new ListSetHolder();
        
        // Called only after createAndSubmitOrder succeeded, so mOrderID is set.
        OmOrder order = OmOrder.findOrderByOrderID(mOrderID);
        
        // Child order actions are gathered into the holder; only the first one's ID is kept, and
        // it stays null if the order has none.
        order.getAllChildren(oOrderActions, false);
        ListSet orderActionsList = ((ListSet)oOrderActions.value);
        String orderActionID = null;
        if (!orderActionsList.isEmpty()) {
            orderActionID = ((OmOrderAction)orderActionsList.get(0)).getOrderUnitIdVal();
        }
        
        // Both setters run inside the transaction, and endTransaction sits in finally so the
        // transaction is closed even if a setter throws.
        if (IlSession.startTransaction() == ErrorCode.successCN) {
            try {
                prepaidKit.setSaleOrderID(mOrderID);
                prepaidKit.setSaleOrderActionID(orderActionID);
            } finally {
                IlSession.endTransaction(true);
            }
        } else {
            // The kit then keeps no sale order IDs; the failure is only logged.
            log.error("CreatePrepaidKitInOrdering::updatePrepaidKitInfo - An error occured while starting Transaction");
        }
    }
    
    protected DataForCreateOrderServiceImpl mDataForCreateOrderService = null;
    
    /**
     * Returns errorCN on a null order input, a rule failure, a null output, an error code or any
     * exception; exceptions are pushed as message 3009 onto the session message stack instead of
     * being thrown.
     */
    protected ErrorCode createAndSubmitOrder() {
        try {
            CreateAndSubmitOrderInput createAndSubmitOrderInput = prepareDataForCreateOrderService();
            if (createAndSubmitOrderInput == null) {
                return ErrorCode.errorCN;
            }
            
            CreateAndSubmitOrderInnerService createAndSubmitOrderService = (CreateAndSubmitOrderInnerService) Factory.
                    CreateAnon(CreateAndSubmitOrderInnerService.class);
            createAndSubmitOrderService.setOrderingContext(getOrderingContext());
            createAndSubmitOrderService.setCreateAndSubmitOrderInput(createAndSubmitOrderInput);
            
            ErrorCode createAndSubmitErrorCode = createAndSubmitOrderService.execute();
            
            // Rule failure is checked before the error code and is logged at info level, not as an
            // error.
            if (createAndSubmitOrderService.isRulesFailed()) {
                if (log.canLogInfo()) {
                    log.info("CreatePrepaidKitInOrderingService.createAndSubmitOrder :: A rule failure has occured for customerID: " +
                    iCustomerID);
                }
                return ErrorCode.errorCN;
            }
            
            CreateAndSubmitOrderOutput createAndSubmitOrderOutput = createAndSubmitOrderService.getCreateAndSubmitOrderOutput();
            
            // Either a missing output or an error code counts as failure; only then is the order
            // ID read below.
            if (createAndSubmitOrderOutput == null || createAndSubmitErrorCode == ErrorCode.errorCN) {
                if (log.canLogError()) {
                    log.error("CreatePrepaidKitInOrderingService.createAndSubmitOrder :: CreateAndSubmitOrder failed for customerID: " +
                    iCustomerID);
                }
                return ErrorCode.errorCN;
            }
            
            // The order ID from the output is converted with getOMSMasterId before it is stored
            // and later used to find the order.
            mOrderID = EntityIDBaseAssist.getOMSMasterId(createAndSubmitOrderOutput.getCreatedOrderData().getOrderHeader().
                    getOrderID());
            
            return ErrorCode.successCN;
        } catch (Exception ex) {
            IlMessage msg = new IlMessage(3009, ex);
            IlSession.getSession().getMessageStack().push(msg);
            if (log.canLogError()) {
                log.error("CreatePrepaidKitInOrderingService.createAndSubmitOrder:: exception occured, ", ex);
            }
            return ErrorCode.errorCN;
        }
    }
    
    
    
    /**
     * Activity name handed to the order data helper.
     */
    protected final String mActivityNameForRules = "NegotiateProductConfiguration";
    
    
    /**
     * Exceptions are caught and turned into null with a 3009 message, so createAndSubmitOrder sees
     * only a null input.
     */
    protected CreateAndSubmitOrderInput prepareDataForCreateOrderService() throws Exception {
        try {
            LWCreateAndSubmitOrderDataServiceImpl createAndSubmitOrderDataHelper = LWCreateAndSubmitOrderDataServiceImpl.
                    create();
            
            createAndSubmitOrderDataHelper.setActivityName(mActivityNameForRules);
            createAndSubmitOrderDataHelper.setOaType(ActionTypeTP.PR.getCode());
            
            // Reads the offer built by createAndPopulateImplementedOffers, which must have run
            // first.
            createAndSubmitOrderDataHelper.setImplementedOffer(mImplementedOffer);
            //set SalesChannel
            createAndSubmitOrderDataHelper.setSalesChannel(getOrderingContext().getSalesChannel().getLocalizedValue());
            // The required date is the end of the current day.
            createAndSubmitOrderDataHelper.setServiceRequiredDate(DateTime.toEndOfDay(DateTime.getDate()));
            
            //set Prepaid kit information
            createAndSubmitOrderDataHelper.setMSISDN(prepaidKit.getMSISDN());
            createAndSubmitOrderDataHelper.setICCID(prepaidKit.getICCID());
            createAndSubmitOrderDataHelper.setEquipIMEI(prepaidKit.getIMEI());
            createAndSubmitOrderDataHelper.setmEquipMake(prepaidKit.getMake());
            createAndSubmitOrderDataHelper.setmEquipModel(prepaidKit.getModel());
            createAndSubmitOrderDataHelper.setmEquipSKU(prepaidKit.getEquipmentSKU());            
            
            createAndSubmitOrderDataHelper.setDataForCreateOrderService(mDataForCreateOrderService);
            
            if (createAndSubmitOrderDataHelper.execute() == ErrorCode.errorCN) {
                return null;
            }
            
            // A ClassCastException here is caught below, so the method returns null.
            return (CreateAndSubmitOrderInput) (Object) createAndSubmitOrderDataHelper.getOrderBaseInput();
        } catch (Exception ex) {
            IlMessage msg = new IlMessage(3009, ex);
            IlSession.getSession().getMessageStack().push(msg);
            if (log.canLogError()) {
                log.error("CreatePrepaidKitInOrderingService.prepareDataForCreateOrderService:: exception occured, ", ex);
            }
            return null;
        }
    }
    
    /**
     * Shared by all instances; every log call is guarded by a level check.
     */
    private static final Log log = LogManagerFactory.get().find(CreatePrepaidKitInOrderingService.class);
    /*
     * Validate offer ids specified in the inputs. Get Implemented offer for the respective offer
     * ids
     */
    protected ErrorCode createAndPopulateImplementedOffers() {
        // The offering ID comes from the kit record, not from the service input.
        String offerID = prepaidKit.getProductOfferingId();
        
        CreateAndValidateOfferService createAndValidateOfferService = (CreateAndValidateOfferService) Factory.
                CreateAnon(CreateAndValidateOfferService.class);
        createAndValidateOfferService.setOrderingContext(getOrderingContext());
        
        createAndValidateOfferService.setCatalogOfferID(offerID);
        
        // An invalid offer ID ends this step with errorCN, and executeImpl then sets the kit back
        // to PRA.
        if (createAndValidateOfferService.execute() == ErrorCode.errorCN) {
            if (log.canLogError()) {
                log.error("CreatePrepaidKitInOrderingService.createAndPopulateImplementedOffers::  Offer CID=" + offerID +
                " , is invalid");
            }
            return ErrorCode.errorCN;
        }
        
        mImplementedOffer = createAndValidateOfferService.getImplementedOffers();
        
        // A successful execute can still give no offer; that is also treated as an error.
        if (mImplementedOffer == null) {
            if (log.canLogError()) {
                log.error(
                "CreatePrepaidKitInOrderingService.createAndPopulateImplementedOffers::  An Error has occured - Implemented offer could not be created for Offer CID=" +
                offerID);
            }
            return ErrorCode.errorCN;
        }
        
        
        
        // Only the value 1 marks a multi-line kit; any other value skips the FnF and IMEI
        // attributes.
        int mutiline = prepaidKit.getIsMultiLine();
        if (mutiline == 1) {
            MassServicesImpl mMassServices = (MassServicesImpl) MassServicesImpl.create();
            ImplementedProduct[] implProds = mImplementedOffer.getChildImplementedProducts();
            
            String fnfMsisdn = prepaidKit.getFnfMSISDN();
            String fnfIndicator = prepaidKit.getFnfIndicator();
            // Comma-separated lists split into arrays by position, e.g. "a,b" gives ["a","b"];
            // String.split drops trailing empty entries.
            String[] fnfMsidnArr = fnfMsisdn.split(",");
            String[] fnfIndicatorSlotsArr = fnfIndicator.split(",");
            String imeiVal = mInput.getPrepaidLineAttributesX9().getIMEIX9();
            
            // Exceptions are pushed onto the message stack but do not change the result, so the
            // order still proceeds with success.
            try {
                mMassServices.setAttributesOnProductRec(implProds, null, false, null, fnfMsidnArr, fnfIndicatorSlotsArr,
                        imeiVal);
                
            } catch (Exception e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }
        return ErrorCode.successCN;
    }
    
    
    
    
    
    /**
     * Map the output values from the service to the processstep.
     *
     * @return out
     * @throws CihBaseException
     *             in case of any error
     */
    @Override
    protected CreatePrepaidKitInOrderingOutputs outputMapping() throws CihBaseException {
        
        // Built fresh on each call; only the order ID is set, and it is null when no order was
        // created.
        CreatePrepaidKitInOrderingOutputs out = new CreatePrepaidKitInOrderingOutputs();
        out.setOmsOrderIDX9(mOrderID);
        mOutput = out;
        
        return mOutput;
    }
    
}
