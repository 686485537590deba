/*
 * Sends order-status notifications over JMS, either as a serialized object or as prioritized text.
 * Every failure goes through handleError, which records it with error code 4005210 against the
 * current IlSession activity. sendObject reports failure only through its returned ErrorCode,
 * while send rethrows as the exception types in its signature. Both open a JmsUtil per call and
 * close it in a finally block.
 */
package mellano.oms.affiliate.jms;

import mellano.core.AbstractCoreSession;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.bpaproxy.JMSResourceAvailabilityException;
import mellano.oms.cust.infra.ErrorhandlerHelper;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.aif.consumer.JmsUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

public class NotifyOrderStatusJmsAdapter 
{

	/** _LOG The logger instance. */
	private static final Log _LOG = LogManagerFactory.get().find(NotifyOrderStatusJmsAdapter.class);
	/** xStream - Used for logging NotifyOrderStatusJMSRequest, skipping fields ending in "Dirty" */
	private XStream xStream = new XStream(new DomDriver())
	{
	        // Leaves any field whose name ends in Dirty out of the debug XML.
	        protected MapperWrapper wrapMapper(MapperWrapper next) 
	        {
	    	return new MapperWrapper(next) 
			{
	    		public boolean shouldSerializeMember(Class definedIn, String fieldName) 
				{
	    			if(fieldName.endsWith("Dirty"))
	    			{
	    				return false;
	    			}
	    			return super.shouldSerializeMember(definedIn, fieldName);
	    		}
	    	};
	       }
	};  
	/**
	 * Unlike JmsAffiliate's sendObject, any Serializable obj is accepted, and its XML is written
	 * only at debug level; errorCN is returned unless sendMessage completes.
	 */
	public ErrorCode sendObject(Object obj, String resourceName, IlSession session)
	{	
		JmsUtil jmsUtil = null;
		ErrorCode error = ErrorCode.errorCN;
		try
		{			
			if(resourceName == null || !Utils.isNotEmpty(resourceName))
			{
				final String message = "Resource name is empty or null:" + resourceName;
				handleError(4005210, message);
			}
			else
			{
				jmsUtil = new JmsUtil(session, resourceName);
		        ObjectMessage msg = null;
		        if(null != obj)
		        {   	
		        	msg = (ObjectMessage)jmsUtil.createMessage(ObjectMessage.class);
		    		
		    		msg.setObject((Serializable) obj);
		    		if(_LOG.canLogDebug())
		    		{
		    			_LOG.debug(xStream.toXML(obj));
		    		}
		        }	
		        jmsUtil.sendMessage(msg);
		        error = ErrorCode.successCN;
			}
		}
		catch (JMSException e)
		{
			final String message = "Unable to set message contents: " + obj.toString()  + " on JMS message.";
			handleError(4005210, message);
		}
		catch(Exception e)
		{
			final String message = "General JMS resources failure for message: " + e.getMessage();
			handleError(4005210, message);
		}
		finally
		{
			if(jmsUtil != null)
				jmsUtil.close();
		}
		return error;
	}
	
	/**
	 * Returns the message ID from sendMessage. Only null and the exact empty string are rejected
	 * here, so a blank name such as a single space goes on to JmsUtil.
	 */
	public String send(String messageContents, int priority, String resourceName, AbstractCoreSession session) throws InvalidParameterException,JMSException,JMSResourceAvailabilityException
	{
		JmsUtil jmsUtil = null;
		String messageID="";
		try {			
			if(resourceName == null || "".equals(resourceName))
			{
				final String message = "Resource name is empty or null: " + resourceName;
				handleError(4005210, message);
				// handleError records the problem before the caller receives the exception.
				throw new InvalidParameterException(message);
			} 
			else
			{
				jmsUtil = new JmsUtil(session, resourceName);
		        TextMessage msg = (TextMessage)jmsUtil.createMessage(TextMessage.class);
	    		msg.setText(messageContents);
	    		msg.setJMSPriority(priority);
   		        messageID=jmsUtil.sendMessage(msg);
			}			
		}
		catch (JMSException e)
		{
			final String message = "Unable to set message contents: " + messageContents + " and/or priority: " + priority + " on JMS message.";
			handleError(4005210, message);
			// The original JMSException is replaced by a new one that carries only this text,
			// without the original as its cause.
			throw new JMSException(message);
		}
		catch (InvalidParameterException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			final String message = "General JMS resources failure for message: " + messageContents + " and/or priority: " + priority + ".";
			handleError(4005210, message);
			throw new JMSResourceAvailabilityException(message);
		}
		finally {
			if(jmsUtil != null)
			{
				jmsUtil.close();
			}
		}	
		return messageID;
	}
	/**
	 * Builds a two-entry list, the current activity's logical name and then the message, and
	 * passes it with the activity to ErrorhandlerHelper; the activity is read from
	 * IlSession.getSession() twice.
	 */
	public void handleError(int errorcn, String message) 
	{
		List<String> msgs = new ArrayList<String>();
		msgs.add(IlSession.getSession().getActivityVal()
				.getLogicalName());
		msgs.add(message);
		ErrorhandlerHelper.createAndLogException(errorcn, msgs, IlSession.getSession().getActivityVal());
	}
}
