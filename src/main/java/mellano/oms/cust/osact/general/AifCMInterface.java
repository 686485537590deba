/*
 * Lazily creates a single shared instance and uses it to fetch a billing arrangement header
 * through BillingArrangementHeaderConsumer, reducing that header to a subscriber count in a
 * BillingArrangementResult. Failures are not thrown. Both entry points push an IlMessage with code
 * 3009 onto the session message stack. The accessor then returns null, and the lookup returns a
 * result with zero subscribers.
 */
package mellano.oms.cust.osact.general;

import mellano.csm3g.datatypes.BillingArrangementGeneralInfo;
import mellano.csm3g.datatypes.BillingArrangementHeader;
import mellano.oms.cust.aif.consumer.BillingArrangementHeaderConsumer;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/**
 * The purpose of this class is to manage the aif interface<n/>
 */
public class AifCMInterface 
{
  private static AifCMInterface interfaceObj = null;

  
  /**
   * The recommended usage of the singleton is through the factory. 
   *
   */

  public static AifCMInterface getAifCMInstance()
  {
     try {
         // The unsynchronized null check skips locking once the instance exists, and
         // createAifCMInstance checks again under the lock so that two racing callers create only
         // one instance.
         if (interfaceObj == null)
           createAifCMInstance();
         
         return interfaceObj;
     }
     catch (Exception e)
     {
       IlMessage msg = new IlMessage(3009, e, true);
       IlSession.getSession().getMessageStack().push(msg);
       return null;
     }
  }
  
  private static synchronized void createAifCMInstance()
  {
    if (interfaceObj == null)
      interfaceObj = (AifCMInterface)Factory.CreateAnon(AifCMInterface.class); 
  }
  

  /*
   * This method will invoke BillingArrangementHeaderConsumer and get the header information
   * */
  public BillingArrangementResult getBillingArrangementHeader(int DAID)
  {
    try {
	    BillingArrangementHeaderConsumer consumer;
	    consumer = BillingArrangementHeaderConsumer.createAndInit();
	    consumer.setBillArrangementID(DAID);
	    // The ID is set before invoke and the output is read only after it. A null output is not
	    // an error here, because billingArrangementResultObj turns it into a zero count.
	    consumer.invoke();
	    BillingArrangementHeader tp = consumer.getIOutput();
	    BillingArrangementResult result = billingArrangementResultObj(tp);
	
	    return result;
    }
    catch (Exception e)
    {
    	  IlMessage msg = new IlMessage(3009, e, true);
    	  IlSession.getSession().getMessageStack().push(msg);
    	  BillingArrangementResult result = new BillingArrangementResult();
          result.setM_NumSubscribers(0);
          return result;
    }
  }

private BillingArrangementResult billingArrangementResultObj(BillingArrangementHeader tp) {
  BillingArrangementResult result = new BillingArrangementResult();
  
  if(tp == null)
  {
	  result.setM_NumSubscribers(0);
	  return result;
  }
  
  result = (BillingArrangementResult)Factory.CreateAnon(BillingArrangementResult.class);
  BillingArrangementGeneralInfo generalInfo = tp.getBillingArrangementGeneralInfo();
  
  // Negative counts are clamped to zero, so -2 gives 0 while 5 gives 5. With no general info, the
  // count is left as the factory-made result holds it.
  if(generalInfo != null && generalInfo.getL7NoOfSubs() < 0)
	  result.setM_NumSubscribers(0);
  else if(null != generalInfo)
	  result.setM_NumSubscribers(generalInfo.getL7NoOfSubs());

  return result;
}
  
}
