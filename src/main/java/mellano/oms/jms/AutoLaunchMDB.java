package mellano.oms.jms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogLevel;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiMessageDrivenBean;
import mellano.epi.session.EpiSessionException;
import mellano.epi.session.EpiSessionNotActiveException;
import mellano.epi.session.InvalidSessionIdException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.ocs.AutoLaunch;

import java.util.Iterator;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

/**
 * AutoLaunchMDB reads request IDs from queue messages and sends them
 * for processing to back-end. As pre-requisite for processing the message,
 * status of request ID is changed to 'IP'.
 */
public class AutoLaunchMDB extends EpiMessageDrivenBean implements MessageListener {

    private static final Log _LOG = LogManagerFactory.get().find(AutoLaunchMDB.class);
    /**
     * Outcome of processRequest for the current message. execute presets it to errorCN, and
     * postProcess receives it.
     */
    private ErrorCode executionCode;
    
    /**
     * The request ID carried by the current message.
     */
    private String requestID;

    /**
     * Handles a message received from the queue.
     */
    @Override
    public void onMessage(Message message) {
        // No exception is rethrown from here, so onMessage returns normally for every failed
        // message. The session context is unset only if it was set.
        IlSession ctx = null;
        try {
            ctx = (IlSession) setEpiSessionContext();
            // Only a TextMessage body is read. Any other message type leaves requestID null.
            retrieveRequestID(message);
            log("AutoLaunchMDB::Message Received RequestId: " + requestID + " Message Id:" + message.getJMSMessageID(), null, LogLevel.infoCN);
            // A PING_MESSAGE gives TESTED, which is neither processed nor logged as invalid.
            ValidationStatus status = validateMessageAndGetData();
            if(status == ValidationStatus.SUCCESS){
                // The request is marked IP before execute opens its transaction. If that update
                // fails, the message is dropped without processing.
                ErrorCode updateCode = updateRequestStatus(requestID, RequestStatusTP.IP);
                if (updateCode == ErrorCode.successCN) {
                    execute();
                }
            }
            else if (status == ValidationStatus.FAILURE){
                log("Invalid JMS message: " + message, null, LogLevel.errorCN);
            }
        } catch (JMSException exception) {
            exception.printStackTrace();
            log("Unable to retrieve text content from JMS message", exception.getCause(), LogLevel.infoCN);
        } catch (EpiSessionNotActiveException exception) {
            exception.printStackTrace();
            log("EPI session is not active while for request " + requestID, exception.getCause(), LogLevel.infoCN);
        } catch (InvalidSessionIdException exception) {
            exception.printStackTrace();
            log("Invalid EPI session ID for request " + requestID, exception.getCause(), LogLevel.infoCN);
        } catch (EpiSessionException exception) {
            exception.printStackTrace();
            log("General EPI session error for request " + requestID, exception.getCause(), LogLevel.infoCN);
        } catch (Exception exception) {
            exception.printStackTrace();
            log("General error for request " + requestID + " with exception "
                    + exception.getClass().getName() + " " + exception.getMessage(), exception.getCause(), LogLevel.infoCN);
            // The session message stack is logged only for unexpected exceptions, and empty text
            // is skipped.
            String msg = getMessagesFromStuck();
            if(msg != null && msg.length() > 0) {
                log("Messages from stuck: " + msg, exception.getCause(), LogLevel.infoCN);
            }
        } finally {
            // Failures while unsetting the context are logged and swallowed, so they cannot
            // replace the outcome already logged for the message.
            try {
                if (ctx != null) {
                    unsetEpiSessionContext();
                }
            } catch (InvalidSessionIdException e) {
                e.printStackTrace();
                log("Invalid EPI session ID while executing unsetEpiSessionContext()", e.getCause(), LogLevel.infoCN);
            }
            catch (Exception e) {
                e.printStackTrace();
                log("Exception while executing unsetEpiSessionContext()", e.getCause(), LogLevel.infoCN);
            }

        }

    }
    
    /**
     * Validates the request ID taken from the message. A {@code PING_MESSAGE} request ID marks a test message.
     * 
     * @return The validation status of the message.
     * @throws JMSException
     */
    private ValidationStatus validateMessageAndGetData() throws JMSException{
        ValidationStatus status = ValidationStatus.FAILURE;
        // Null and empty text both give FAILURE.
        if(requestID != null && !"".equals(requestID)){
            if( "PING_MESSAGE".equals(requestID)){
                status = ValidationStatus.TESTED;
            }
            else{
                 status = ValidationStatus.SUCCESS;
            }
        }
        return status;
    }
    
  
    /**
     * Retrieves the request ID for the message.
     * 
     * @param message The JMS message physically received from the queue.
     * @throws JMSException
     */
    private void retrieveRequestID(Message message) throws JMSException {
        requestID = null;
        if(message instanceof TextMessage){
            TextMessage txtMessage = (TextMessage) message;
            requestID = txtMessage.getText();
        }
    }

    /**
     * Executes the processing for the specified message.
     * 
     * @return The status of request processing, <code>ErrorCode.errorCN</code> if it was not reached.
     */
    private ErrorCode execute() {
        // This stays successCN unless the commit returns errorCN or the work is aborted after a
        // failed postProcess or CO update, and only those cases trigger the FA update below.
        ErrorCode commitStatus = ErrorCode.successCN;
        // Preset to errorCN, so a refused or failed transaction start, or a failed preProcess,
        // returns errorCN.
        executionCode = ErrorCode.errorCN;
        if (beforeStartTransaction() != ErrorCode.errorCN) {
            ErrorCode startTxCode = IlSession.startTransaction();
            if (startTxCode == ErrorCode.successCN) {
                ErrorCode erroCode = preProcess();
                if (erroCode != ErrorCode.errorCN) {
                    log("AutoLaunchMDB message id "+requestID, null, LogLevel.infoCN);
                    executionCode = processRequest(requestID);
                    if(executionCode == ErrorCode.successCN){
                        erroCode = postProcess();
                        if(erroCode != ErrorCode.errorCN){
                            log("Message ID moving to CO message id : "+requestID, null, LogLevel.infoCN);
                            erroCode = updateRequestStatus(requestID, RequestStatusTP.CO);//Changing  the status CO
                        }
                        if(erroCode == ErrorCode.successCN) {
                            // The commit happens only after the CO update succeeds, so CO and
                            // the processing changes are kept together.
                            commitStatus = IlSession.endTransaction(true);//COMMIT changes
                        }else {
                            IlSession.endTransaction(false);//ABORT all the changes for doing this complete unit of work.
                            rollbackAllTransactions();
                            commitStatus = ErrorCode.errorCN;
                        }if(commitStatus == ErrorCode.errorCN){
                            //START NEW TRANSACTION AND COMMIT THE FA status.
                            log("Message ID moving to FA message id : "+requestID, null, LogLevel.infoCN);
                            // FA is written in a new transaction because the unit of work above
                            // has already been committed or aborted. The results of this update
                            // and its commit are not checked.
                            IlSession.startTransaction();
                            updateRequestStatus(requestID, RequestStatusTP.FA);//Changing  the status FA
                            IlSession.endTransaction(true);//COMMIT changes
                            
                        }
                    }else if(executionCode == ErrorCode.errorCN){
                        //Changing  the status AC for making the message active again for next pick up.
                        log("Processing Error Scenario For making the message active again message id : "+requestID, null, LogLevel.infoCN);
                        // The abort comes first, so postProcess and the AC update run after the
                        // processing changes are discarded and outside the aborted transaction.
                        IlSession.endTransaction(false);//ABORT all the changes for doing this complete unit of work.
                        rollbackAllTransactions();
                        erroCode = postProcess();//result of post processing is not checked here
                        updateRequestStatus(requestID, RequestStatusTP.AC);//result of the status update is not checked here
                    }else{
                        //Changing  the status FA
                        log("Message ID moving to FA message id : "+requestID, null, LogLevel.infoCN);
                        // Any code from processRequest other than successCN or errorCN marks the
                        // request FA after the work is aborted.
                        IlSession.endTransaction(false);//ABORT all the changes for doing this complete unit of work.
                        rollbackAllTransactions();
                        updateRequestStatus(requestID, RequestStatusTP.FA);
                    }
                }
                else {
                    // A preProcess failure aborts without a status change, so the request keeps
                    // the IP status set in onMessage.
                    IlSession.endTransaction(false);//ABORT all the changes for doing this complete unit of work.
                    rollbackAllTransactions();
                }
            }
        }
        // Runs on every path, even when the transaction was never started.
        afterEndTransaction();

        return executionCode;
    }

    /**
     * Callback that is called in {@link #execute()} before the EPI transaction is started.
     * 
     * @return - status of operation. If not <code>errorCN</code>, processing will proceed to call <code> IlSession.startTransaction() </code>
     */
    protected ErrorCode beforeStartTransaction() {
        return ErrorCode.successCN;
    }

    /**
     * Callback that is called at the end of {@link #execute()}.
     */
    protected void afterEndTransaction() {

    }

    /**
     * Callback that is called at the start of {@link #execute()}, right after the transaction is started.
     * 
     * @return - operation status. Must not be <code>errorCN</code>, or {@link #execute()} will be stopped.
     */
    protected ErrorCode preProcess() {
        return ErrorCode.successCN;
    }

    /**
     * Callback that is called in {@link #execute()} after {@link #processRequest(String)}.
     * 
     * @return - status of operation. If <code>errorCN</code> after successful processing, the request status is not set to {@code CO}.
     */
    protected ErrorCode postProcess() {
        AutoLaunch inst = AutoLaunch.getInstance();
        return inst.postProcess(requestID, executionCode);
    }

    /**
     * Updates the status of a request in the DB.
     * 
     * @param requestID The request ID whose status value to change.
     * @param status The new status of request for processing.
     * @return <code>ErrorCode.successCN</code> or <code>ErrorCode.errorCN</code>
     */
    private ErrorCode updateRequestStatus(String requestID, RequestStatusTP.RequestStatus status) {
        // Only DataManagerException becomes errorCN. Any other exception from AutoLaunch
        // propagates to the caller.
        ErrorCode errorCode = ErrorCode.successCN;
        try{
            AutoLaunch instance = AutoLaunch.getInstance();
            instance.updateRequestStatusInDB(requestID, status);
        } catch (DataManagerException e) {
            e.printStackTrace();
            errorCode = ErrorCode.errorCN;
            log("Unable to update request status to " + status + " for request #" + requestID, e.getCause(), LogLevel.errorCN);
        }

        return errorCode;
    }

    /**
     * Processes the request specified in the JMS message.
     * 
     * @return The status of processing.
     */
    private ErrorCode processRequest(final String requestID) {
        AutoLaunch instance = AutoLaunch.getInstance();
        return instance.processRequest(requestID);
    }

    /**
     * Writes the specified message to the log file with specified log level.
     * 
     * @param logMessage
     *            The message to be written to the log.
     * @param throwable
     *            The throwable exception, if any, to be written to the log.
     * @param logLevel
     *            The log level.
     */
    protected void log(String logMessage, Throwable throwable, LogLevel logLevel) {
        // Every level other than errorCN is written as info.
        if(LogLevel.errorCN.equals(logLevel)) {
            if(_LOG.canLogError()) {
                if(throwable != null) {
                    _LOG.error(logMessage, throwable);
                } else {
                    _LOG.error(logMessage);
                }
            }
        } else {
            if(_LOG.canLogInfo()) {
                if(throwable != null) {
                    _LOG.info(logMessage, throwable);
                } else {
                    _LOG.info(logMessage);
                }
            }
        }

    }

    /**
     * The <code>ejbRemove()</code> method is called by the container just before removing the instance from service. 
     * 
     * @throws EJBException
     */
    public void ejbRemove() throws EJBException {
        log("AutoLaunchMDB is removed", null, LogLevel.infoCN);
    }

    /**
     * The <code>ejbCreate()</code> method is called by the container right after adding the instance to the pool of its jurisdiction. 
     * 
     * @throws CreateException
     */
    public void ejbCreate() throws CreateException {
        // Session failures are turned into CreateException, so instance creation fails instead of
        // leaving an instance without a session.
        try {
            createSession();
            log("AutoLaunchMDB is created", null, LogLevel.infoCN);
        } catch (EpiSessionNotActiveException e) {
            e.printStackTrace();
            log("EPI session is not active - AutoLaunchMDB is not created", e.getCause(), LogLevel.errorCN);
            throw new CreateException(e.getMessage());
        } catch (EpiSessionException e) {
            e.printStackTrace();
            log("EPI session error - AutoLaunchMDB is not created", e.getCause(), LogLevel.errorCN);
            throw new CreateException(e.getMessage());
        }
    }

    /**
     * Result of validating a received message.
     */
    protected enum ValidationStatus {
        SUCCESS, FAILURE,TESTED;
    }
    
    /**
     * If a transaction is still left open, forces endTransaction so there will be no transaction open.
     */
    private void rollbackAllTransactions() {
        // A positive reference counter means an endTransaction left a transaction open. Forcing
        // the end with rollback leaves none open for the steps that follow.
        if(IlSession.getSession().getRefCounterVal() > 0) {
            log("Transaction is left open. Performing force endTransaction!!!", null, LogLevel.errorCN);
            IlSession.forceEndTransaction(false);
        }
    }
    
    /**
     * Check messages in stuck.
     * 
     * @return - messages text formated in one string, or null if there is no session
     */
    protected String getMessagesFromStuck() {
        // Returns an empty string for an empty stack and null only when there is no session. Each
        // text is followed by "; ", so messages A and B give "A; B; ".
        StringBuilder stuckMessages = new StringBuilder();
        if(IlSession.getSession() == null) {
            return null;
        }
        IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
        List messages = messageStack.getMessages();
        if(messages != null && !messages.isEmpty()) {
            Iterator itr = messages.iterator();
            while(itr.hasNext()){
                IlMessage ilMessage = (IlMessage)itr.next();
                stuckMessages.append( ilMessage.getMsgText()).append("; ");
            }
        }

        return stuckMessages.toString();
    }
 
}
