/*
 * A schedulable management component whose scheduled task is empty; its constructor passes the
 * given map straight to SchedulableCls.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.management.ManagementException;
import mellano.epi.management.SchedulableCls;

import java.util.HashMap;

public class EquipmentTrackerServiceCls extends SchedulableCls implements
		EquipmentTrackerServiceClsMBean {

	public EquipmentTrackerServiceCls(HashMap arg0) throws ManagementException {
		super(arg0);
	}

	protected void doScheduledTask() {
		
	}

}
