/*
 * Management interface that adds no members of its own to Configurable.
 */
package mellano.oms.cust.infra;

import mellano.epi.management.Configurable;

public interface InitializerEquipmentDetailsServiceMBean extends Configurable
{

}
