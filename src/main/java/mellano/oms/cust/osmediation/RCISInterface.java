/*
 * Lazily created singleton that forwards an add/update customer subscription request to an
 * RCISAddUpdateSubscriber consumer and returns the response through an ObjectHolder.
 * getRCISInterfaceImpl builds the instance once through Factory.CreateAnon, using double-checked
 * locking on a volatile field. Failures in both paths push an IlMessage with code 3009 onto the
 * session message stack instead of throwing; the caller gets null or errorCN.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.aif.consumer.RCISAddUpdateSubscriber;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.Interface;

import com.prilano.rcis.schemas.AddUpdateCustomerSubscription.Request.AddUpdateCustomerSubscriptionRequest;

public abstract class RCISInterface extends Interface{
	
	public static final String atch$RCISInterfaceImpl$PrimaryKey =  "ObjName";

    /**
     * The field is volatile so that a thread that sees a non-null value in the unsynchronized
     * check also sees a fully built instance.
     */
    private static volatile RCISInterface  interfaceObj = null;


	/**
	 * returns the Singleton instance of RCISInterface
	 * @return The instance
	 */
    public static RCISInterface getRCISInterfaceImpl() {
    	
    	try{
    		if (interfaceObj == null) {
    			createRCISInterfaceImpl();
    		}
    		return interfaceObj;

    	}catch (Exception e) {
	    	IlMessage msg = new IlMessage(3009, e, true);
	    	IlSession.getSession().getMessageStack().push(msg);
	    	return null;
	    }
    }
    
	/**
	 * The second null check inside the synchronized method stops two threads that both saw null
	 * from creating two instances.
	 */
	private static synchronized void createRCISInterfaceImpl(){
    	if (interfaceObj == null) {
    		interfaceObj = (RCISInterface) Factory.CreateAnon(RCISInterface.class);
    	}
    }
    
	public static final Log log = LogManagerFactory.get().find(RCISInterface.class);
    
	/**
	 * The calls must run in this order: create, set request, invoke, then read the response. On
	 * any exception the holder is left unchanged and errorCN is returned. successCN means the
	 * holder now carries the consumer's response.
	 */
	public ErrorCode addUpdateCustomerSubscription(AddUpdateCustomerSubscriptionRequest request, ObjectHolder responseHolder){

    	try {
    		RCISAddUpdateSubscriber consumer = RCISAddUpdateSubscriber.createAndInit();
    		consumer.setRequest(request);
    		consumer.invoke();
    		responseHolder.setValue(consumer.getResponse());
			return ErrorCode.successCN;  
			
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
	    	IlSession.getSession().getMessageStack().push(msg);
	    	return ErrorCode.errorCN;  
		}    	
     }

}
