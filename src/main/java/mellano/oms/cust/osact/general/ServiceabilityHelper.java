/*
 * Declares only a class-level logger; the class has no other fields or methods.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;

/**
 * serviceability utilities
 */
public class ServiceabilityHelper {
  private static final Log _log = LogManagerFactory.get().find(ServiceabilityHelper.class);
}
