package mellano.oms.cust.infra;

import mellano.epi.management.Configurable;

/**
 * Declares no members of its own; all operations come from Configurable.
 */
public interface AmxInitializerMBean extends Configurable {

	// no new methods
}
