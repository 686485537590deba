/*
 * Refreshes cached persistent objects on a schedule, driven by refresh rows read from storage.
 * doScheduledTask skips a tick while a run is in progress and otherwise calls performCacheRefresh.
 * performCacheRefresh reads rows through getRefreshData and, inside one transaction, reloads the
 * cached objects of each row's class and optionally calls a named method. Each row handled on this
 * node gets a log record keyed by node, entity and scan time, so later runs skip that row. All
 * state is static, so every instance shares the flag, node name and start time.
 */
package mellano.oms.cust.utils.cacheRefresh;

import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.management.SchedulableCls;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Uti;
import mellano.oms.infra.domains.BooleanValTP;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * PersistentCacheRefresh implementation.
 */
public class PersistentCacheRefresh extends SchedulableCls
        implements PersistentCacheRefreshMBean {
	/**
	 * Set in the constructor in yyyyMMddHHmmss form and passed to the refresh query in
	 * getRefreshData.
	 */
	private static String startTime =null; 
	/**
	 * Set only by doScheduledTask, and cleared in its finally block or by resetProcessFlag.
	 */
	private static boolean inProcess=false;
	private static String nodeName;
	private static Date iterationStartTime=DateTime.getDateInMillis();

	public static final Log _log = LogManagerFactory.get().
			                    find(PersistentCacheRefresh.class);

	public PersistentCacheRefresh(HashMap initialSettings)
			                                    throws ManagementException {
		super(initialSettings);
		// Both fields are static, so building another instance overwrites them for all instances.
		startTime=getDateString();
		nodeName=AppServerInfoFactory.get().getNodeName();
	}

	/**
	 * Executes scheduled task
	 * @see mellano.epi.management.SchedulableCls#doScheduledTask()
	 */
	protected void doScheduledTask() {
    	// A tick that arrives while an iteration is still running does nothing.
    	if (!inProcess){
    		iterationStartTime=new java.util.Date();
    		inProcess=true;
    		try{
    			_log.info("OMS PO Cache refresh - starting iteration - "+getIterationCount());
    		    performCacheRefresh();
    		}finally{
    			// Cleared in finally so an exception from the refresh cannot leave the flag set
    			// and block every later tick.
    			inProcess=false;
    		}
    	}
    }


	/**
	 * Perform cache refresh.
	 * @see mellano.oms.cust.utils.cacheRefresh.PersistentCacheRefreshMBean#performCacheRefresh()
	 */
	public boolean performCacheRefresh(){
	    //Get cache refresh RegEx.
		List<PersistentRefreshObject> refreshData = 
		  getRefreshData();
		StringBuffer result=new StringBuffer();
		if (refreshData.isEmpty()){
		    return true;
		}
		_log.info(">>> Utils.performCacheRefresh - Refreshing " + refreshData.size() + " entities.");
		List<Persistent> allObjs = new ArrayList<Persistent>();
		Class iClass = null;
	    String classStr = null;
	    PersistentRefreshLog logEntity=null;
	    String logKey=null;
	    int count=0;
	    boolean matchKey=false;
	    Method method=null;
	    boolean staticMethod=false;
	    // All rows share one transaction, and failing to open it is the only case that returns
	    // false.
	    ErrorCode oStartTransStatus = IlSession.startTransaction();
		if (oStartTransStatus != ErrorCode.successCN) {
		    _log.error(">>> Utils.performCacheRefresh - "+
		        			  "Failed to start transaction.");
		    return false;
		}
		try {
		     for (PersistentRefreshObject refObject : refreshData) {
		    	 try {
		    		 method=null;
		    		 staticMethod=false;
		    		 logEntity=null;
		    	    //Handle the log object.
		    		 logKey = PersistentRefreshLog.
		    		    attributeToObjName(nodeName, refObject.getEntityName(),refObject.getScanTime());
		    		 // The key joins node name, entity name and scan time, so each node handles a
		    		 // row once per scan time, and a new scan time makes the row due again.
		    		 logEntity = (PersistentRefreshLog) DataManagerFactory.get().
		    		    findByPrimaryKey(PersistentRefreshLog.class, logKey);
		    		 // A log already exists, even one recording an error, so this row is not
		    		 // retried on this node.
		    		 if (logEntity!=null){
		    			 continue;
		    		 }
		    		 logEntity = (PersistentRefreshLog) Factory.
		    		       Create(PersistentRefreshLog.class, logKey);
		    		 logEntity.setNodeName(nodeName);
		    		 logEntity.setScanTime(refObject.getScanTime());
		    		 logEntity.setEntityName(refObject.getEntityName());
		    		 classStr = refObject.getClassName();
		    		 try {
		    		        // A class that cannot be loaded is logged as an error, and the loop
		    		        // moves to the next row.
		    		        iClass = Class.forName(classStr);
		    		 }catch(Exception e){
		    			 result.setLength(0);
		    		     result.append("Class ");
		    		     result.append(classStr);
		    		     result.append(" not found. ");
		    		     logEntity.setLogs(result.toString());
		    		     logEntity.setError(BooleanValTP.T);
		    		     continue;
		    		 }
		    		 if (refObject.getMethodName() != null) {
		    		        // getMethod finds only a public no-argument method; if there is none,
		    		        // the exception reaches the outer catch and is logged as an error.
		    		        method = iClass.getMethod(refObject.getMethodName());
		    		 }
		    		 if (method != null && Modifier.isStatic(method.getModifiers())) { 
		    		        staticMethod = true;
		    		 }
		    		 // A non-empty entity key is used as a regular expression, and String.matches
		    		 // needs it to match the whole primary key string.
		    		 matchKey = refObject.getEntityKey() != null &&
		    		 !refObject.getEntityKey().equals("");
		    		   allObjs.clear();
		    		   Uti.getCachedObjects(iClass, allObjs);
		    		   count=allObjs.size();
		    		   for (Persistent persistentObj : allObjs) {
		    		    	if (matchKey && !persistentObj.getPrimaryKey().toString().
		    		          matches(refObject.getEntityKey())) {
		    		            // count starts at the number of cached objects and drops by one
		    		            // for each skipped object. For example, 10 cached objects with 3
		    		            // matches give the log "3 out of 10 objects of ... are refreshed".
		    		            count--;
		    		            continue;
		    		        }
		    		        persistentObj.refresh(true);
		    		        if (method != null && !staticMethod) {
		    		            method.invoke(persistentObj);
		    		    	}
		    		    }
		    		  // A static method runs once per row after the loop, even when no object
		    		  // matched.
		    		  if (method != null && staticMethod) {
		    		    	method.invoke(null);
		    		    }
		    		  result.setLength(0);
		    		  result.append(count);
		    		  result.append(" out of ");
		    		  result.append(allObjs.size());
		    		  result.append(" objects of ");
		    		  result.append(classStr);
		    		  result.append(" are refreshed");
		    		  logEntity.setLogs(result.toString());
		    		  logEntity.setError(BooleanValTP.F);
		    	 }catch (Exception e) {
		    		 result.setLength(0);
		    		 result.append(count);
		    		 result.append("Class ");
		    		 result.append(classStr);
		    		 result.append(" :: ");
		    		 result.append(e.getMessage());
		    		 if (logEntity!=null){
		    		    logEntity.setLogs(result.toString());
		    		    logEntity.setError(BooleanValTP.T);
		    		 }
		         }
		    }
	     }
	     finally {
			// Ended in finally, so the transaction closes even if something escapes the per-row
			// handling.
			IlSession.endTransaction(true);
		}
		return true;
	}

	/**
	 * Get all refresh obecjts, from the persistent storage.
	 * @return List.
	 */
	public List<PersistentRefreshObject> getRefreshData() {
		List< PersistentRefreshObject > refreshObjects = 
			new ArrayList<PersistentRefreshObject>();
		IlQueryHolder io_iQuery_valueH = new IlQueryHolder();
		String queryName = "poCacheRefresh";
        ErrorCode oStatus = IlQuery.getTheQuery(queryName, io_iQuery_valueH);
    	// If the query is missing, the method returns an empty list, and performCacheRefresh then
    	// returns true without refreshing anything.
    	if (oStatus != ErrorCode.successCN) {
    		_log.error(">>> Utils.getRefreshData - failed to get query :" + queryName);
    		return refreshObjects;
    	}
    	// The query receives this instance's start time first, then the node name.
    	io_iQuery_valueH.value.addParameter(startTime);
    	io_iQuery_valueH.value.addParameter(nodeName);
    	io_iQuery_valueH.value.executeQuery(refreshObjects);
        return refreshObjects;
    }
	/**
	 * Get string of the current date.
	 * @return - String in the requested pattern.
	 */
	private String getDateString(){
		  DateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
		  return dateFormat.format(new Date());
	 }
	
	 /**
	  * Get the time of the iteration start
	  * @see mellano.oms.cust.utils.cacheRefresh.PersistentCacheRefreshMBean#getIterationStartTime()
	  */
    public  String getIterationStartTime(){
    	return iterationStartTime.toString();
    }


	/**
	 * Get if the service in in process.
	 * @see mellano.oms.cust.utils.cacheRefresh.PersistentCacheRefreshMBean#isServiceInProcess()
	 */
    public boolean isServiceInProcess(){
    	return inProcess;
    }

    /**
     * Reset the process flag
     * @see mellano.oms.cust.utils.cacheRefresh.PersistentCacheRefreshMBean#resetProcessFlag()
     */
    public void resetProcessFlag(){
    	// Lets an operator clear a flag left set so the next tick can run; a run in progress is
    	// not stopped.
    	inProcess=false;
    }

}// end of class PersistentCacheRefresh
// end of file
