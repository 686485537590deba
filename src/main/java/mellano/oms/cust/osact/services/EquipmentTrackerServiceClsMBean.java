package mellano.oms.cust.osact.services;

import mellano.epi.management.Schedulable;

/**
 * This inteface is used to marshell EquipmentTrackerServiceCls attributes and
 * operations to the management layer.
 */
public interface EquipmentTrackerServiceClsMBean extends Schedulable {

 
}
