package mellano.oms.cust.infra;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.OmsSessionData;

public class OmsSessionDataImpl extends OmsSessionData{ 
	  /**
	   * Holds eligibility data for this session context. It is reset on create and on terminate.
	   */
	  protected CustomerEligibilityData customerEligibilityData;

		/**
		 * Called just before the ac is marked terminated.
		 * Delete all references to other objects/beans/strings etc. here.
		 */
       public void OnTerminate(){
		super.OnTerminate();
		customerEligibilityData = null;
	   }
	   
       
       /**
        * Clears all business entity references of that context
        */
	   public void clear(){
	       // This does not reset customerEligibilityData. Only OnTerminate, onCreate and
	       // clearCustomerEligibilityDataVal do.
	       super.clear();
	   }
	   
	   /**
	    * Called just after the ac is marked activated.
	    */
	   public void onCreate(){
	       
	       super.onCreate();
	       
	       // Each activation starts with no eligibility data.
	       if(customerEligibilityData!=null)
	           customerEligibilityData = null;
	   }
	   
	   
	   //////////////////////////////////////////////////////////////////////////////
		//  customerEligibilityData
		//////////////////////////////////////////////////////////////////////////////
       
		/** 
		 *  Returns the stored CustomerEligibilityData
		 */
		public CustomerEligibilityData getCustomerEligibilityDataVal(){
			return customerEligibilityData;
		}   
	   
	 
       
		/** 
		 * Sets the customerEligibilityData
		 *
	     *  @param customerEligibilityData input value
		 */
		public ErrorCode setCustomerEligibilityDataVal(CustomerEligibilityData customerEligibilityData)
		{
			this.customerEligibilityData = customerEligibilityData;
		       	// This always reports success, and passing null has the same effect as
		       	// clearCustomerEligibilityDataVal.
		       	return ErrorCode.successCN;
		}
		
		/** 
		 * Clears the customerEligibilityData
		 */
		public ErrorCode clearCustomerEligibilityDataVal()
		{
		    customerEligibilityData = null;
	       	return ErrorCode.successCN;
		}
	   
       
}
