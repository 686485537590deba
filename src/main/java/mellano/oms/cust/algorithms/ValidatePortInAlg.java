/*
 * Checks a port-in order action against an external validation service and turns the answer into
 * logged messages, follow-up notifications and a commit or rollback. run filters on the order type
 * and passes the action to callValidatePortInService, which wraps the service call in a session
 * transaction. The service response is kept in a field so the success path can read its debt
 * details. The request's reference text decides whether a validate or a handle follow-up is sent.
 * A failure shows as false from run; run's own error cases push a message on the session stack,
 * and the service path writes its outcome to the log through handleMessages.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.aif.consumer.ValidatePortInResponseAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.cust.aif.consumer.ValidatePortInResponse;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.PortInReasonImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import mellano.oms.cust.infra.MsgImpl;

public abstract class ValidatePortInAlg extends ErrorHandler {
    /**
     * Response from the latest successful service call. callValidatePortInService sets it before
     * handleSuccessfulValidationMessage reads it, so that method must not run before a response
     * has arrived.
     */
    private ValidatePortInResponse mExtSystemPortInOutput;

    private static final Log log = LogManagerFactory.get().find(ValidatePortInAlg.class);
    /**
     * Returns true when nothing needs validating or validation passed, and false otherwise. Any
     * exception from the service path is caught here and pushed as a session message, so it does
     * not propagate.
     */
    public boolean run() {
        try {
            OmOrderAction orderAction = (OmOrderAction) getDataObj().getprocessObject();
            // With no order action there is nothing to validate, so the failure goes on the
            // session's message stack and is not thrown.
            if (orderAction == null) {
                IlMessage msg = new IlMessage(3009,new AlgorithmException("Unable to run Validate PortIn logic because orderAction is unknown."));
                IlSession.getSession().getMessageStack().push(msg);
                return false;
            }

            // Only port-in actions are validated; every other order type returns success at once.
            if (orderAction.getOrderTypeNameVal() != ActionTypeTPImpl.PI) return true;

            log.info(">>>>>>>>>>>>>>>>>>>>>>  Inside ValidatePortInAlgo >>>>>>>>>>>>>>>>>>>>>>>>>>");
            ErrorCode status=callValidatePortInService(orderAction);

            // Any non-success status fails the algorithm, including a failed start or end of the
            // transaction.
            if(!ErrorCode.successCN.equals(status))
                return false;

        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
        return true;
    }


    /**
     * Runs the service call inside its own transaction, which commits only on a valid response.
     * The returned status is the validation's, or the transaction's when ending it fails.
     */
    protected ErrorCode callValidatePortInService(OmOrderAction orderAction)
            throws CihBaseException {

        if(log.canLogDebug()) {
            log.debug("===> Enter method ValidatePortInImpl.callValidatePortInService ");
        }
        // Commit flag passed to endTransaction in the finally block; each failure path clears it
        // so the work is rolled back.
        boolean commit = true;

        ErrorCode status = IlSession.startTransaction();
        if (status != ErrorCode.successCN) {
            commit = false;
            log.error("Can not start transaction. Class " + this.getClass().getName());
            // Returning here skips the try block, so no transaction is ended when none was
            // started.
            return status;
        }
        try {
            boolean isValidationSuccessful=false;
            ObjectHolder out = new ObjectHolder();

            status = ActivityServicesAffiliate.getInst().executeValidatePortIn(orderAction,out);

            if(ErrorCode.successCN == status){
                if(log.canLogDebug()) {
                    log.debug("===> Enter ValidatePortInImpl ==> callValidatePortInService() ==> validatePortInData(validatePortInRequest, out)");
                }

                // A null holder value makes the next call throw, and the catch below turns that
                // into the service-failure message and a rollback.
                mExtSystemPortInOutput = (ValidatePortInResponse)out.getValue();

                String mValidationStatus=mExtSystemPortInOutput.getMStatus();
                // Only the exact, case-sensitive status "Valid" passes; any other value, including
                // null, takes the failure branch.
                if("Valid".equals(mValidationStatus))
                {
                    isValidationSuccessful=true;
                }
                String mReasonCode=mExtSystemPortInOutput.getMReasonCode();

                Locale locale = Locale.getDefault();
                if ((!isValidationSuccessful)) {
                    String errorMsg ="";
                    IlMessage msg;

                    // Each known reason is matched against a port-in reason constant's decoded
                    // text in the JVM's default locale, so the service's code must equal that
                    // text. Unmatched or null codes fall through to the generic failure message.
                    if(PortInReasonImplTP.VP1.getDecode(locale).equals(mReasonCode)){
                        msg = new IlMessage(MsgImpl.MSISDNNotInUseCN);
                    }
                    else if(PortInReasonImplTP.VP2.getDecode(locale).equals(mReasonCode)){
                        msg = new IlMessage(MsgImpl.NIPOrMSISDNValidationFailCN);
                    }
                    else if(PortInReasonImplTP.VP3.getDecode(locale).equals(mReasonCode)){
                        msg = new IlMessage(MsgImpl.MSISDNNotBelognsToCorrectOperatorCN);
                    }
                    else if(PortInReasonImplTP.VP4.getDecode(locale).equals(mReasonCode)){
                        msg = new IlMessage(MsgImpl.MSISDNIsPartOfOtherOrderCN);
                    }
                    else{
                        msg = new IlMessage(MsgImpl.ValidatePortInDataFailureCN);
                    }

                    commit = false;
                    status = ErrorCode.errorCN;
                    // The log text returned here becomes the error text sent with the follow-up
                    // notification.
                    errorMsg=handleMessages(msg, status);

                    //For Validate PortIn:from Reason code call Validate PortIn Notification
                    //For Handle PortIn:from Reason code call Handle PortIn Notification

                    notificationCallForError(orderAction,out,getrefText(), errorMsg);
                } else {
                    handleSuccessfulValidationMessage(status);
                    commit = true;
                }
            }else{
                // the validate port-in service call did not succeed
                IlSession.getSession().getMessageStack().clear();
                // A failed service call discards whatever the session message stack held. It is
                // reported through a retry-later message that takes "ESB" as its argument.
                IlMessage msg = new IlMessage(MsgImpl.CallFailedRetryLater ,"ESB");
                status = ErrorCode.errorCN;
                commit = false;
                handleMessages(msg, status);
            }
            // After a passing validation, a validate request sends a success notification, and
            // that notification's status becomes the method's result. A handle request only sets a
            // dynamic attribute on the order action. The commit flag stays true in both cases.
            if(isValidationSuccessful){
                if (isValidateReasonCode(getrefText())) {
                    status = ActivityServicesImpl.notifyValidateOrHandlePortInSOM(out,orderAction,isValidationSuccessful,"");
                } else  if (isHandleReasonCode(getrefText())) {
                   ((OmOrderActionImpl)orderAction).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_TO_COMPLETE_HFR, true);
                }
            }

        } catch (Exception e) {
            // Any exception after the transaction started rolls back and reports the generic
            // service failure; this includes a non-numeric debt value thrown from the success
            // path.
            IlMessage msg = new IlMessage(MsgImpl.ValidatePortInServiceFailureCN);
            status=ErrorCode.errorCN;
            handleMessages(msg, status);
            commit = false;
        } finally {
            // Runs on every path once the transaction has started; a failure to end it replaces
            // the validation's status.
            ErrorCode endStatus=IlSession.endTransaction(commit);
            if (!endStatus.equals(ErrorCode.successCN)) {
                status=endStatus;
                log.error("Can not stop transaction. Class " + this.getClass().getName());
            }
        }
        return status;
    }

    /**
     * Logs a fixed success message. When the stored response carries a positive debt, it also logs
     * a second message with the pending invoice id and the debt amount.
     */
    private void handleSuccessfulValidationMessage(ErrorCode status){
        List<IlMessage> messages = new ArrayList<IlMessage>();
        messages.add(new IlMessage(1000373));

        String debtValue = ((ValidatePortInResponseAffiliate)mExtSystemPortInOutput).getmDebtValue();
        // An empty or missing debt counts as none; a decimal debt is compared by its sign.
        int debtValueNum = StringUtil.isEmptyOrNull(debtValue) ? 0 : new BigDecimal(debtValue).signum();
        // For example, "12.50" gives signum 1 and adds the debt message, while "0.00" or "-3"
        // gives 0 or -1 and adds nothing. A non-numeric string makes BigDecimal throw.
        if (debtValueNum>0) {
            messages.add(new IlMessage(MsgImpl.ValidatePortInDebtAmountCN ,mExtSystemPortInOutput.getmPendingInvoiceId(),debtValue));
        }

        for (int i=0;i<messages.size();i++){
            handleMessages(messages.get(i), status);
        }
    }

    /**
     * Converts the IlMessage to a service Message through DataMapper and attaches a severity built
     * from the status's numeric value and name. It writes a one-line summary with the request's
     * reference text between banner lines in the info log and returns that summary.
     */
    protected String handleMessages(IlMessage msg, ErrorCode status) {

        Message[] mMessageRespones = new Message[1];
        Message cihMsg = new Message();
        DataMapper.map(IlSession.getSession(),msg ,cihMsg);

        mMessageRespones[0] = new Message();
        mMessageRespones[0].setMessageID(cihMsg.getMessageID());
        mMessageRespones[0].setMessageText(cihMsg.getMessageText());
        mMessageRespones[0].setMessageSeverity(new MessageSeverityRVT(""+status.getValue(), status.toString()));

        String str=getrefText();
        String finalMsg = "validatePortin called for " + str + " KSU | result : "
               + mMessageRespones[0].getMessageID() + " ID --  MSG : " +
               mMessageRespones[0].getMessageText() + "  Message Severity :" +
               mMessageRespones[0].getMessageSeverity();
        log.info("################################################################################");
        log.info(finalMsg);
        log.info("################################################################################");

        return finalMsg;

    }

    //API for notification call for error scenario
    private void notificationCallForError(OmOrderAction orderAction,ObjectHolder out, String refText, String errorMsg)
    {
         //This API can be used for Notification call, for Handle PortIn /Validate PortIn error responses

         if (isValidateReasonCode(refText)) {
            //CreateValidatePortInNotificationReq
            ActivityServicesImpl.notifyValidateOrHandlePortInSOM(out,orderAction,true,errorMsg);
         }
         // The two checks are independent, but one reference text matches at most one of them. The
         // third argument is true for a validate request and false for a handle request.
         if (isHandleReasonCode(refText)) {
            //CreateHandlePortInNotificationReq
            ActivityServicesImpl.notifyValidateOrHandlePortInSOM(out,orderAction,false,errorMsg);
         }
 }

 /**
  * Case-insensitive match on the reference text; a null text gives false because equalsIgnoreCase
  * is called on the literal.
  */
 protected boolean isValidateReasonCode(String refText)
 {
     if("VALIDATEPORTIN".equalsIgnoreCase(refText)){
         return true;
     }
    else
    {
     return false;
    }
 }

 /**
  * Same rule as isValidateReasonCode, applied to the handle reference text; null gives false.
  */
 protected boolean isHandleReasonCode(String refText)
  {
     if("HANDLEPORTIN".equalsIgnoreCase(refText)){
      return true;
     }
     else
     {
         return false;
     }
  }
}
