/*
 * Keeps one shared instance of the anonymous customer services, created through Factory on first
 * request; synchronization ensures concurrent first calls create it once.
 */
package mellano.oms.cust.infra;

import mellano.oms.infra.Factory;
import mellano.oms.osact.services.AnonymousCustomerServices;

public class PreActivationAnonymousCustomerServices extends AnonymousCustomerServices {

	private static PreActivationAnonymousCustomerServices instance;
	
	public static synchronized PreActivationAnonymousCustomerServices getInstance() {
		if (instance == null) {			
			instance = (PreActivationAnonymousCustomerServices) Factory.CreateAnon(PreActivationAnonymousCustomerServices.class);
		}
		return instance;
	}
	
}
