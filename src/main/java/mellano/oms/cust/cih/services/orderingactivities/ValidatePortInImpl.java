/*
 * Validates a port-in request against an external system and reports the outcome as a
 * ValidatePortInOutput carrying CIH messages. inputMapping checks the input and copies the port-in
 * fields into members. executeImpl runs callValidatePortInService, which builds the request in
 * handleInput and calls ExternalInterface.validatePortInData. It then stores the status, reason
 * code, due date, pending invoice id and donor customer type in members, while handleMessages
 * turns the chosen IlMessage list into mMessageRespones. outputMapping builds the output from
 * those members and mStatus, so executeImpl or setErrorCode must have set mStatus first.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.aif.consumer.ValidatePortInResponseAffiliate;
import mellano.oms.affiliate.infra.domains.DonorCustomerTypeTP;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.PortInInformation;
import mellano.oms.cust.aif.consumer.ValidatePortInRequest;
import mellano.oms.cust.aif.consumer.ValidatePortInResponse;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.PortInReasonImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.orderingactivities.lib.PortInInput;
import com.mellano.cih.services.orderingactivities.lib.ValidatePortInInput;
import com.mellano.cih.services.orderingactivities.lib.ValidatePortInOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import mellano.oms.cust.infra.MsgImpl;

public class ValidatePortInImpl extends CihStatelessServiceBase {

    /**
     * Request wrapper. Its nested port-in input is read in inputMapping and again in handleInput
     * for the equipment ID and number type, so it must stay set for the whole call.
     */
    private ValidatePortInInput mPortInInputImpl;
    private ValidatePortInOutput mPortInOutput;
    private PortInInput mPortInInput;
    private String mMSISDN;
    private String mNIP;

    private String mIdentificationNum;

    private String mIDType;

    private String mExtProvider;

    private String mValidationStatus;

    private String mReasonCode;

    /**
     * Replaced as a whole by each handleMessages call, so only the messages of the last call reach
     * the output.
     */
    private Message[] mMessageRespones;

    private ValidationFeedback mValidationMessage;

    /**
     * Status returned by executeImpl and read by outputMapping; it can also be set through
     * setErrorCode.
     */
    private ErrorCode mStatus;

    private ValidatePortInResponse mExtSystemPortInOutput;

    private String mExtProviderCategory;

    private String mDueDate;
    
    private String mPendingInvoiceId;
    
    private String mDonorCustomerType;

    /*
     * Log is declared as "protected static", this allows sub class references as well
     */
    protected static final Log LOG = LogManagerFactory.get().find(ValidatePortInImpl.class);

    @Override
    protected void inputMapping() throws CihBaseException {

        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter method ValidatePortInImpl.inputMapping >");
        }

        // Both the wrapper and its nested port-in input must be present; each missing level is
        // logged and then throws InvalidUsageException.
        if (null == this.mPortInInputImpl) {
            LOG.info("@@@ Info for ValidatePortInImpl.inputMapping: The input to service "
                    + "ValidatePortInImpl is null, exiting after logging");
            if (LOG.canLogDebug()) {
                LOG.debug("<=== Exit method ValidatePortInImpl.inputMapping ");
            }
            throw new InvalidUsageException("Input parameter is empty");
        }

        if (null == this.mPortInInputImpl.getPortInInputX9()) {
            LOG.info("@@@ Info for ValidatePortInImpl.getPortInInputX9() inputMapping: The input to service "
                    + "ValidatePortInImpl is null, exiting after logging");
            if (LOG.canLogDebug()) {
                LOG.debug("<=== Exit method ValidatePortInImpl.inputMapping ");
            }
            throw new InvalidUsageException("Input parameter portInInputImpl.getPortInInputX9() is empty");
        }
        else {
            // Copies only these six values; the equipment ID and number original type are read
            // straight from the input in handleInput.
            mNIP = this.mPortInInputImpl.getPortInInputX9().getNIPX9();
            mMSISDN = this.mPortInInputImpl.getPortInInputX9().getMSISDNX9();
            mExtProvider = this.mPortInInputImpl.getPortInInputX9().getExternalProviderX9();
            mIdentificationNum = this.mPortInInputImpl.getPortInInputX9().getIdentificationNumberX9();
            mIDType = this.mPortInInputImpl.getPortInInputX9().getTypeofIDX9();

            mExtProviderCategory = this.mPortInInputImpl.getPortInInputX9().getExtProviderCategoryX9();

        }

        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit method ValidatePortInImpl.inputMapping ");
        }

    }

    @Override
    protected ErrorCode executeImpl() throws CihBaseException {

        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter ValidatePortInImpl --> executeImpl()");
        }

        // Kept in mStatus as well as returned, because outputMapping builds the feedback status
        // from it.
        mStatus = this.callValidatePortInService();

        return mStatus;
    }

    @Override
    protected Object outputMapping() throws CihBaseException {
        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter method ValidatePortInImpl.outputMapping ");
        }

        mValidationMessage = new ValidationFeedback();
        mValidationMessage.setMessages(mMessageRespones);
        // The feedback status carries the numeric value of mStatus as text plus its string form; a
        // null mStatus throws here.
        mValidationMessage.setStatus(new MessageSeverityRVT(String.valueOf(mStatus.getValue()), mStatus.toString()));

        this.mPortInOutput = new ValidatePortInOutput();

        // These members are only assigned when the external call returned success, so after a
        // failed call they keep whatever they held before, which is null on a new instance.
        mPortInOutput.setDonorCustomerTypeX11(mDonorCustomerType);
        mPortInOutput.setResponseMessage(mValidationMessage);

        mPortInOutput.setStatusX9(mValidationStatus);

        mPortInOutput.setReasonCodeX9(mReasonCode);
		mPortInOutput.setDueDateX9(mDueDate);
		mPortInOutput.setPendingInvoiceIdX9(mPendingInvoiceId);
        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit method ValidatePortInImpl.outputMapping ");
        }

        return this.mPortInOutput;
    }

    protected ErrorCode callValidatePortInService() throws CihBaseException {

        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter method ValidatePortInImpl.callValidatePortInService ");
        }
        
        // Starts as not valid; only a "Valid" status from the external system flips it.
        boolean isValidationSuccessful = false;
        ErrorCode status = ErrorCode.successCN;

        try {
            ValidatePortInRequest validatePortInRequest =
                    (ValidatePortInRequest) Factory.create(ValidatePortInRequest.class);

            // Fills the affiliate and port-in details before the request is sent.
            this.handleInput(validatePortInRequest);

            final ObjectHolder out = new ObjectHolder();

            status =
                    ExternalInterface.getExternalInterface().validatePortInData(validatePortInRequest, out);

            // Compared by identity against successCN; any other code is handled as a failed call.
            if (ErrorCode.successCN == status) {
                if (LOG.canLogDebug()) {
                    LOG.debug("===> Enter ValidatePortInImpl ==> callValidatePortInService() ==> "
                            + "validatePortInData(validatePortInRequest, out)");
                }

                // After success the response is expected in the holder. A null value makes the
                // next line throw, and the catch turns that into a service failure message.
                this.mExtSystemPortInOutput = (ValidatePortInResponse) out.getValue();
                
                populateDonorCustomerType(mExtSystemPortInOutput.getmDonorCustomerType());

                mValidationStatus = this.mExtSystemPortInOutput.getMStatus();

                // Case-sensitive match; any other status, including null, is a failed validation.
                if ("Valid".equals(mValidationStatus)) {
                    isValidationSuccessful = true;
                }

                mReasonCode = this.mExtSystemPortInOutput.getMReasonCode();
                
                // The due date is formatted month first, then day, then four-digit year, and only
                // when present; otherwise mDueDate is left unchanged.
                if (mExtSystemPortInOutput.getmDueDate() != null){
                	mDueDate = DateTime.dateTimeToFormat(this.mExtSystemPortInOutput.getmDueDate(), "MM/dd/yyyy",
                       null, null);
                }
                
                mPendingInvoiceId = this.mExtSystemPortInOutput.getmPendingInvoiceId();

                IlMessage msg = null;
                // Reason codes are compared with decodes in the JVM default locale, while the
                // donor customer type uses the session locale.
                Locale locale = Locale.getDefault();

                if (!isValidationSuccessful) {
                    // Each known reason code (VP1..VP4) has its own validation message; any other code gets the default one

                    if (PortInReasonImplTP.VP1.getDecode(locale).equals(mReasonCode)) {
                        msg = new IlMessage(MsgImpl.MSISDNNotInUseCN);
                        status = ErrorCode.errorCN;
                        this.handleMessages(msg, status);
                    }
                    else if (PortInReasonImplTP.VP2.getDecode(locale).equals(mReasonCode)) {
                        msg = new IlMessage(MsgImpl.NIPOrMSISDNValidationFailCN);
                        status = ErrorCode.errorCN;
                        this.handleMessages(msg, status);
                    }
                    else if (PortInReasonImplTP.VP3.getDecode(locale).equals(mReasonCode)) {
                        msg = new IlMessage(MsgImpl.MSISDNNotBelognsToCorrectOperatorCN);
                        status = ErrorCode.errorCN;
                        this.handleMessages(msg, status);
                    }
                    else if (PortInReasonImplTP.VP4.getDecode(locale).equals(mReasonCode)) {
                        msg = new IlMessage(MsgImpl.MSISDNIsPartOfOtherOrderCN);
                        status = ErrorCode.errorCN;
                        this.handleMessages(msg, status);
                    }
                    else {
                        msg = new IlMessage(MsgImpl.ValidatePortInDataFailureCN);
                        status = ErrorCode.errorCN;
                        this.handleMessages(msg, status);
                    }

                }

                // handle success
                else {
                    // A passed validation reports informationalCN rather than successCN, so
                    // callers see an informational status together with the success messages.
                    status = ErrorCode.informationalCN;
                    this.handleSuccessfulValidationMessage(status);
                }
            }
            else {
                // Clears the session message stack before recording the call-failed message. The
                // new message goes into mMessageRespones, not onto that stack.
                IlSession.getSession().getMessageStack().clear();
                IlMessage msg = new IlMessage(MsgImpl.CallFailedRetryLater, "ESB");
                status = ErrorCode.errorCN;
                this.handleMessages(msg, status);

            }

        }
        catch (final Exception e) {
            // Any exception, including a cast failure or a null response, ends as errorCN with a
            // generic service failure message. Members already set before the exception keep their
            // values.
            IlMessage msg = new IlMessage(MsgImpl.ValidatePortInServiceFailureCN);
            status = ErrorCode.errorCN;
            this.handleMessages(msg, status);
        }

        return status;

    }

	/**
	 * This method does validation on the DonorCustomerType coming back from system
	 * and populates the displayValue of the TP if it matches exists in TP / otherwise
	 * populates as Not defined
	 * @param donorCustomerType
	 */
	private void populateDonorCustomerType(String donorCustomerType) {
		// A code counts only if it is non-empty, is found in DonorCustomerTypeTP without creating
		// an entry, and has a non-empty decode in the session locale. For example, an unknown code
		// such as "ZZ" falls back to the not-defined decode.
		if (!StringUtil.isEmptyOrNull(donorCustomerType) && null != DonorCustomerTypeTP.def.findByCodeNoAutoCreate(donorCustomerType) && !StringUtil.isEmptyOrNull(DonorCustomerTypeTP.def.findByCodeNoAutoCreate(donorCustomerType).getDecode(IlSession.getSession().getLocale()))) {
			mDonorCustomerType = DonorCustomerTypeTP.def.findByCodeNoAutoCreate(donorCustomerType).getDecode(IlSession.getSession().getLocale());
		} else {
			mDonorCustomerType = DonorCustomerTypeTP.notDefined.getDecode(IlSession.getSession().getLocale());
		}
	}

    protected void handleInput(final ValidatePortInRequest request) {

        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter method ValidatePortInImpl.handleInput ");
        }

        // The order action is looked up by the OAID on the input. If it is missing, this is only
        // logged and the affiliate info is initialized without it.
        OmOrderAction oa =
                OmOrderAction.getOrderActionByUnitId(this.getValidatePortInInput()
                        .getOrderActionIdX1());
        if (oa == null) {
            // If there is no OmOrderAction object available for the ValidatePortInInput OAID, log an
            // error and continue
            LOG.error("ValidatePortInImpl::handleInput - Failed to retrieve OmOrderAction object for ValidatePortInInput OAID: "
                    + this.getValidatePortInInput().getOrderActionIdX1());
            request.setMAffiliateInfo(AffiliateInformation
                    .createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES));
        }
        else {
            request.setMAffiliateInfo(AffiliateInformation.createAndInit(
                    AffiliateInformation.InitializeAffilliateInformation.YES,
                    (OmOrderActionImpl) oa));
        }

        final PortInInformation portInInformation =
                (PortInInformation) Factory.create(PortInInformation.class);

        portInInformation.setMExternalProvider(mExtProvider);
        portInInformation.setMIdentificationNumber(mIdentificationNum);
        portInInformation.setMMSISDN(mMSISDN);
        portInInformation.setMNIP(mNIP);
        portInInformation.setMTypeofID(mIDType);
        // The equipment ID is passed through UtilsImpl's checkStringValueAsUnknown before being
        // set.
        portInInformation.setMEquipmentID(UtilsImpl.getInstance().checkStringValueAsUnknown(
                        this.mPortInInputImpl.getPortInInputX9().getEquipmentIDX9()));

        portInInformation.setMNumberOriginalType(this.mPortInInputImpl.getPortInInputX9()
                .getNumberOriginalTypeX9());

        portInInformation.setmExternalProviderCategory(this.mExtProviderCategory);

        // Replaces any port-in info already on the request.
        request.setMPortInInfo(portInInformation);

        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit method ValidatePortInImpl.handleInput ");
        }
    }

    public PortInInput getPortInInput() {
        return mPortInInput;
    }

    public void setPortInInput(final PortInInput portInInput) {
        this.mPortInInput = portInInput;
    }

    public ValidatePortInInput getValidatePortInInput() {
        return this.mPortInInputImpl;
    }

    public void setValidatePortInInput(final ValidatePortInInput portInInputImpl) {
        this.mPortInInputImpl = portInInputImpl;
    }

    public ValidatePortInOutput getValidatePortInOutput() {
        return this.mPortInOutput;
    }

    public void setValidatePortInOutput(final ValidatePortInOutput portInOutput) {
        this.mPortInOutput = portInOutput;
    }

    /**
     * Handling the Messages and storing into CIH structures
     */
    protected void handleMessages(final IlMessage msg, final ErrorCode status) {

        // Single-message form: the array is replaced with one entry, so earlier messages are
        // dropped.
        this.mMessageRespones = new Message[1];// Constructing array of size 1
        Message cihMsg = new Message();
        // DataMapper fills a CIH Message from the IlMessage using the session. Only its ID and
        // text are copied, and the severity comes from the passed status.
        DataMapper.map(IlSession.getSession(), msg, cihMsg);
        this.mMessageRespones[0] = new Message();
        this.mMessageRespones[0].setMessageID(cihMsg.getMessageID());
        this.mMessageRespones[0].setMessageText(cihMsg.getMessageText());
        this.mMessageRespones[0].setMessageSeverity(new MessageSeverityRVT("" + status.getValue(), status
                .toString()));

    }

    /**
     * Set the Error Code
     */

    @Override
    public void setErrorCode(ErrorCode ierrorCode) {
        // Lets the status be set from outside executeImpl; outputMapping reads it.
        this.mStatus = ierrorCode;

    }

    /**
     * Set the PortIn Service Output
     * 
     * @param portInSvcOutput
     */

    public void setmPortInSvcOutput(ValidatePortInResponse portInSvcOutput) {
        this.mExtSystemPortInOutput = portInSvcOutput;
    }

    /**
     * Get the PortIn Service Output
     */

    public ValidatePortInResponse getmPortInSvcOutput() {
        return this.mExtSystemPortInOutput;
    }
    
	private void handleSuccessfulValidationMessage(ErrorCode status) {
		List<IlMessage> messages = new ArrayList<IlMessage>();
		// The first message is always this fixed one; a debt message may follow it.
		messages.add(new IlMessage(1000373));	
		// Assumes the response is a ValidatePortInResponseAffiliate. Any other type throws
		// ClassCastException, which callValidatePortInService catches as a service failure.
		String debtValue = ((ValidatePortInResponseAffiliate)mExtSystemPortInOutput).getmDebtValue();
		// Only the sign of the debt matters. "150.00" gives 1 and adds the debt message, "0" or
		// "-20" give 0 or -1 and add nothing, and an empty or null value counts as 0. A
		// non-numeric value throws NumberFormatException.
		int debtValueNum = StringUtil.isEmptyOrNull(debtValue) ? 0 : new BigDecimal(debtValue).signum();
	
	if(debtValueNum>0){
			// The debt message carries the pending invoice id and the debt value exactly as
			// received.
			messages.add(new IlMessage(MsgImpl.ValidatePortInDebtAmountCN, mExtSystemPortInOutput.getmPendingInvoiceId(),debtValue));
		}
		
		this.handleMessages(messages, status);
	}

	private void handleMessages(List<IlMessage> messages, final ErrorCode status) {

		// The array is sized to the list, so two messages give two entries, all with the same
		// severity taken from status.
		this.mMessageRespones = new Message[messages.size()];

		for (int i = 0; i < messages.size(); i++) {
			Message cihMsg = new Message();
			DataMapper.map(IlSession.getSession(), messages.get(i), cihMsg);
			this.mMessageRespones[i] = new Message();
			this.mMessageRespones[i].setMessageID(cihMsg.getMessageID());
			this.mMessageRespones[i].setMessageText(cihMsg.getMessageText());
			this.mMessageRespones[i].setMessageSeverity(new MessageSeverityRVT("" + status.getValue(), status
					.toString()));
		}
	}
	
	
}
