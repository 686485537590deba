/*
 * Lazily created singleton gateway that sends NRIS requests through per-call consumer or service
 * objects. Each operation creates a fresh object with createAndInit, passes in the request,
 * invokes it and copies its response into the caller's ObjectHolder, then returns
 * ErrorCode.successCN. Any exception along the way, including a null holder, is pushed as message
 * 3009 onto the session message stack and turned into ErrorCode.errorCN. In that case the holder
 * is not assigned, because the assignment is the last step. No state is kept between calls apart
 * from the singleton itself.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.aif.consumer.CPENotificationBase;
import mellano.oms.cust.aif.consumer.CPENotificationEIFBase;
import mellano.oms.cust.aif.consumer.GetCPEDetailsBase;
import mellano.oms.cust.aif.consumer.GetCPEDetailsRequest;
import mellano.oms.cust.aif.consumer.GetShippingOptionRequest;
import mellano.oms.cust.aif.consumer.GetShippingOptionServiceBase;
import mellano.oms.cust.aif.consumer.NRISCancelOrderRequest;
import mellano.oms.cust.aif.consumer.NRISCancelOrderServiceBase;
import mellano.oms.cust.aif.consumer.NRISGetOrderStatusRequest;
import mellano.oms.cust.aif.consumer.NRISGetOrderStatusServiceBase;
import mellano.oms.cust.aif.consumer.NRISSendNotificationRequest;
import mellano.oms.cust.aif.consumer.NRISSubmitOrderRequest;
import mellano.oms.cust.aif.consumer.NRISSubmitOrderServiceBase;
import mellano.oms.cust.aif.consumer.UpdateMacAddressConsumerBase;
import mellano.oms.cust.aif.consumer.UpdateMacAddressRequest;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.Interface;

/**
 * Interface for NRIS
 */
public abstract class NRISInterface extends Interface{

  /**
   * the primary key of the entity
   */
  public static final String atch$NRISInterface$PrimaryKey = "ObjName";

  /**
   * the single NRIS Interface instance
   */
  private static volatile NRISInterface interfaceObj = null;
  /**
   * The unsynchronized null test keeps the common path lock-free, and the volatile field makes a
   * completed instance visible to other threads. If creation throws, the error is logged and null
   * is returned.
   */
  public static NRISInterface getNRISInterface(){
        try
        {
          if (interfaceObj == null)
          {
             createNRISInterface();
          }
          return interfaceObj;
        }
        catch (Exception ex) 
        {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
           return null;    
        }
   }

  /**
   * creating the NRIS Interface object
   */
  private static synchronized void createNRISInterface(){
    // The check is repeated inside the lock so that two threads racing past the outer test create
    // only one instance.
    if (interfaceObj == null){
      interfaceObj = (NRISInterface)(Factory.CreateAnon(NRISInterface.class));
    }
  }

  /**
   * logger
   */
   public static final Log log = LogManagerFactory.get().find(NRISInterface.class);


 /*
  * This method sends the CPE notification request and puts the response into
  * responseH 
  */
  public ErrorCode sendCPENotification(NRISSendNotificationRequest request, ObjectHolder responseH){
    try{
      // A new consumer per call means concurrent calls share no request or response state. The
      // request must be set before invoke, and the response is read only after invoke returns.
      CPENotificationBase consumer = CPENotificationBase.createAndInit();
      consumer.setRequest(request);
      consumer.invoke();
      responseH.value = consumer.getResponse();

      return ErrorCode.successCN;
    }
    catch(Exception e){
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }    
   
  }
  
  public ErrorCode sendCPENotificationEIF(NRISSendNotificationRequest request, ObjectHolder responseH){
	    try{
	        // Same request type and flow as sendCPENotification, but sent through the EIF
	        // consumer.
	        CPENotificationEIFBase consumerEIF = CPENotificationEIFBase.createAndInit();
	        consumerEIF.setRequest(request);
	        consumerEIF.invoke();
	        responseH.value = consumerEIF.getResponse();
	      return ErrorCode.successCN;
	    }
	    catch(Exception e){
	      IlMessage msg = new IlMessage(3009, e, true);
	      IlSession.getSession().getMessageStack().push(msg);
	      return ErrorCode.errorCN;
	    }    
	   
}
  
  public ErrorCode submitOrder(NRISSubmitOrderRequest in, ObjectHolder out){
      try{
        // Same set, invoke and read sequence, using setRequest and getResponse; the holder
        // receives the service's response only on success.
        NRISSubmitOrderServiceBase service = NRISSubmitOrderServiceBase.createAndInit();
        service.setRequest(in);
        service.invoke();
        out.value = service.getResponse();

        return ErrorCode.successCN;
      }
      catch(Exception e){
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        return ErrorCode.errorCN;
      }
    }

    public ErrorCode cancelOrder(NRISCancelOrderRequest in, ObjectHolder out){
        try{
          // This service uses setInput and getOutput rather than setRequest and getResponse;
          // otherwise the flow and error handling match the other operations.
          NRISCancelOrderServiceBase service = NRISCancelOrderServiceBase.createAndInit();
          service.setInput(in);
          service.invoke();
          out.value = service.getOutput();

          return ErrorCode.successCN;
        }
        catch(Exception e){
          IlMessage msg = new IlMessage(3009, e, true);
          IlSession.getSession().getMessageStack().push(msg);
          return ErrorCode.errorCN;
        }
      }
    
    public ErrorCode getOrderStatus(NRISGetOrderStatusRequest in, ObjectHolder out){
      try{
        // Same setInput, invoke and getOutput sequence as cancelOrder.
        NRISGetOrderStatusServiceBase service = NRISGetOrderStatusServiceBase.createAndInit();
        service.setInput(in);
        service.invoke();
        out.value = service.getOutput();

        return ErrorCode.successCN;
      }
      catch(Exception e){
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        return ErrorCode.errorCN;
      }
    }

    public ErrorCode getCPEDetails(GetCPEDetailsRequest in, ObjectHolder out){
        try{
          // Uses the setRequest and getResponse pair, like submitOrder.
          GetCPEDetailsBase service = GetCPEDetailsBase.createAndInit();
          service.setRequest(in);
          service.invoke();
          out.value = service.getResponse();
  
          return ErrorCode.successCN;
        }
        catch(Exception e){
          IlMessage msg = new IlMessage(3009, e, true);
          IlSession.getSession().getMessageStack().push(msg);
          return ErrorCode.errorCN;
        }
      }

    public ErrorCode getShippingOption(GetShippingOptionRequest in, ObjectHolder out){
        try{
          // Uses the setInput and getOutput pair, like cancelOrder and getOrderStatus.
          GetShippingOptionServiceBase service = GetShippingOptionServiceBase.createAndInit();
          service.setInput(in);
          service.invoke();
          out.value = service.getOutput();

          return ErrorCode.successCN;
        }
        catch(Exception e){
          IlMessage msg = new IlMessage(3009, e, true);
          IlSession.getSession().getMessageStack().push(msg);
          return ErrorCode.errorCN;
        }
      }
    
    /**
     * Takes no holder and reads no response, so success only means that invoke returned without
     * throwing.
     */
    public ErrorCode macAddressUpdate(UpdateMacAddressRequest request){
        try{
          UpdateMacAddressConsumerBase consumer = UpdateMacAddressConsumerBase.createAndInit();
          consumer.setRequest(request);
          consumer.invoke();
            
          return ErrorCode.successCN;
        }
        catch(Exception e){
          IlMessage msg = new IlMessage(3009, e, true);
          IlSession.getSession().getMessageStack().push(msg);
          return ErrorCode.errorCN;
        }    
       
    }

}
