package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.aif.consumer.NotifyEvidentAffiliateInformation;
import mellano.oms.cust.aif.consumer.NotifyEvidentCheckRequest;
import mellano.oms.cust.aif.consumer.NotifyEvidentCheckResponse;
import mellano.oms.cust.aif.consumer.NotifyEvidentCreditCheckQuestions;
import mellano.oms.cust.aif.consumer.NotifyEvidentCustomer;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.XContactInfo;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.CmInterface;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.EvidenteInfo;
import com.mellano.cih.services.orderingactivities.lib.Option;
import com.mellano.cih.services.orderingactivities.lib.SubmitAnswersToEvidenteInput;
import com.mellano.cih.services.orderingactivities.lib.SubmitAnswersToEvidenteOutput;
import mellano.oms.cust.infra.MsgImpl;

/**
 * <br>
 * * This service is used to call the AIF service to call third party evidente
 * functionality by passing customer and question answer information as request
 * data. This service will return status as true or false depending upon the
 * response received from third party as Approved (success) or not.
 */
public class SubmitAnswersToEvidenteService extends CihStatelessServiceBase {

    private static Log log = LogManagerFactory.get().find(SubmitAnswersToEvidenteService.class);

    private SubmitAnswersToEvidenteInput submitAnswersToEvidenteInput;

    private SubmitAnswersToEvidenteOutput submitAnswersToEvidenteOutput;

    private NotifyEvidentCheckRequest notifyEvidentCheckRequest;

    private NotifyEvidentCheckResponse notifyEvidentCheckResponse;

    /**
     * Compared case-insensitively against the acknowledgement status; any other status gives a
     * false flag.
     */
    private static final String SUCCESS_RETURN_FROM_EVIDENTE = "Approved";

    /**
     * Call the AIF service by supplying Affiliate information, customer data
     * and question answers as the request data. Get the response from AIF
     * service and set the response class.
     */
    protected ErrorCode executeImpl() throws CihBaseException {

        if (log.canLogInfo()) {
            log.info("===> Enter SubmitAnswersToEvidenteService --> executeImpl()");
        }
        ErrorCode status = ErrorCode.successCN;
        ErrorCode returnValue = null;
        // Holder for response object
        ObjectHolder out = new ObjectHolder();

        // Call notifyEvidentCheck method of External interface
        returnValue = ExternalInterface.getExternalInterface().notifyEvidentCheck(getNotifyEvidentCheckRequest(), out);
        // A failed call pushes a message and returns errorCN with no response stored. A successful
        // call whose holder has no NotifyEvidentCheckResponse still returns successCN and stores
        // nothing.
        if (returnValue != ErrorCode.successCN) {

            log.info("===> Exit SubmitAnswersToEvidenteService ==> executeImpl() with Exception");
            IlMessage msg = new IlMessage(MsgImpl.SubmitAnswersToEvidenteFailedCN);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        } else if ((out != null) && (out.value != null) && (out.value instanceof NotifyEvidentCheckResponse)) {

            // Set the response to class level variable
            setNotifyEvidentCheckResponse((NotifyEvidentCheckResponse) out.value);
            log.info("===> SubmitAnswersToEvidenteService ==> executeImpl() : Response recieved successfully.");
        }

        if (log.canLogInfo()) {
            log.info("<== Exit SubmitAnswersToEvidenteService ==> executeImpl()");
        }
        return status;
    }

    /**
     * Prepare the request for AIF service. Populate customer, affiliate
     * information and question answer details in AIF request class.
     */
    protected void inputMapping() throws CihBaseException {

        if (log.canLogDebug()) {
            log.debug("===> Enter SubmitAnswersToEvidenteService --> inputMapping()");
        }
        NotifyEvidentCustomer customer = null;
        NotifyEvidentCreditCheckQuestions[] creditCheckQuestions = null;
        String QuestionnireID = null;
        // Affiliate and market codes are filled on every call, before the input is checked.
        NotifyEvidentAffiliateInformation affiliateInformation = new NotifyEvidentAffiliateInformation();

        // Populate Affiliate and market information
        affiliateInformation.setAffiliateInfo(ActivityServicesImpl.getInst().getAffiliateCode());
        affiliateInformation.setMarketInfo(ActivityServicesImpl.getInst().getAffiliateMarketCode());

        /*
         * Validate the input. Call populateCustomerDetails for getting customer
         * details. populate notifyEvidentCheckRequest.
         */
        if (submitAnswersToEvidenteInput != null) {

            // Populate Questionnire Id.
            QuestionnireID = submitAnswersToEvidenteInput.getQuestionnaireIDX9();

            // Populate Customer details
            customer = populateCustomerDetails(submitAnswersToEvidenteInput.getCustomerIdX9());

            // Get the Answers from input.
            EvidenteInfo[] evidenteInfos = submitAnswersToEvidenteInput.getValidationResponseX9();
            // Null or empty answers leave creditCheckQuestions null in the request.
            if ((evidenteInfos != null) && (evidenteInfos.length > 0)) {

                // Populate AIF credit request data
                creditCheckQuestions = new NotifyEvidentCreditCheckQuestions[evidenteInfos.length];
                // qaHolderIndex counts only stored entries. Null entries and entries without a
                // question are skipped, so the array keeps the input length with unused slots null
                // at the end. E.g. three inputs with one null give two filled slots, then null.
                int qaHolderIndex = 0;
                for (EvidenteInfo evidenteInfo : evidenteInfos) {

                    if (evidenteInfo != null) {
                        NotifyEvidentCreditCheckQuestions creditCheckQA = new NotifyEvidentCreditCheckQuestions();
                        if (evidenteInfo.getMQuestionX9() != null) {

                            // Populate Question VO
                            creditCheckQA.getQuestionInfo().setQuestionText(evidenteInfo.getMQuestionX9().getMQuestionX9());
                            creditCheckQA.getQuestionInfo().setQuestionID(evidenteInfo.getMQuestionX9().getMQuestionIDX9());
                            Option[] options = evidenteInfo.getMOptionsX9();
                            if ((options != null) && (options.length > 0)) {
                                // Populate Option VO for Answer
                                for (Option singleOption : options) {
                                    // Only the first selected option becomes the answer. With none
                                    // selected, the answer info stays as created.
                                    if ((singleOption != null) && singleOption.isMIsSelectedX9()) {
                                        creditCheckQA.getAnswerInfo().setAnswerText(singleOption.getMOptionX9());
                                        creditCheckQA.getAnswerInfo().setAnswerID(singleOption.getMOptionIDX9());
                                        break;
                                    }
                                }
                            }
                            // Add in holder
                            creditCheckQuestions[qaHolderIndex] = creditCheckQA;
                            qaHolderIndex++;
                        }
                    }
                }
            }

            // customer is never null here, because populateCustomerDetails throws instead of
            // returning null.
            NotifyEvidentCheckRequest notifyEvidentCheckRequestLocal = new NotifyEvidentCheckRequest(customer,
                    creditCheckQuestions, affiliateInformation, QuestionnireID);
            setNotifyEvidentCheckRequest(notifyEvidentCheckRequestLocal);
            if (log.canLogDebug()) {
                log.debug("===> Exit SubmitAnswersToEvidenteService --> inputMapping()");
            }
            return;
        }
        // Reached only when the input is null. This message is used for every missing-input case
        // in this class.
        IlMessage message = new IlMessage(MsgImpl.SubmitAnswersToEvidenteFailedCN);
        throw new InvalidUsageException(message.getMsgText());

    }

    /**
     * Get the response from AIF . Set the response class.
     */
    @Override
    protected Object outputMapping() throws CihBaseException {

        if (log.canLogDebug()) {
            log.debug("===> Enter SubmitAnswersToEvidenteService --> outputMapping()");
        }
        submitAnswersToEvidenteOutput = new SubmitAnswersToEvidenteOutput();
        NotifyEvidentCheckResponse notifyEvidentCheckResponseLocal = getNotifyEvidentCheckResponse();
        // Flag and message are set only when a response is stored and its acknowledgement has a
        // status; otherwise the output keeps its defaults.
        if ((notifyEvidentCheckResponseLocal != null)
                && (notifyEvidentCheckResponseLocal.getAcknowledgementInfo() != null)
                && (notifyEvidentCheckResponseLocal.getAcknowledgementInfo().getStatus() != null)) {

            if (notifyEvidentCheckResponseLocal.getAcknowledgementInfo().getStatus()
                    .equalsIgnoreCase(SUCCESS_RETURN_FROM_EVIDENTE)) {
                submitAnswersToEvidenteOutput.setResponseFlagX9(true);
            } else {
                submitAnswersToEvidenteOutput.setResponseFlagX9(false);

            }
            // Null or whitespace-only messages are not copied. Any other message is copied
            // untrimmed.
            if ((notifyEvidentCheckResponseLocal.getAcknowledgementInfo().getMessage() != null)
                    && (notifyEvidentCheckResponseLocal.getAcknowledgementInfo().getMessage().trim().length() > 0)) {
                submitAnswersToEvidenteOutput.setResponseMessageX9(notifyEvidentCheckResponseLocal
                        .getAcknowledgementInfo().getMessage());
            }
        }
        if (log.canLogDebug()) {
            log.debug("===> Exit SubmitAnswersToEvidenteService --> outputMapping()");
        }
        return submitAnswersToEvidenteOutput;
    }

    /**
     * Get Customer details for populating in AIF request data.
     * 
     * @param customerId
     *            the Customer Id
     * @return NotifyEvidentCustomer the object
     * @throws InvalidUsageException
     *             the exception if failure.
     */
    private NotifyEvidentCustomer populateCustomerDetails(String customerId) throws InvalidUsageException {

        // A null ID fails before any lookup.
        if (customerId == null) {
            IlMessage message = new IlMessage(MsgImpl.SubmitAnswersToEvidenteFailedCN);
            throw new InvalidUsageException(message.getMsgText());
        }

        if (log.canLogInfo()) {
            log.info("===> Enter SubmitAnswersToEvidenteService --> populateCustomerDetails() -- > Customer ID is : "
                    + customerId);
        }

        MlCustomerPHDImpl customer;
        try {
            // Fetch customer from customer Id.
            customer = (MlCustomerPHDImpl) DataManagerFactory.get().queryByPrimaryKey(MlCustomerPHDImpl.class,
                    customerId);
            // This InvalidUsageException is not a DataManagerException, so it passes through the
            // catch below unchanged.
            if (customer == null) {

                IlMessage message = new IlMessage(MsgImpl.SubmitAnswersToEvidenteFailedCN);
                throw new InvalidUsageException(message.getMsgText());

            }

            // If Contact info of customer is not there. Call service for same
            if (customer.getXContactInfo() == null) {
                // Missing contact info is requested through the CM interface for this customer,
                // and it is read again below.
                CmInterface.getCmInstance().getCustomerInfo(customer);
            }
        } catch (DataManagerException e) {

            // Data manager failures are rethrown as InvalidUsageException with the message text.
            IlMessage msg = new IlMessage(3009, e, true);
            throw new InvalidUsageException(msg.getMsgText());

        }

        // Get Contact Information
        XContactInfo contactInfo = customer.getXContactInfo();
        // Contact info is still missing after the CM request, so the customer cannot be built.
        if (contactInfo == null) {
            IlMessage message = new IlMessage(MsgImpl.SubmitAnswersToEvidenteFailedCN);
            throw new InvalidUsageException(message.getMsgText());

        }
        NotifyEvidentCustomer localCustomer = new NotifyEvidentCustomer();
        // The ID number and its type come from the contact info; the names come from the customer
        // record.
        localCustomer.setID(contactInfo.getMainIdentNumberVal());
        localCustomer.setFirstName(customer.getFirstNameVal());
        localCustomer.setLastName(customer.getLastNameVal());
        localCustomer.setTypeOfID(contactInfo.getMainIdentTypeVal());

        return localCustomer;
    }

    /**
     * Gets the submit answers to evidente input.
     * 
     * @return the submit answers to evidente input
     */
    public SubmitAnswersToEvidenteInput getSubmitAnswersToEvidenteInput() {
        return submitAnswersToEvidenteInput;
    }

    /**
     * Gets the notify evident check request.
     * 
     * @return the notify evident check request
     */
    public NotifyEvidentCheckRequest getNotifyEvidentCheckRequest() {
        return notifyEvidentCheckRequest;
    }

    /**
     * Sets the notify evident check request.
     * 
     * @param notifyEvidentCheckRequest
     *            the new notify evident check request
     */
    public void setNotifyEvidentCheckRequest(NotifyEvidentCheckRequest notifyEvidentCheckRequest) {
        this.notifyEvidentCheckRequest = notifyEvidentCheckRequest;
    }

    /**
     * Gets the notify evident check response.
     * 
     * @return the notify evident check response
     */
    public NotifyEvidentCheckResponse getNotifyEvidentCheckResponse() {
        return notifyEvidentCheckResponse;
    }

    /**
     * Sets the notify evident check response.
     * 
     * @param notifyEvidentCheckResponse
     *            the new notify evident check response
     */
    public void setNotifyEvidentCheckResponse(NotifyEvidentCheckResponse notifyEvidentCheckResponse) {
        this.notifyEvidentCheckResponse = notifyEvidentCheckResponse;
    }

    /**
     * Sets the submit answers to evidente input.
     * 
     * @param submitAnswersToEvidenteInput
     *            the new submit answers to evidente input
     */
    public void setSubmitAnswersToEvidenteInput(SubmitAnswersToEvidenteInput submitAnswersToEvidenteInput) {
        this.submitAnswersToEvidenteInput = submitAnswersToEvidenteInput;
    }

    /**
     * Gets the submit answers to evidente output.
     * 
     * @return the submit answers to evidente output
     */
    public SubmitAnswersToEvidenteOutput getSubmitAnswersToEvidenteOutput() {
        return submitAnswersToEvidenteOutput;
    }

}
