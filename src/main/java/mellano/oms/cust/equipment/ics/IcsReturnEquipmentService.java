/*
 * Interface that adds a provide-name accessor to the change service contract.
 */
package mellano.oms.cust.equipment.ics;

import mellano.oms.ics.ChangeService;

public interface IcsReturnEquipmentService extends ChangeService{

	public String getProvideName();
}
