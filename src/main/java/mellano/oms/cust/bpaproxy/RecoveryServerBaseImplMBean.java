/*
 * Management interface adding recoverListStep, which takes a file path of step ids.
 */
package mellano.oms.cust.bpaproxy;

import mellano.oms.bpaproxy.RecoveryServerMBean;

public interface RecoveryServerBaseImplMBean extends RecoveryServerMBean {
	void recoverListStep(String id);
}
