/*
 * Management interface of RetryNRISNotification, adding nothing to Schedulable.
 */
package mellano.oms.cust.equipment;

import mellano.epi.management.Schedulable;

public interface RetryNRISNotificationMBean extends Schedulable{

}
