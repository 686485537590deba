package mellano.oms.cust.ppv.services;

import mellano.epi.management.Schedulable;

/**
 * @generated
 */
public interface ScheduleUpdatePPVClsImplMBean extends Schedulable {

   
	public boolean invoke();
}
