/*
 * Persistent, cached entity for collection restriction rules: an action type, a CRM collection
 * indicator and an FA collection state, plus an optional reason id and upgrade or downgrade
 * filter. loadObjects loads every row into the object cache through Utils.loadAllClassForExpr. It
 * then rebuilds the static collectionRestrictRules map keyed by CollectionRestrictKey.
 * getAllCollectionRestrictRules reads from the cache, not from that map, and is what
 * CollectionBlockingRules uses. So rules that share a key still all reach the blocking check.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CollectionRestrict extends IlEntity implements Persistent,
		UsesCachePermanentObjectCache, NonTransactional {

	public static final String atch$CollectionRestrict$PrimaryKey = "ObjName";

	/**
	 * log member for logging
	 */
	protected static Log log = LogManagerFactory.get().find(CollectionRestrict.class);

	/**
	 * The key holds only action type, CRM indicator and FA state, so two rules that differ only in
	 * reason id or upgrade filter share one entry and the later one replaces the earlier.
	 */
	protected static Map<CollectionRestrictKey, CollectionRestrict> collectionRestrictRules = new HashMap<CollectionRestrictKey, CollectionRestrict>();
	public static Map<CollectionRestrictKey, CollectionRestrict> getCollectionRestrictionRules() {
		return collectionRestrictRules;
	}
	public static List<CollectionRestrict> getAllCollectionRestrictRules() {
		// Builds a new list from the object cache on each call, so callers may change it without
		// touching the cache.
		return CollectionRestrict.getAllObjects();
	}

	public abstract String getOAType();
	public abstract void setOAType(String iVal);
	public abstract String getCrmCollectionInd();
	public abstract void setCrmCollectionInd(String iVal);
	public abstract String getFACollectionState();
	public abstract void setFACollectionState(String iVal);
	public abstract String getReasonId();
	public abstract void setReasonId(String iVal);
	public abstract java.lang.String getUpgradeDowngradeInd();
	public abstract void setUpgradeDowngradeInd(java.lang.String iVal);

	protected static List<CollectionRestrict> getAllObjects() {
		List<CollectionRestrict> retVal = new ArrayList<CollectionRestrict>();
		Uti.getCachedObjects(CollectionRestrict.class, retVal);
		return retVal;
	}

	public static void loadObjects() {
		StringHolder errStrH = new StringHolder();
		// A null expression loads every row; on failure the error text in errStrH is logged and
		// the method returns, leaving the map's earlier contents unchanged.
		if (Utils.loadAllClassForExpr(CollectionRestrict.class,
				null,  // cursor expression (no expression)
				errStrH) == false) {
			if (CollectionRestrict.log.canLogError()) {
				CollectionRestrict.log.error("Unable to load objects for [" + CollectionRestrict.class.getSimpleName() + "].");
				CollectionRestrict.log.error("Error is [" + errStrH.value + "].");
			}
			return;
		}

		List<CollectionRestrict> allObjects = getAllObjects();
		if (CollectionRestrict.log.canLogInfo()) {
			CollectionRestrict.log.info("Loaded [" + allObjects.size() + "] " + CollectionRestrict.class.getSimpleName() + " objects.");
		}

		// Clearing first means rules that no longer exist in the cache drop out of the map.
		CollectionRestrict.collectionRestrictRules.clear();
		Iterator<CollectionRestrict> it = allObjects.iterator();
		while (it.hasNext()){
			CollectionRestrict rule = it.next();
			// The key constructor throws NullPointerException when any of the three fields is
			// null, which stops the rebuild and leaves the map only partly filled.
			CollectionRestrictKey key = new CollectionRestrictKey(rule.getOAType(), 
					rule.getCrmCollectionInd(), rule.getFACollectionState());
			// A second rule with the same key is logged as an error and then still replaces the
			// first.
			if(null != CollectionRestrict.collectionRestrictRules.get(key)){
				CollectionRestrict.log.error("Data in X_TBCOLLECTION_RESTRICT_OA has invalid primary key!");
			}
			CollectionRestrict.collectionRestrictRules.put(key, rule);
		}
	}
}
