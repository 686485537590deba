package mellano.oms.phd.mass;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 *
 * MassChangeStatusData data object
 * 
 * 
 */
public abstract class MassChangeStatusData extends IlEntity
implements NonTransactional, Persistent, UsesCachePermanentObjectCache
{
    private static final Log _log = LogManagerFactory.get().find(MassChangeStatusData.class);
    
    /**
     * Lookup map keyed by change status action code. Only reloadAllData fills it, so it is empty
     * until the first successful reload. When two items share a code, the later one in
     * getAllObjects order wins. Codes must be non-null, since ConcurrentHashMap rejects null keys.
     */
    private static volatile ConcurrentMap<String, MassChangeStatusData> msChangeStatusDataHM = new ConcurrentHashMap<String, MassChangeStatusData>();
    /**
     * Data Manager in runtime
     * 
     * @param pk
     *            object primary key
     * @returns object if found, otherwise null
     */
    public static MassChangeStatusData find(String pk)
    {
        return (MassChangeStatusData) DataManagerFactory.get().findByPrimaryKey(
        		MassChangeStatusData.class, pk);
    }
    
    /**
     * Data Manager in Jml
     * 
     * @param pk
     *            object primary key
     * @returns the created object
     */
    public static MassChangeStatusData create(String pk)
    throws DataManagerException
    {
        return (MassChangeStatusData) DataManagerFactory.get().create(
        		MassChangeStatusData.class, pk);
    }
    
    /**
     * Mass change status primary key name
     */
    public static final String atch$MassChangeStatusData$PrimaryKey =
    "ObjName";
    
	/**
	 * @return the changeStatusActionCode
	 */
	public abstract String getChangeStatusActionCode();
	
	/**
	 * @param changeStatusActionCode the changeStatusActionCode to set
	 */
	public abstract void setChangeStatusActionCode(String changeStatusActionCode);
	
	/**
	 * @return the changeStatusActionName
	 */
	public abstract String getChangeStatusActionName();

	/**
	 * @param changeStatusActionName the changeStatusActionName to set
	 */
	public abstract void setChangeStatusActionName(String changeStatusActionName);

	/**
	 * @return the action type
	 */
    public abstract ActionTypeTP.ActionType getActionType();

    /**
     * Sets the action type
     * 
     * @param actionType
     *            the action type to set
     */
    public abstract void setActionType(ActionTypeTP.ActionType actionType);
    
	/**
	 * @return the isHighPriority
	 */
	public abstract boolean isHighPriority();

	/**
	 * @param isHighPriority the isHighPriority to set
	 */
	public abstract void setHighPriority(boolean isHighPriority);

	/**
	 * Get all cached objects
	 * @return List of all cached objects
	 */
	public static List<MassChangeStatusData> getAllObjects()
	{
		List<MassChangeStatusData> allObjs = new ArrayList<MassChangeStatusData>();
		Uti.getCachedObjects(MassChangeStatusData.class, allObjs);
		return allObjs;
	}
	
    /**
     * Load up all data associated with this class
     * 
     * @return True if successful, False otherwise
     */
    public static boolean reloadAllData()
    {
    	_log.info("Mass Change Status Data:: Reload Data Started");
    	try
		{
    		// clear the cache first
            CacheUtility.clearCache(MassChangeStatusData.class);
            
            // load data into the cache
            StringHolder errStrH = new StringHolder();
            // On load failure, message 1032 is pushed and false is returned before the lookup map
            // is touched. The map keeps its entries from the previous reload.
            if ( !Utils.loadAllClassForExpr(MassChangeStatusData.class, null, errStrH) )
            {
                IlMessage msg =
                    new IlMessage(1032, MassChangeStatusData.class);
                IlSession.getSession().getMessageStack().push(msg);
                return false;
            }
            
            // Collected in a private map first, so the lookup map is only touched once all items
            // have been read.
            Map<String, MassChangeStatusData> tmpMap =
            	new HashMap<String, MassChangeStatusData>();
            
            List<MassChangeStatusData> list = getAllObjects();
            _log.info("Mass Change Status Data:: ["+list.size()+"] items located.");
            for(MassChangeStatusData data: list)
            {
            	String key = data.getChangeStatusActionCode();
            	
            	if ( _log.canLogDebug() )
            	{
                    _log.debug( data.dataToString() );
            	}
            	
            	tmpMap.put(key, data);
            }
            
            // Now that all the items have been loaded into their own map,
            // replace the permanent map instance in a thread safe way.
            synchronized (MassChangeStatusData.class)
            {
            	// The filled map is published with a single volatile write, so
            	// getMassChangeStatusDataByCode sees either the old or the new map in full.
            	msChangeStatusDataHM = new ConcurrentHashMap<String, MassChangeStatusData>(tmpMap);
    		}
            
            _log.info("Mass Change Status Data:: Reload Data Completed");
            return true;
		} catch (Exception e)
		{
            // Any exception pushes message 3009 carrying the exception and returns false rather
            // than propagating.
            IlMessage msg = new IlMessage(3009, e);
            _log.error("Mass Change Status Data:: Reload Data Failed.");
            IlSession.getSession().getMessageStack().push(msg);
            return false;
		}
    }
    
    /**
     * Get status data for the specified status
     * 
     * @param iCode change status action code
     * @return corresponding MassChangeStatusData
     */
    public static MassChangeStatusData getMassChangeStatusDataByCode(
    		String iCode)
    {
    	// Returns null for an unknown code or before the first successful reload. A null iCode
    	// throws NullPointerException.
    	return msChangeStatusDataHM.get(iCode);
    }
    
    /**
     * @return the string representation of this object instance
     */
    @Override
    public String toString()
    {
    	// getClass() gives the runtime subclass name, since this class is abstract.
    	StringBuilder bldr = new StringBuilder(getClass().getName());
    	bldr.append("[");
    	bldr.append(getChangeStatusActionCode());
    	bldr.append("]");
	
    	return bldr.toString();

    }
    
    /**
     * @return the string representation of this object instance
     */
       public String dataToString()
       {
           // With code C1, name N1 and high priority set, the result reads "<class>[C1] =
           // {Name='N1', ActionType='<type>',IsHighPriority=true'}".
           StringBuilder bldr = new StringBuilder(toString());
           bldr.append(" = {Name='");
           bldr.append(getChangeStatusActionName());
           bldr.append("', ActionType='");
           bldr.append(getActionType());
           bldr.append("',IsHighPriority=");
           bldr.append(isHighPriority()?Boolean.TRUE.toString():Boolean.FALSE.toString());
           bldr.append("'}");
           return bldr.toString();
       }
}
