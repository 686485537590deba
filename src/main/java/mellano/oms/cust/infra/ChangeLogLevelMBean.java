/*
 * Management interface for the runtime operations that ChangeLogLevel uses to add, change and
 * remove log filter entries.
 */
package mellano.oms.cust.infra;

import mellano.epi.management.Configurable;

public interface ChangeLogLevelMBean extends Configurable {

	public void modifyLogLevel(String logName, String logLevel);

	public void addLogLevel(String logName, String level,
			boolean printStackTrace, boolean logsPerformance, long threshold);

	public void removeLog(String logName);

}
