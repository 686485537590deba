/*
 * Receives fulfillment responses from JMS, adjusts the order-action key on the first product order
 * item, and passes the response to FulfillmentOrderNotifySvcBean. onMessage opens an EPI session
 * context and unwraps the payload in one of two shapes, chosen by AmxInitializer's
 * real-fulfillment flag. It then calls isToSkipKSU and updateOrderIdInPortInKSUResponse, and both
 * look up the order action by the digits of the key. For cancelled KSUs in the real-system shape,
 * every A in the key is first replaced by B. ejbCreate creates the bean's session, and onMessage's
 * finally block clears the per-message context once it has been set.
 */
package mellano.oms.affiliate.jms;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiMessageDrivenBean;
import mellano.epi.session.EpiSessionException;
import mellano.epi.session.EpiSessionNotActiveException;
import mellano.oms.ahi.Assignment;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssignmentStateTP;

import com.mellano.services.common.ApplicationContext;
import com.mellano.services.servicedomain.FulfillmentOperationResponse;
import com.mellano.services.servicedomain.FulfillmentOrderNotifySvcNotifyFulfillmentOrderItemInputs;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ejb.FulfillmentOrderNotifySvcBean;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.Iterator;

import javax.ejb.CreateException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

public class FulfillmentResponseMDB
extends EpiMessageDrivenBean
implements MessageListener {
	
	private static final Log log = LogManagerFactory.get().find(FulfillmentResponseMDB.class);
	
	/**
	 * Compared with equals, so the status must match this text exactly, case included, for the
	 * cancel rewrite to run.
	 */
	public static final String KSU_CANCELLED ="oss_status_Cancelled";
	
	/**
	 * Form id matched against each assignment of the order action; only assignments with this form
	 * id that are not in state CO add the port-in suffix.
	 */
	public static final String HANFLE_FUL_RES_ACTIVITY="HandleFulfillmentResponseFinal";
	/**
	 * Created only when debug logging is on, and replaced by a new instance on every such message.
	 */
	private XStream xStream;
	
	 public void onMessage(Message message){
		 ErrorCode errCode = null;
		 IlSession sessionCon = null;
		 boolean commit = true;
		  try
		    {
		      log.info("Fulfillment response message received: Message ID " + message.getJMSMessageID());
		      // The returned context is kept so the finally block knows whether there is anything
		      // to clear; if this call throws, sessionCon stays null and cleanup is skipped.
		      sessionCon = (IlSession)setEpiSessionContext();
		        
		      FulfillmentOperationResponse response = null;
		      ApplicationContext appCntx = null;
		      if (AmxInitializer.getInstance().getIsRealFulfillmentSystem()){
		    	   // In the real-system shape the payload wraps both the response and the
		    	   // application context; any other payload type fails the cast and ends in the
		    	   // RuntimeException below.
		    	   FulfillmentOrderNotifySvcNotifyFulfillmentOrderItemInputs responseObj = (FulfillmentOrderNotifySvcNotifyFulfillmentOrderItemInputs) ((ObjectMessage)message).getObject();
				   response = responseObj.getNotification();
				   // Only the first item is read; an empty array throws and ends in the
				   // RuntimeException below.
				   ProductOrderItemResponse poi = response.getProductOrderItemResponse()[0];
				   String orderActionId =  poi.getExternalID().getKey();	 
				   String ksu = poi.getStatusResponse().getStatus();
				   
				   if (KSU_CANCELLED.equals(ksu)){
					   // change A to B 
					   updateOrderIdInCancelKSUResponse(response,orderActionId);
				   }
				   appCntx = responseObj.getAppCtx();	    	  
		      }
		      else {
		    	   // Otherwise the payload is the bare response, so a context is built here; the
		    	   // defaults are applied only if the new context reports no locale.
		    	   response  = (FulfillmentOperationResponse) ((ObjectMessage)message).getObject();
		    	   //Create ApplicationContext object
		    	   appCntx = new ApplicationContext();
		    	   if(Utils.isNullOrEmpty(appCntx.getLocaleString())){
		    		   appCntx.setSystemId("OMS");
		    		   appCntx.setLocaleString("EN");
		    	   }
		      }
		      // The key is read again after the possible cancel rewrite, so the log and the checks
		      // below see the B form; for example, key 12A3 is now 12B3.
		      ProductOrderItemResponse poi = response.getProductOrderItemResponse()[0];
		      String orderActionId =  poi.getExternalID().getKey();	 
		      String ksu = poi.getStatusResponse().getStatus();	      
		      log.info("Fulfillment response: OA " + orderActionId +   ", " +  ksu  + " KSU");
		      // modifying the response for Port in KSU
		      if (orderActionId != null){
		    	  // for Mass Portin flow there is no Port_in KSU
		    	  if (isToSkipKSU(ksu,orderActionId)){
		    			 // Returning here means the response never reaches the notify service, but
		    			 // the finally block still clears the session.
		    			 log.info("Fulfillment response ==> OA " + orderActionId +   ", " +  ksu  + " KSU is Skipped !! As for Mass Portin flow there is no Port_in KSU so fixed for ");	   
		    			 return;
		    	  }
		    	  else	  {
		              updateOrderIdInPortInKSUResponse(response,orderActionId);
		    	  }
		      }       
		      FulfillmentOrderNotifySvcBean fulfillmentResponseBean = new FulfillmentOrderNotifySvcBean();
		      // Reached only when the KSU was not skipped; by now the key may carry one or more
		      // port-in P suffixes.
		      fulfillmentResponseBean.notifyFulfillmentOrderItem(appCntx, response);



		      if (log.canLogDebug())
		      {
		        this.xStream = new XStream(new DomDriver());
		        log.debug(this.xStream.toXML(response));
		      }
		    }
		    catch (Exception e) {
		      // Every failure, including cast, index and lookup errors, is logged and rethrown
		      // unchecked so it leaves onMessage instead of being swallowed.
		      log.error("Error on fulfillment response message receival");
		      log.error(e.getMessage(), e);
		      throw new RuntimeException(e);
		    }
		    finally
		    {
		      try
		      {
		        if (null != sessionCon)
		        {
		          // Errors during cleanup are logged but not rethrown, so they do not replace an
		          // exception already leaving the try block.
		          sessionCon.clear();
		          unsetEpiSessionContext();
		          
		        }
		      }
		      catch (Exception ex) {
		        log.error("Exception while executing unsetEpiSessionContext()", ex);
		      }
		    }
	 }
	 
	 /**
	  * Returns true only for a KSU containing port_in on an order action whose type code is PI and
	  * whose sales channel is MS; every other case, including no order action found, returns
	  * false. The key is reduced to its digits for the lookup, so 12A3 becomes 123.
	  */
	 private boolean  isToSkipKSU(String ksu,String orderActionId ){
    	OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(orderActionId.replaceAll("[^0-9]", ""));
    	if (oa == null){
    		return false;
    	}
    	if (ksu.contains("port_in") && ActionTypeTPImpl.PI.getCode().equals( oa.getorderTypeName().getCode())  && 
    			SalesChannelImplTP.MS.getCode().equals(oa.getSalesChannelVal())){
    		return true;
    	}
    	else {
    		return false;
    	}
	 }
	 
	 /**
	  * Replaces every A in the key with B, not just the first, and writes the result to the first
	  * item; a key with no A is left unchanged.
	  */
	 private void updateOrderIdInCancelKSUResponse(FulfillmentOperationResponse response, String orderActionId){
		   if (orderActionId.contains("A"))		
		   {
			   orderActionId = orderActionId.replace('A', 'B');
			   response.getProductOrderItemResponse()[0].getExternalID().setKey(orderActionId);
		   }
	 }
	 
	 /**
	  * Acts on order actions of type PI on any channel other than MS, the reverse of the skip
	  * rule. Each matching open assignment adds one more P to the digits-only key and writes it to
	  * the first item, so two such assignments turn 12A3 into 123PP. If nothing matches, the key
	  * in the response stays as received.
	  */
	 private void updateOrderIdInPortInKSUResponse(FulfillmentOperationResponse response, String orderActionId){
		   boolean commit = true;
		   ErrorCode errCode = null;
		   try {
		    	orderActionId = orderActionId.replaceAll("[^0-9]", "");
		        OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(orderActionId);

		        if (oa == null){
			    		  return;
			    	  }
			      
			      if ( ActionTypeTPImpl.PI.getCode().equals(oa.getorderTypeName().getCode()) && !SalesChannelImplTP.MS.getCode().equals(oa.getSalesChannelVal())){
			    	  // mark the id as Port in KSU for each HandleFulfillmentResponseFinal assignment that is not completed
			    	  Iterator iter = oa.getAllOA_Assignments().iterator();	    	  
			    	  while ( iter.hasNext()) 
			    		{
			    		Assignment assg = (Assignment)iter.next();
			    		 if (HANFLE_FUL_RES_ACTIVITY.equals(assg.getformId()) && assg.getAssignmentState() != AssignmentStateTP.CO){
			    			 orderActionId = orderActionId  + 'P' ;
						     log.info("Fulfillment response: OA " + orderActionId +   " Portin KSU");
						     response.getProductOrderItemResponse()[0].getExternalID().setKey(orderActionId);
			    		 }
			    		}  		    
			     }
		            		         
		   }
		   catch(Exception e){
			   // Nothing is rethrown: an IlMessage with code 3009 is pushed onto the session's
			   // message stack, and onMessage goes on to notify with the key as it stood.
			   commit = false;
			   IlMessage msg = new IlMessage(3009, (Throwable)e, true);
			   IlSession.getSession().getMessageStack().push(msg);
		   }
	 }
	 
	 public void ejbCreate()
			    throws CreateException
			  {
			    try
			    {
			      // Both session failures are turned into CreateException, so bean creation fails
			      // instead of going on without a session.
			      createSession();
			      log.info("FulfillmentResponseMDB is created");
			    }
			    catch (EpiSessionNotActiveException e1) {
			      e1.printStackTrace();
			      log.error("EPI session is not active - FulfillmentResponseMDB is not created", e1);
			      throw new CreateException(e1.getMessage());
			    } catch (EpiSessionException e2) {
			      e2.printStackTrace();
			      log.error("EPI session error - FulfillmentResponseMDB is not created", e2);
			      throw new CreateException(e2.getMessage());
			    }
			  }
}
