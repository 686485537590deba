/*
 * Exposes the per-event STB download start as a management operation.
 */
package mellano.oms.cust.ppv.services;

import mellano.epi.management.Configurable;

public interface InitiateDownloadClsImplMBean extends Configurable {

	/**
	 * Returns false if the STB lookup or an order batch fails.
	 */
	public boolean initiateDownloadForEvent(String input_eventCode);
	
}
