/*
 * Declares no members of its own; it only adds the Schedulable contract to the type the service
 * implements.
 */
package mellano.oms.cust.equipment.autolaunch;

import mellano.epi.management.Schedulable;

public interface AutoReturnEquipmentInt extends Schedulable
{}
