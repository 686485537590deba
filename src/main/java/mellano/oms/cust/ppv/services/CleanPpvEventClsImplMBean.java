/*
 * Management interface through which the cleanup job is invoked as a Schedulable.
 */
package mellano.oms.cust.ppv.services;

import mellano.epi.management.Schedulable;

public interface CleanPpvEventClsImplMBean extends Schedulable {
    public boolean invoke();
}
