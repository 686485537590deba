/*
 * Exposes the ASMS response simulator as a management operation.
 */
package mellano.oms.cust.ppv.services;

import mellano.epi.management.Configurable;
import mellano.oms.infra.ErrorCode;

public interface TwoWayInterfaceSimulatorMBean extends Configurable {

	/**
	 * Builds a one-product reply with the given id and status, and returns errorCN if handling
	 * throws.
	 */
	public ErrorCode simulateAsmsResponse( String iObjId ,String iProvisioningStatus);
	
}
