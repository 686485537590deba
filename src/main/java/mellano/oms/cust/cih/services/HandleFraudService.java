/*
 * Handles a fraud status-change request for one subscriber by checking the input and the
 * subscriber's product, then submitting an order action. inputMapping copies the action type,
 * MSISDN and optional customer id into fields, and executeImpl needs them filled first.
 * executeImpl runs validateInput, then validateProduct, then createAndSubmitOrderAction, and stops
 * with errorCN at the first failure. validateProduct stores the subscriber's single item in
 * mMainItem, and the submit step uses it. Each failure logs its text and stores a one-message
 * ValidationFeedback through setValidationMsg, and outputMapping returns that feedback when the
 * error code is not success.
 */
package mellano.oms.cust.cih.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.orderingactivities.lib.HandleFraudInput;
import com.mellano.cih.services.orderingactivities.lib.HandleFraudOutput;

import java.util.List;

public class HandleFraudService extends CihStatelessServiceBase {
    private HandleFraudInput mInput;
    private HandleFraudOutput mOutput;
    protected String mMsisdn;
    protected String mCustomerId;
    protected String mActionType;
    /**
     * Set by validateProduct once exactly one item matches the MSISDN, and read by
     * createAndSubmitOrderAction as the item the status change applies to.
     */
    protected ApTechImpl mMainItem;
    /**
     * Cleared at the start of each submit and set when the submit reports an error code;
     * executeImpl reads it to choose errorCN.
     */
    private boolean mSubmitFailed;

    private static final Log _log = LogManagerFactory.get().find(HandleFraudService.class);
    /**
     * Logged just before the default reason text from configuration is put on the request.
     */
    private static final String SETTING_DEFAULT_REASON_TEXT_CN = "Reason text is mandatory for the reason id. Setting default reason text.";

    /**
     * Default constructor.
     */
    public HandleFraudService() {
        super();
    }

    /**
     * get output from businees logic
     */
    public HandleFraudOutput getHandleFraudOutput() {
        return mOutput;
    }

    /**
     * set output
     */
    public void setHandleFraudOutput(HandleFraudOutput aOutput) {
        mOutput = aOutput;
    }

    /**
     * Get the service input.
     * 
     * @return HandleFraudInput
     */
    public HandleFraudInput getHandleFraudInput() {
        return mInput;
    }

    /**
     * Set the service input.
     * 
     * @param aInput
     */
    public void setHandleFraudInput(HandleFraudInput aInput) {
        mInput = aInput;
    }

    /**
     * input mapping
     * 
     * @throws CihBaseException
     */
    protected void inputMapping() throws CihBaseException {
        // Must be the SF or RF action code; validateInput rejects anything else.
        mActionType = mInput.getActionX9();
        mMsisdn = mInput.getMSISDNX9();
        // Optional; the owner check in validateProduct runs only when this is non-empty.
        mCustomerId = mInput.getCustomerIDX9();
    }

    @Override
    protected ErrorCode executeImpl() throws CihBaseException {

        // validateInput runs first because validateProduct looks items up by mMsisdn and checks
        // mActionType, and both must already be non-empty.
        if (validateInput() != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }

        if (validateProduct() != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }

        // Runs only after validateProduct has set mMainItem; a failure is reported through
        // mSubmitFailed, not a return value.
        createAndSubmitOrderAction();
        if (mSubmitFailed) {
            return ErrorCode.errorCN;
        }

        return ErrorCode.successCN;
    }

    @Override
    protected Object outputMapping() {
        mOutput = new HandleFraudOutput();

        // On success the output is an empty HandleFraudOutput; on failure it carries the feedback
        // stored by setValidationMsg.
        if (getErrorCode() != ErrorCode.successCN) {
            mOutput = new HandleFraudOutput();
            mOutput.setValidationFeedbackX9(getValidationFeedback());
        }
        return mOutput;
    }

    protected void createAndSubmitOrderAction() {
        // Reset so that a failure from an earlier run on this instance cannot make this run fail.
        mSubmitFailed = false;
        MassServicesPHD lMassServices = MassServicesPHD.create();

        boolean lImplementedProdValue = true;

        // submitRequestForIVR gets these holders to fill; afterwards only the error code in
        // lResponseFailure is read.
        ChangeSubscriberStatusResponse lChangeSubscriberStatusResponse = new ChangeSubscriberStatusResponse();
        ResponseFailure lResponseFailure = new ResponseFailure();
        ChangeStatusDetails lMassDetails = new ChangeStatusDetails();

        // The MS sales channel goes on both the mass details and the ordering context that the
        // mass services use.
        lMassDetails.setSalesChannelX1(SalesChannelImplTP.MS.getCode());

        OrderingContext context = getOrderingContext();
        context.setSalesChannel(new SalesChannelRVT(SalesChannelImplTP.MS.getCode()));
        lMassServices.setOrderingContext(context);

        // Looks up the ActionType for the input code and takes the order action reasons filtered
        // for it; the first reason in that list becomes the request's reason.
        ListSet oReasons = OmOrderActionReasonImpl.getFilteredReasons((ActionTypeTP.ActionType) ActionTypeTPImpl.def
                .findByCode(mActionType));

        String reasonCode = ((OmorderActionReason) oReasons.get(0)).getOrderActionReasonId();

        lMassDetails.setReasonX1(reasonCode);

        // Some reason codes need reason text for this action type; for those the text comes from
        // the config item DefaultReasonTextForSFandRF.
        if (OmOrderActionReasonImpl.isReasonTextRequiredForReasonCode(reasonCode, mActionType)) {
            _log.info(SETTING_DEFAULT_REASON_TEXT_CN);
            lMassDetails.setReasonTextX9(ConfigItemServices.getConfigValueByName("DefaultReasonTextForSFandRF"));
        }

        // The input action code is used both as the status change code and as the order action
        // type on the mass services.
        lMassDetails.setChangeStatusCodeX1(mActionType);

        // The service required date is the value DateTime.getDate() returns at submit time.
        lMassDetails.setServiceRequiredDateX1(DateTime.getDate());

        lMassServices.setOaType(mActionType);
        lMassServices.setMassDetails(lMassDetails);

        // The fixed true flag and the final null go to the IVR submit unchanged; results come back
        // through the response objects passed in.
        IVRServices.getInstance().submitRequestForIVR(lChangeSubscriberStatusResponse, mMainItem,
                lResponseFailure, lMassDetails, lMassServices, lImplementedProdValue, null);
        // A non-empty error code means the submit failed; the code string itself becomes the
        // validation message and the log entry.
        if (!StringUtil.isEmptyOrNull(lResponseFailure.geterrorCode())) {
            String errMsg = lResponseFailure.geterrorCode();
            setValidationMsg(errMsg, ErrorCode.errorCN);
            _log.error(errMsg);
            mSubmitFailed = true;
        }
    }

    protected ErrorCode validateInput() {
        String errMsg;
        // Checks run in order (empty action, empty MSISDN, unknown action) and each returns at
        // once, so at most one message is recorded.
        if (StringUtil.isEmptyOrNull(mActionType)) {
            errMsg = "Action type is empty";
            setValidationMsg(errMsg, ErrorCode.errorCN);
            _log.error(errMsg);
            return ErrorCode.errorCN;
        }
        if (StringUtil.isEmptyOrNull(mMsisdn)) {
            errMsg = "MSISDN value is empty.";
            setValidationMsg(errMsg, ErrorCode.errorCN);
            _log.error(errMsg);
            return ErrorCode.errorCN;
        }
        // mActionType cannot be null here because the first check returns on null; for example, a
        // code that equals neither the SF nor the RF code is rejected.
        if (!(mActionType.equals(ActionTypeTPImpl.SF.getCode()) || mActionType.equals(ActionTypeTPImpl.RF.getCode()))) {
            errMsg = "Invalid action type in input.";
            setValidationMsg(errMsg, ErrorCode.errorCN);
            _log.error(errMsg);
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }

    protected ErrorCode validateProduct() {
        String errMsg;
        ApControllerImpl.getItemsByServiceId(mMsisdn);

        // Items are found by MSISDN as the service id; exactly one must match, and zero or several
        // matches each give their own error.
        List<ApItem> lMainItemsList = ApControllerImpl.getItemsByServiceId(mMsisdn);

        if (lMainItemsList.isEmpty()) {
            errMsg = "There is no MSISDN: " + mMsisdn + " assigned in ordering.";
            setValidationMsg(errMsg, ErrorCode.errorCN);
            _log.error(errMsg);
            return ErrorCode.errorCN;
        }

        if (lMainItemsList.size() > 1) {
            errMsg = "There is more than one product with MSISDN: " + mMsisdn + " assigned in ordering.";
            setValidationMsg(errMsg, ErrorCode.errorCN);
            _log.error(errMsg);
            return ErrorCode.errorCN;
        }

        // The single match is used as an ApTechImpl from here on, including by the submit step.
        mMainItem = (ApTechImpl) lMainItemsList.get(0);

        // Items in status CE are rejected, and the status change is never attempted.
        if (mMainItem.getItemStatusVal() == APStatusTP.CE) {
            errMsg = "Cannot perform requested action on ceased MSISDN: " + mMsisdn;
            setValidationMsg(errMsg, ErrorCode.errorCN);
            _log.error(errMsg);
            return ErrorCode.errorCN;
        }
        // The owner must match by exact String equality when a customer id is given; an empty
        // customer id skips this check.
        if (!UtilsImpl.getInstance().isEmpty(mCustomerId)) {
            String itemOwnerId = mMainItem.getCustomerIdVal();
            if (!itemOwnerId.equals(mCustomerId)) {
                errMsg = "Owner of MSISDN: " + mMsisdn + " is " + itemOwnerId
                        + " , doesnt match with inputed customerId: " + mCustomerId;
                setValidationMsg(errMsg, ErrorCode.errorCN);
                _log.error(errMsg);
                return ErrorCode.errorCN;
            }
        }
        ResponseFailure lResponseFailure = new ResponseFailure();

        // IVRUtils decides whether this action type is allowed on the item; when it is not, its
        // error code is used as the message text.
        if (!IVRUtils.checkIfServiceActionIsAllowedOnApItem(mMainItem, mActionType, lResponseFailure)) {
            errMsg = lResponseFailure.geterrorCode();
            setValidationMsg(errMsg, ErrorCode.errorCN);
            _log.error(errMsg);
            return (ErrorCode.errorCN);
        }

        return ErrorCode.successCN;
    }

    /**
     * Each failing path calls this once and then returns, so the stored feedback holds one message
     * with the given text.
     */
    protected void setValidationMsg(String aText, ErrorCode aStatus) {
        ValidationFeedback lValidationFeedback = new ValidationFeedback();
        Message[] lMessage = new Message[1];

        Message lMsg = new Message();

        lMsg.setMessageText(aText);

        lMessage[0] = lMsg;
        lValidationFeedback.setMessages(lMessage);
        // The severity is built from aStatus's string form, used both as the code and as the
        // decode.
        lValidationFeedback.setStatus(new MessageSeverityRVT(String.valueOf(aStatus), aStatus.toString()));

        setValidationFeedback(lValidationFeedback);
    }
}
