package mellano.oms.cust.utils.cacheRefresh;

import mellano.epi.management.Schedulable;

/**
 * PersistentCacheRefreshMBean. 
 * <p>Description:
*  Refresh cache for persistent objects. </p>
 */
public interface PersistentCacheRefreshMBean extends Schedulable{
    /**
	 * Refresh all cached PO objects.
	 * @return false if the transaction could not be started, true otherwise.
	 */
	 public boolean performCacheRefresh();

	 /**
	  * True while a scheduled refresh iteration is running.
	  */
	 public boolean isServiceInProcess();

	 public String getIterationStartTime();

	 /**
	  * Clears the running flag so the next scheduled tick is not skipped.
	  */
	 public void resetProcessFlag();
}
// end of class PersistentCacheRefreshMBean
// end of file
