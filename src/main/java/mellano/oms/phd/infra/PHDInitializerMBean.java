/*
 * Management interface for PHDInitializer; it adds no members to Configurable.
 */
package mellano.oms.phd.infra;

import mellano.epi.management.Configurable;

public interface PHDInitializerMBean extends Configurable {

}
