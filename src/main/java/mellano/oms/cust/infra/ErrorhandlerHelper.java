/*
 * Records failures as exception entities tied to the current workflow activity, using the
 * session's message stack. The entry points gather parameters and call createAndLogException. That
 * method finds or creates an IlException entity named after the step instance and message code,
 * then pushes a message carrying it onto MESSAGE_STACK. Before adding one, several callers consult
 * toAddException or handleMessages, which use hasExceptionAlreadyOccured to detect a message
 * already carrying such an exception. A comma-separated configuration value names the messages
 * treated as special errors.
 */
package mellano.oms.cust.infra;

import mellano.ofc.process.Activity;
import mellano.oms.connector.ContractReply;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ExceptionMessageHandler;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlException;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.MessageHandler;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ErrorhandlerHelper
{
	private static final String COMMACN = ",";
	
	/**
	 * Read once when the class initialises. The code here never reassigns it.
	 */
	private static String specialMsgs = ConfigItemServices.getConfigValueByName("specialMessage");
	private static Set<String> specialMessages = null;
	
	
		 /**
		  * Rebuilds the set on each call by splitting on commas with no trimming, so a space after
		  * a comma becomes part of the next name. If the value is null or empty, the previous set
		  * is returned, which stays null if none was ever built.
		  */
		 public static Set<String> getSpecialMessageList(){
	        if(!Utils.isNullOrEmpty(specialMsgs)){
		    	specialMessages = new HashSet<String>();
		    	specialMessages = new HashSet<String>( Arrays.asList( specialMsgs.split(COMMACN) ) );
	        }
	        return specialMessages;
	    }

	 /**
		 * Creates the activity failed exception, listing the special error messages found on the stack.
		 * @param activity
		 */
	public static void createActivityFailedExceptionOnError(Activity activity)
		{
			if(null != activity)
			{
				// Null means an exception is already on the stack, so nothing is added. An empty
				// string means no special error matched and gives the internal error. Any other
				// text becomes the single parameter of the external error.
				String appendedMessage = handleMessages();
				if(null != appendedMessage)
				{

					if(appendedMessage.length()>0)
					{
						List<String> params = new ArrayList<String>();
						params.add(appendedMessage);
						
						createAndLogException(MsgImpl.ExternalErrorExceptionCN, params, activity);

					}
					else
					{
						createAndLogException(MsgImpl.InternalErrorExceptionCN, null, activity);
					}
				}
			}
		}
		
		
		/**
		 * Returns null at the first message already carrying an exception, discarding anything
		 * gathered so far. Otherwise it returns a numbered list of error-severity messages whose
		 * names are in the special set, or an empty string if none match. For example, matches X
		 * and Y give "\n1) X\n2) Y\n", using a message's text when present and its name otherwise.
		 */
		public static String handleMessages()
		{
			int count = 0;
			String retValue = null;
			boolean isExc = false;
			specialMessages = getSpecialMessageList();
			StringBuilder accumulatedMsgs = new StringBuilder();
			List<IlMessage> messages = IlSession.getSession().getMESSAGE_STACKVal().getMessages();
			if (messages == null || messages.isEmpty())
			{
				accumulatedMsgs.toString();
			}
			if(messages != null){
				for(IlMessage message : messages) {		
					if(hasExceptionAlreadyOccured(message))
					{
						isExc = true;
						break;
					}
					String msgName = message.getMsgName();
					ErrorCode severity = message.getErrorSeverity();
					if( severity == ErrorCode.errorCN  && specialMessages != null && specialMessages.contains(msgName)) {
						if(count == 0)
						{
							accumulatedMsgs.append("\n");
						}
				    	msgName = message.getMsgText() == null ? msgName : message.getMsgText();
						count++;
				    	accumulatedMsgs.append(count).append(") ").append(msgName).append("\n");
					}
				}
			}	
			if(!isExc)
			{
				retValue = accumulatedMsgs.toString();
			}
			return retValue;
		}
		
		/**
		 * True only when the message's info is set and its definition lists an
		 * ExceptionMessageHandler. The info is cast to IlException, so a non-null info of another
		 * type throws ClassCastException.
		 */
		public static boolean hasExceptionAlreadyOccured(IlMessage message)
		{
			boolean isExcOccured = false;
			IlException exceptionObj = (IlException)message.getMessageInfo();
			if(null != exceptionObj)
			{
				MessageHandler[] msgHandler = message.getMessageDefinition().getHandlers();
				for(MessageHandler handler : msgHandler)
				{
					if(handler instanceof ExceptionMessageHandler)
					{
						isExcOccured = true;
					}
				}
			}			
				return isExcOccured;
		}

		/**
		 * Adds the internal error only when an activity is given, no exception is already on the
		 * stack and the session is not an ICS session.
		 */
		public static  void createActivityFailedException(IlMessage msg, Exception exception, Activity activity)
		{
			if (((null == activity) || !toAddException()))
			{
				return;
			}
			else if(IlSession.getSession().isIcsSession())
			{
				return;
			}
			else
			{
				createAndLogException( MsgImpl.InternalErrorExceptionCN, null, activity);
			}
			return;
		}

		public static ErrorCode createAndLogException(int messageID, List msgParams, Activity activity) 
	    {
	        IlMessage eMsg = null;
	        ErrorCode retErrCode = ErrorCode.successCN;
	        try
	        {
	            if (msgParams == null) 
	                 eMsg = new IlMessage(messageID);
	            else 
	                 eMsg = new IlMessage(messageID, msgParams);
	            
	            // For example, step 7 with code E1 gives "7__E1", so calls for the same step and
	            // code pass the same name to findOrCreateEntity.
	            String obName = Utils.strCast(activity.getStepInstanceId()) + "__" + eMsg.getMsgCode();
	            IlException exception = null;
	            IlEntityHolder exceptionH = new IlEntityHolder(exception);
	            ErrorCode errStatus = Factory.findOrCreateEntity(IlException.class,
	            		obName, exceptionH);
	            exception = (IlException) exceptionH.value;
	            
	            if (errStatus == ErrorCode.errorCN || exception == null) 
	                 return ErrorCode.errorCN;
	            
	            exception.setMsgCode(eMsg.getMsgCode());
	            exception.setStepInstanceId(activity.getStepInstanceId());
	            exception.setIsManual(Boolean.TRUE);
	            
	            //Add ref to the exception object
	            eMsg.setMessageInfo(exception);
	            // Once pushed, this message carries an IlException, which toAddException then
	            // detects if the message definition has an ExceptionMessageHandler.
	            IlSession.getSession().getMESSAGE_STACKVal().push(eMsg);
	        }
	        catch(Exception e)
	        {
	        	// A failure is pushed onto the stack as message 3009 with the caught exception
	        	// instead of propagating.
	        	IlMessage msg = new IlMessage(3009,e,true);
	        	IlSession.getSession().getMessageStack().push(msg);
	        	retErrCode = ErrorCode.errorCN;
	        }
	        return retErrCode;
	    }
	 /**
	  * Creates the AIF call exception on the session's activity.
	  */
		public static void handleAIFException(Exception exception,String operationName) 
		{
			final Activity activity = IlSession.getSession().getActivityVal();
			if(activity == null)
			{
				return;
			}		
			final List<String> params = new ArrayList<String>();
			// A missing operation name, cause or message each becomes "unknown". The exception
			// itself must not be null, because its cause is read.
			params.add(getParameterVal(operationName));
			params.add(getParameterVal(exception.getCause() == null ? null : exception.getCause().toString()));
			params.add(getParameterVal(exception.getMessage()));
			ErrorhandlerHelper.createAndLogException(MsgImpl.AIFExceptionCN, params, activity);
		}
		
		/**
		 *  Creates the connector exception on the session's activity.
		 */
		public static void handleConnectorException(Exception exception,String contractName,ContractReply reply,IlMessage msg)
		{
			final Activity activity = IlSession.getSession().getActivityVal();
			if(activity == null)
			{
				return;
			}
			final List<String> params = new ArrayList<String>();
			params.add(contractName);
			// Without a reply the details come from msg, which must then be non-null. The contract
			// name above gets no "unknown" substitution.
			if(reply == null)
			{
				params.add(getParameterVal(msg.getMsgCode()));
				params.add(getParameterVal(msg.getMsgName()));
				
			}
			else
			{
				params.add(getParameterVal(reply.getErrorCode()));
				params.add(getParameterVal(reply.getErrorDescription()));
			}
			ErrorhandlerHelper.createAndLogException(3174, params, activity);
		}
	/**
	 * Returns the parameter value if it is set, otherwise "unknown".
	 * @param paramVal
	 */
		public static String getParameterVal(String paramVal)
		{
			String retParVal = paramVal;
			if(Utils.isNullOrEmpty(retParVal))
			{
				retParVal = "unknown";
			}
			return retParVal;
		}
		
	/**
	 * Creates the activity failed exception on the session's activity and flushes the message stack.
	 * @param exc
	 * @param tohandleException
	 */
		public static void handleCIHRunTimeBaseException(Exception exc, boolean tohandleException)
		{
			IlSession  sesssion = IlSession.getSession();
			if((null == sesssion) || (null == sesssion.getActivityVal()) || !toAddException())
			{
				return ;
			}
			// The internal error is created when the flag forces it or when any message is
			// pending, and it is created before the flush call.
			if(tohandleException || (null != sesssion.getMESSAGE_STACKVal().getMessages() && !sesssion.getMESSAGE_STACKVal().getMessages().isEmpty()))
			{
				ErrorhandlerHelper.createAndLogException(MsgImpl.InternalErrorExceptionCN, null, sesssion.getActivityVal());
				sesssion.getMESSAGE_STACKVal().flush();
			}
			return;	
		}
		/**
		 * Displays the messages on the stack that carry an exception object.
		 */
		public static void insertExceptionBeforeStackClear()
		{	
			List<IlMessage> messages = IlSession.getSession().getMESSAGE_STACKVal().getMessages();
			if (messages != null && !messages.isEmpty())
			{
				for(IlMessage message : messages) 
				{		
					IlException exceptionObj = (IlException)message.getMessageInfo();
					if(null != exceptionObj)
					{
						message.displayMsg();
					}
				}
			}		
		
		}
		/**
		 * Returns true unless some message on the stack already carries an exception. A null or
		 * empty list gives true.
		 */
		public static boolean toAddException()
		{
			boolean isToAddExc = true;
			List<IlMessage> messages = IlSession.getSession().getMESSAGE_STACKVal().getMessages();
			if (messages != null && !messages.isEmpty())
			{
				for(IlMessage message : messages) 
				{		
					if(hasExceptionAlreadyOccured(message))
					{
						isToAddExc = false;
					}
				}
			}		
			return isToAddExc;
		}
}
