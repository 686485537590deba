/*
 * Sends and receives order-orchestration payloads over JMS through JmsUtil, one resource name per
 * call. Every method follows the same steps: reject a null or empty resource name, open a JmsUtil
 * for the given session and resource, send or receive one message, and close the JmsUtil in a
 * finally block. Failures are logged, not thrown, and the send methods report them only through
 * the returned ErrorCode, which stays errorCN unless sendMessage returns normally.
 * ManageOrderRequest is sent either as JAXB XML text or as a serialized object;
 * FulfillmentOperationResponse is sent as a serialized object.
 */
package mellano.oms.affiliate.jms;

import mellano.core.AbstractCoreSession;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.aif.consumer.JmsUtil;
import com.mellano.oss.xml.orderorchestration.manageorder.msg.v1.ManageOrderRequest;
import com.mellano.oss.xml.orderorchestration.manageorder.msg.v1.ObjectFactory;
import com.mellano.services.servicedomain.FulfillmentOperationResponse;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.Serializable;
import java.io.StringWriter;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

public class JmsAffiliate 
{

	/** _LOG The logger instance. */
	private static final Log _LOG = LogManagerFactory.get().find(JmsAffiliate.class);
	/** xStream - Used for logging messages, skipping fields ending in "Dirty" */
	private XStream xStream = new XStream(new DomDriver())
	{
	        // Wraps XStream's mapper so that any field whose name ends in Dirty is left out of the
	        // logged XML; all other fields follow the default rules.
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
	 * Marshals a ManageOrderRequest to formatted XML with JAXB and sends it as a TextMessage. An
	 * obj of any other type fails the cast, is logged by the general catch, and yields errorCN
	 * without anything being sent.
	 */
	public ErrorCode sendMORText(Object obj, String resourceName, IlSession session)
	{	
		JmsUtil jmsUtil = null;
		ErrorCode error = ErrorCode.errorCN;
		try
		{			
			// A bad resource name is only logged; nothing is sent and errorCN is returned.
			if(resourceName == null || !Utils.isNotEmpty(resourceName))
			{
				final String message = "Resource name is empty or null:" + resourceName;
				if(_LOG.canLogError())
					_LOG.error(message);
			}
			else
			{
				jmsUtil = new JmsUtil(session, resourceName);
		        TextMessage msg = null;
		        if(null != obj)
		        {   	
		        	msg = (TextMessage)jmsUtil.createMessage(TextMessage.class);
		        	
		        	// get an Object Factory
		        	JAXBContext jaxbContext = JAXBContext.newInstance(ManageOrderRequest.class);
		    	    
		    	    Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
		    	 
	 
		    	    // output pretty printed
		    	    jaxbMarshaller.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);	 
		    	    StringWriter sw = new StringWriter();
		    	    
		    	    ManageOrderRequest request = (ManageOrderRequest) obj;
		    	    
		    	    // The request is wrapped in the JAXBElement from ObjectFactory, which supplies
		    	    // the root element the marshaller needs.
		    	    jaxbMarshaller.marshal(new ObjectFactory().createManageOrderRequest(request), sw);
		    	    String xmlContent = sw.toString();		    	    
		    	    
		    	    _LOG.info(xmlContent);
		    	    		
		    		msg.setText(xmlContent);

		        }	
		        // When obj is null, msg stays null and is passed to sendMessage as it is.
		        jmsUtil.sendMessage(msg);
		        error = ErrorCode.successCN;
			}
		}
		catch (JMSException e)
		{
			final String message = "Unable to set message contents: " + obj.toString()  + " on JMS message.";
			if(_LOG.canLogError())
				_LOG.error(message, e);
		}
		catch(Exception e)
		{
			final String message = "General JMS resources failure for message: " + e.getMessage();
			if(_LOG.canLogError())
				_LOG.error(message, e);
		}
		finally
		{
			// Closed on every path once created, including after a failed send.
			if(jmsUtil != null)
				jmsUtil.close();
		}
		return error;
	}
	
	/**
	 * Sends obj as a serialized ObjectMessage. setObject runs before the ManageOrderRequest cast
	 * used for logging, so an object of another type is set on the message but never sent, and
	 * errorCN comes back.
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
				if(_LOG.canLogError())
					_LOG.error(message);
			}
			else
			{
				jmsUtil = new JmsUtil(session, resourceName);
		        ObjectMessage msg = null;
		        if(null != obj)
		        {   	
		        	msg = (ObjectMessage)jmsUtil.createMessage(ObjectMessage.class);
		    		
		    		msg.setObject((Serializable) obj);
		    		ManageOrderRequest request = (ManageOrderRequest) obj;
		    		// Logged at info level on every send, through the XStream that skips Dirty
		    		// fields.
		    		_LOG.info(xStream.toXML(request));
		        }	
		        jmsUtil.sendMessage(msg);
		        error = ErrorCode.successCN;
			}
		}
		catch (JMSException e)
		{
			final String message = "Unable to set message contents: " + obj.toString()  + " on JMS message.";
			if(_LOG.canLogError())
				_LOG.error(message, e);
		}
		catch(Exception e)
		{
			final String message = "General JMS resources failure for message: " + e.getMessage();
			if(_LOG.canLogError())
				_LOG.error(message, e);
		}
		finally
		{
			if(jmsUtil != null)
				jmsUtil.close();
		}
		return error;
	}
	
	/**
	 * Receives at most one message and only logs it as XML; nothing is returned. Any failure,
	 * including a message that is not an ObjectMessage or a payload that is not a
	 * ManageOrderRequest, is logged and dropped.
	 */
	public void consumer(String resourceName, AbstractCoreSession session)
	{	
		JmsUtil jmsUtil = null;
		try
		{			
			if(resourceName == null || !Utils.isNotEmpty(resourceName))
			{
				final String message = "Resource name is empty or null:" + resourceName;
				if(_LOG.canLogError())
					_LOG.error(message);
			}
			else
			{
				jmsUtil = new JmsUtil(session, resourceName);
				Message msg = jmsUtil.receiveMessage();
		        // When the receive returns null, nothing is logged.
		        if(null != msg)
		        {   	
		        	Object obj =  ((ObjectMessage)msg).getObject();  
		    		ManageOrderRequest request = (ManageOrderRequest) obj;
		    		_LOG.info(xStream.toXML(request));
		        }	
			}
		}
		catch(Exception e)
		{
			final String message = "General JMS resources failure for message: ";
			if(_LOG.canLogError())
				_LOG.error(message, e);
		}
		finally
		{
			if(jmsUtil != null)
				jmsUtil.close();
		}
	}
	
	/**
	 * Same flow as sendObject, but it takes an AbstractCoreSession and casts the payload to
	 * FulfillmentOperationResponse for logging, so only that type reaches the send.
	 */
	public ErrorCode sendObjectForKSUCreation(Object obj, String resourceName, AbstractCoreSession session)
	{	
		JmsUtil jmsUtil = null;
		ErrorCode error = ErrorCode.errorCN;
		try
		{			
			if(resourceName == null || !Utils.isNotEmpty(resourceName))
			{
				final String message = "Resource name is empty or null:" + resourceName;
				if(_LOG.canLogError())
					_LOG.error(message);
			}
			else
			{
				jmsUtil = new JmsUtil(session, resourceName);
		        ObjectMessage msg = null;
		        if(null != obj)
		        {   	
		        	msg = (ObjectMessage)jmsUtil.createMessage(ObjectMessage.class);
		    		
		    		msg.setObject((Serializable) obj);
		    		FulfillmentOperationResponse response = (FulfillmentOperationResponse) obj;
		    		_LOG.info(xStream.toXML(response));
		        }	
		        jmsUtil.sendMessage(msg);
		        error = ErrorCode.successCN;
			}
		}
		catch (JMSException e)
		{
			final String message = "Unable to set message contents: " + obj.toString()  + " on JMS message.";
			if(_LOG.canLogError())
				_LOG.error(message, e);
		}
		catch(Exception e)
		{
			final String message = "General JMS resources failure for message: " + e.getMessage();
			if(_LOG.canLogError())
				_LOG.error(message, e);
		}
		finally
		{
			if(jmsUtil != null)
				jmsUtil.close();
		}
		return error;
	}
}
