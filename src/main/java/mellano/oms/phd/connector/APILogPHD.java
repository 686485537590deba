package mellano.oms.phd.connector;

import mellano.oms.api.APILog;
import mellano.oms.api.ProcessingException;
import mellano.oms.utils.ADTSerializer;

import com.mellano.datatypes.DataType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/**
 * This Class extends the generic APILog in order to add PHD's specific log messages implementation.
 *
 */

public class APILogPHD extends APILog {
    
    /**
      * Formatter for JMS message timestamps
      */
     public final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
    
    // Public Methods

    /**
     * Logs an incoming JMS Message
     *
     * @param  jmsMessage TextMessage - The JMS Message to log
     * @param  contractName String - Name of the request's contract
     * @param listenerClass String - Name of the JMS listener class.
     */
    public void logIncomingJmsMessage(TextMessage jmsMessage, String contractName, String listenerClass) throws ProcessingException {

        // 1. Log the summary (Severity 2) for the incoming message
        logMessage(2, 1, "Incoming JMS Message received for Contract '" + contractName + "' by Listener '" + listenerClass + "'.");
        
        // 2. Check the severity, and log more info if based on this
        boolean shouldWriteDebugMessages = (getSeverity() >= 3);
        
        // Header and body detail is written only at severity 3 or above; below that the message's
        // toString() is logged in a single line.
        if (shouldWriteDebugMessages) {
            //2.1. Log headers
            logMessage(3, 2, "Message details:\n");
            
            // The first failing header getter skips the remaining detail lines, but the summary
            // line has already been written.
            try {
                logMessage(3, 2, "JMSType: " + jmsMessage.getJMSType());
                
                logMessage(3, 2, "JMSTimestamp: " + dateFormat.format(new Date(jmsMessage.getJMSTimestamp())));
                
                logMessage(3, 2, "JMSMessageID: " + jmsMessage.getJMSMessageID());
                
                logMessage(3, 2, "JMSDeliveryMode: " + jmsMessage.getJMSDeliveryMode());
                
                logMessage(3, 2, "JMSDestination: " + jmsMessage.getJMSDestination());
                
                logMessage(3, 2, "JMSCorrelationID: " + jmsMessage.getJMSCorrelationID());
                
                logMessage(3, 2, "JMSReplyTo: " + jmsMessage.getJMSReplyTo());
                
                // The body is cut to its first 300 characters, and "...." is always appended. A
                // 1000-character body logs 300 characters, and a 120-character body logs whole,
                // both followed by "....".
                logMessage(3, 2, "JMSMessage Text:\n" + jmsMessage.getText().substring(0, Math.min(300, jmsMessage.getText().length())) + "....");
                
            } catch (JMSException e) {
                // Wrapped so callers only need to handle ProcessingException; no trailing blank
                // line is written on this path.
                throw new ProcessingException(e);
            }
        } else {
            // Severity NOT DEBUG
            logMessage(2, 2, "Message: " + jmsMessage.toString());
        }
        
        // 3. Log a blank line after each invocation 
        logMessage(2, 5, "");
    }

    /**
     * Logs an outgoing JMS Message
     *
     * @param  jmsMessage TextMessage - The JMS Message to log
     * @param  contractName String - Name of the request's contract
     * @param queueName String - Name of the target JMS queue.
     */
    public void logOutgoingJmsMessage(TextMessage jmsMessage, String contractName, String queueName) throws ProcessingException {
                
        // 1. Log the summary (Severity 2) for the outgoing message
        logMessage(2, 1, "Sending response JMS Message for Contract '" + contractName + "' via Queue '" + queueName + "'.");
        
        // 2. Check the severity, and log more info if based on this
        boolean shouldWriteDebugMessages = (getSeverity() >= 3);
        // Same detail layout and truncation as logIncomingJmsMessage.
        if (shouldWriteDebugMessages) {
            //2.1. Log headers
            logMessage(3, 2, "Message details:\n");
            
            try {
                logMessage(3, 2, "JMSType: " + jmsMessage.getJMSType());
                
                logMessage(3, 2, "JMSTimestamp: " + dateFormat.format(new Date(jmsMessage.getJMSTimestamp())));
                
                logMessage(3, 2, "JMSMessageID: " + jmsMessage.getJMSMessageID());
                
                logMessage(3, 2, "JMSDeliveryMode: " + jmsMessage.getJMSDeliveryMode());
                
                logMessage(3, 2, "JMSDestination: " + jmsMessage.getJMSDestination());
                
                logMessage(3, 2, "JMSCorrelationID: " + jmsMessage.getJMSCorrelationID());
                
                logMessage(3, 2, "JMSReplyTo: " + jmsMessage.getJMSReplyTo());
                
                logMessage(3, 2, "JMSMessage Text:\n" + jmsMessage.getText().substring(0, Math.min(300, jmsMessage.getText().length())) + "....");
                
            } catch (JMSException e) {
                // Wrapped so callers only need to handle ProcessingException; no trailing blank
                // line is written on this path.
                throw new ProcessingException(e);
            }
        } else {
            // Severity NOT DEBUG
            logMessage(2, 2, "Message: " + jmsMessage.toString());
        }
        
        // 3. Log a blank line after each invocation    
        logMessage(2, 5, "");
    }
    
    /**
     * Logs an Exception. This is normally because while handling a message
     * something terrible has happened, like a NullPointerException.
     *
     * Severity: 0 (NEVER log it in normal conditions).
     * Level: 2
     */
    public void logException(Exception exc, String contractName, String listenerClass) {
        
        // Rendered before any logging so the stdout fallback below still has the original
        // exception.
        String errStr = exception2String(exc);
        // Any failure of the logger itself is caught here, so logException never throws to its
        // caller.
        try {
            logMessage(0, 1, "Exception caught while handling JMS Message for Contract '" + contractName + "' by Listener '" + listenerClass + "'.");
            
            logMessage(0, 2, "Exception Details: " + errStr);
            
            logMessage(2, 5, "");
        } catch (Exception e) {
            // Logging itself failed, fall back to standard output
            System.out.println("ERROR::logException::Exception Caught:");
            // Both the logging failure and the original exception are printed, so neither is lost.
            e.printStackTrace(System.out);
            
            System.out.println("ERROR::logException::Original Exception:");
            exc.printStackTrace(System.out);
        }
    }
   

    /**
     * Logs an Internal error . This is normally because while handling a message
     * something terrible has happened, like a NullPointerException.
     *
     * Severity: 0 (NEVER log it in normal conditions).
     * Level: 2
     */
    public void logError(String message, String contractName, String listenerClass) {

            // Unlike logException, there is no fallback here, so a failure inside logMessage
            // propagates to the caller.
            logMessage(0, 1, "Error encountered while handling JMS Message for Contract '" + contractName + "' by Listener '" + listenerClass + "'.");
            
            logMessage(0, 2, "Error Details: " + message);
            
            logMessage(2, 5, "");
    }
   
    
    /**
     * Transforms an exception to a String.
     */
    private String exception2String(Exception e) {
        // The trace written includes any cause chain that printStackTrace prints.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        e.printStackTrace(pw);
        pw.flush();
        sw.flush();
        return sw.toString();
    }
    
    /**
     * Returns the default log instance as an APILogPHD.
     */
    public static APILogPHD getLogPHD() {
     // Throws ClassCastException if the default log instance is not an APILogPHD.
     return (APILogPHD) APILog.getLog("");
        }

    
    /**
     * Logs an input request for a contract at severity info and level 1.
     * Also include details of the request data and context at Severity debug and level 2.
     *
     * @param  contractName Name of the contract to log
     * @param  iRequest DataType - The data type passed into the contract for the request.
     * @param  iContext Object - The data type passed into the contract as context
     */
    public void logRequest(String contractName, DataType iRequest, Object iContext) {
        // 1. Log the summary (Severity 2) for the contract
        logMessage(2, 1, "Executing '" + contractName + "' contract");
        
        // 2. Check the severity, and log more info if based on this
        boolean shouldWriteDebugMessages = (getSeverity() >= 3);
        if (shouldWriteDebugMessages) {
            
            // Serialization runs only at debug severity, so its cost is skipped otherwise.
            String request = serializeObject(iRequest);
            String context = serializeObject(iContext);
            
            // A null request logs the text "was empty" instead of "null".
            logMessage(3, 2, "Request data:\n" +  ((iRequest != null)?request:"was empty") );
            
            logMessage(3, 2, "Context data:\n" + ((iContext != null)?context:"is empty"));
        }
        
        // 3. Log a blank line after each invocation    
        logMessage(2, 5, "");
    }
    
    /**
     * Logs an input request for a contract at severity info and level 1.
     * Also include details of the request data at Severity debug and level 2.
     *
     * @param  contractName Name of the contract to log
     * @param  iRequest DataType - The data type passed into the contract for the request.
     */
    public void logRequest(String contractName, DataType iRequest) {
        // The null context makes debug output show "is empty" for the context.
        logRequest(contractName, iRequest, null);
    }
    
    /**
     * Logs an outgoing response for a contract at severity info and level 1.
     * Also include details of the response data at Severity debug and level 2
     *
     * @param  contractName Name of the contract to log
     * @param  iResponse DataType - The data type passed out of the contract for the response.
     */
    public void logResponse(String contractName, DataType iResponse) {
        // 1. Log the summary (Severity 2) for the contract
        logMessage(2, 1, "Executing '" + contractName + "' contract");
        
        // 2. Check the severity, and log more info if based on this
        boolean shouldWriteDebugMessages = (getSeverity() >= 3);
        if (shouldWriteDebugMessages) {
            // Serialized only at debug severity; a null response logs "not provided".
            String response = serializeObject(iResponse);
            logMessage(3, 2, "Response data:\n" + ((iResponse != null)?response:"not provided"));
        }
        
        // 3. Log a blank line after each invocation    
        logMessage(2, 5, "");     
    }

    /**
     * Serialises a reference type as a String
     * If the refernce is null, then returns null.
     *
     * @param  objectToLog Object - The Object to serialize
     * @return String - The serialised obejct as String, or null if it is null.
     */
    private String serializeObject(Object objectToLog) {
        String objectAsString = null;
        
        // Null input skips the serializer and returns null, and callers substitute their own text.
        if (objectToLog != null) {
            objectAsString = ADTSerializer.serialize(objectToLog);
        }
        
        return objectAsString;
    }
}
