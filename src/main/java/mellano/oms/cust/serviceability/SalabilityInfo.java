package mellano.oms.cust.serviceability;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Persistent, permanently cached row tying one component code to a franchise area and rate area,
 * with a flag for inclusion or exclusion.
 */
public abstract class SalabilityInfo extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional {

	public static final String atch$SalabilityInfo$PrimaryKey = "ObjName";
	//Separator between franchise area and rate area in map keys
	public static final String PORTION_OF_PK = "__";
	private static Log _log = LogManagerFactory.get().find(SalabilityInfo.class);
	//Local Map containing rate area and component inclusion/exclusion info
	public static volatile Map<String, SalabilityCompInfo> msSalabilityMap = new HashMap<String, SalabilityCompInfo>();

	/**
	 * @return Returns the mFranchiseArea.
	 */
	public abstract String getmFranchiseArea();

	/**
	 * @param franchiseArea
	 *            The mFranchiseArea to set.
	 */
	public abstract void setmFranchiseArea(String franchiseArea);

	/**
	 * @return Returns the mRateArea.
	 */
	public abstract String getmRateArea();

	/**
	 * @param rateArea
	 *            The mRateArea to set.
	 */
	public abstract void setmRateArea(String rateArea);

	/**
	 * @param componentCode
	 *            The mComponentCode to set.
	 */
	public abstract void setmComponentCode(String componentCode);

	/**
	 * @return Returns the mComponentCode.
	 */
	public abstract String getmComponentCode();

	/**
	 * @param includedInd
	 *            The mIncludedInd to set.
	 */
	public abstract void setmIncludedInd(boolean includedInd);

	/**
	 * @return Returns the mIncludedInd.
	 */
	public abstract boolean getmIncludedInd();

	public static SalabilityInfo find(String pk) {
		return (SalabilityInfo) DataManagerFactory.get().findByPrimaryKey(SalabilityInfo.class, pk);
	}

	public static SalabilityInfo create(String pk) throws DataManagerException {
		return (SalabilityInfo) DataManagerFactory.get().create(SalabilityInfo.class, pk);
	}

	/**
	 * Key for the map. For example, franchise "F1" and rate "R2" give "F1__R2".
	 */
	private static String buildPK(String iFranchise, String iRate) {
		return iFranchise + PORTION_OF_PK + iRate;
	}

	/**
	 * Loads the map while it is empty; keyed by franchise area and rate area.
	 */
	public static Map<String,SalabilityCompInfo> getSalabilityMap() {
		// The map is reloaded whenever it is empty, not only on first use. If the table has no
		// rows, every call runs the query again.
		if (msSalabilityMap == null || msSalabilityMap.isEmpty())
			initSalabilityMap();
		return msSalabilityMap;
	}

	/**
	 * Fills a new map and publishes it once loading ends. A second load waiting behind a first one
	 * returns at once when it finds the map filled.
	 */
	private static synchronized void initSalabilityMap() {
        if (msSalabilityMap != null && !msSalabilityMap.isEmpty())
            return;
        Map<String, SalabilityCompInfo> map = new HashMap<String, SalabilityCompInfo>();
        //Local Variable Declaration
        QueryExpression queryExpression = null;
        List objectsList = new ArrayList();
        try {
        DataManager dataManager = DataManagerFactory.get();

        // Query from database
        queryExpression = new QueryExpression(SalabilityInfo.class);
        dataManager.query(queryExpression, objectsList);

        //For each record from Persistence Service
        SalabilityInfo cacheObj = null;
        String key = null;
        String value = null;

        SalabilityCompInfo compInfo = null;
        List valList = null;
        for(Iterator iter = objectsList.iterator(); iter.hasNext();) {
        	cacheObj = (SalabilityInfo)iter.next();
        	//Build Franchise Area + Rate Area
        	key = buildPK(cacheObj.getmFranchiseArea(), cacheObj.getmRateArea());
        	value = cacheObj.getmComponentCode();
        		compInfo = map.get(key);
        		//If Combination of Franchise Area + Rate Area is not present in Map
        		if(compInfo == null) {
        		   valList = new ArrayList();
        		   // The flag on the first row read for a key decides inclusion or exclusion for
        		   // the whole key. Flags on later rows for that key are ignored.
        		   compInfo = new SalabilityCompInfo(cacheObj.getmIncludedInd());
        		   valList.add(value);
        		   compInfo.setmComponentList(valList);
        		   map.put(key,compInfo);
        		}
        		//If Combination of Franchise Area + Rate Area is present in Map
        		else if(compInfo != null){
        			valList = compInfo.getmComponentsList();
        			//If components list is present
        			if(valList != null) {
        				//If component is repeated in both Included and Excluded rows
        				if(valList.contains(value)) {
        					if(_log.canLogInfo()) {
        					   _log.info("SalabilityInfo:initSalabilityMap() - Combination of Rate Area + Rate Area = " + key +
        						      " for componet " + value + " found in both X_TBSALABILITY_INC/EXC tables");
        					}
        				}
        				else {
        					valList.add(value);
        					compInfo.setmComponentList(valList);
        					map.put(key,compInfo);
        				}
        			}
        		}
        	}
        }
        catch (Exception e) {
			// On failure, message 3009 is pushed and nothing is thrown. Entries added before the
			// failure stay in the map.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
        }
        finally {
			msSalabilityMap = map;
        }
	}

}
