package mellano.oms.cust.equipment;

import mellano.epi.management.Schedulable;

/**
 * An interface defining the SchedulableCls operations supported by the 
 * Quarantine SchedulableCls class
 */
public interface ReturnEquipmentServiceMBean extends Schedulable
{

}
