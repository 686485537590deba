package mellano.oms.cust.oshooks;

import mellano.oms.infra.Factory;

public class ArHooks  {
	
	// Singleton def
	private static ArHooks m_hooks = null;
  
	/**
	 * @return the singleton instance of this class, created through the Factory
	 */
	public static ArHooks getInstance() {
	if (m_hooks == null)
	  createInstance();
		
	return m_hooks;
	}
		
	/**
	 * Create a new instance of the Class
	 */
	protected static synchronized void createInstance() {
	// The re-check under the lock keeps concurrent first calls from replacing the instance.
	if (m_hooks == null)
	  m_hooks = (ArHooks) Factory
			  .CreateAnon(ArHooks.class);
	}
	
	/**
	 * Both hooks always return false here; a subclass must override them to change the behavior.
	 */
	public boolean isToSendPaymentInfo(){
		return false;
	}
	
	public boolean isToGetIndicatorFromDB(){
		return false;
	}
}
