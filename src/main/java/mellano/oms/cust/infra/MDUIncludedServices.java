/*
 * Holds the cached included-service rows, each tying an eligibility code and a group ID to a
 * billing offer with a priority and a maximum quantity, and answers questions about the groups
 * they form. The static loadObjects fills a shared map keyed by MDUIncludedServicesKey from the
 * object cache. Every static lookup and instance group method scans that map, so loadObjects must
 * run first or lookups find nothing. A group is the set of entries sharing one eligibility code
 * and group ID, and its priority-one entry supplies the group's quantity limit. Subclasses supply
 * the abstract getters and setters, which the Val methods wrap.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MDUIncludedServices extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional, Comparable<MDUIncludedServices> {
	
    public static final String atch$MDUIncludedServices$PrimaryKey = "ObjName";
	
	public abstract String geteligibilityCode();
	public abstract void seteligibilityCode(String val);
	/**
	 * Each Attribute handle is resolved once, during class initialization, for one persisted
	 * field.
	 */
	public static final Attribute _eligibilityCode = Utils.requireAttribute(MDUIncludedServices.class, "eligibilityCode");

	public abstract String getbillingOfferId();
	public abstract void setbillingOfferId(String val);
	public static final Attribute _billingOfferId = Utils.requireAttribute(MDUIncludedServices.class, "billingOfferId");
	
	public abstract String getaddBillingOfferId();
	public abstract void setaddBillingOfferId(String val);
	public static final Attribute _addBillingOfferId = Utils.requireAttribute(MDUIncludedServices.class, "addBillingOfferId");
	
	public abstract String getremoveBillingOfferId();
	public abstract void setremoveBillingOfferId(String val);
	public static final Attribute _removeBillingOfferId = Utils.requireAttribute(MDUIncludedServices.class, "removeBillingOfferId");
	
	public abstract int getgroupId();
	public abstract void setgroupId(int val);
	public static final Attribute _groupId = Utils.requireAttribute(MDUIncludedServices.class, "groupId");
	
	public abstract int getmaxQuantity();
	public abstract void setmaxQuantity(int val);
	public static final Attribute _maxQuantity = Utils.requireAttribute(MDUIncludedServices.class, "maxQuantity");
	
	public abstract int getpriority();
	public abstract void setpriority(int val);
	public static final Attribute _priority = Utils.requireAttribute(MDUIncludedServices.class, "priority");
	 
	public String getEligibilityCodeVal() {
        return geteligibilityCode();
    }
    /**
     * The Val setters store the value as given and report success in every case; no null or range
     * check is made here.
     */
    public ErrorCode setEligibilityCodeVal(String val) {
        seteligibilityCode(val);
        return ErrorCode.successCN;
    }
    public String getBillingOfferIdVal() {
        return getbillingOfferId();
    }
    public ErrorCode setBillingOfferIdVal(String val) {
        setbillingOfferId(val);
        return ErrorCode.successCN;
    }
    public String getAddBillingOfferIdVal() {
        return getaddBillingOfferId();
    }
    public ErrorCode setAddBillingOfferIdVal(String val) {
        setaddBillingOfferId(val);
        return ErrorCode.successCN;
    }
    public String getRemoveBillingOfferIdVal() {
        return getremoveBillingOfferId();
    }
    public ErrorCode setRemoveBillingOfferIdVal(String val) {
        setremoveBillingOfferId(val);
        return ErrorCode.successCN;
    }
    public int getGroupIdVal() {
        return getgroupId();
    }
    public ErrorCode setGroupIdVal(int val) {
        setgroupId(val);
        return ErrorCode.successCN;
    }
    public int getMaxQuantityVal() {
        return getmaxQuantity();
    }
    public ErrorCode setMaxQuantityVal(int val) {
        setmaxQuantity(val);
        return ErrorCode.successCN;
    }
    public int getPriorityVal() {
        return getpriority();
    }
    public ErrorCode setPriorityVal(int val) {
        setpriority(val);
        return ErrorCode.successCN;
    }
    
    /**
     * The class logger, used to log messages.
     */
    protected static Log log = LogManagerFactory.get().find(MDUIncludedServices.class);
    
    /** A map of all MDUIncludedServices objects by their MDUIncludedServicesKey. */
    protected static Map<MDUIncludedServicesKey,MDUIncludedServices> MDUIncludedServicesByKey = 
    	new HashMap<MDUIncludedServicesKey,MDUIncludedServices>();
	
	/**
	 * Get all Objects of this type.
	 *
	 * @return List
	 */
	protected static List<MDUIncludedServices> getAllObjects() {
		// Builds a new list on each call and has Uti.getCachedObjects fill it with the cached
		// objects of this class.
		final List<MDUIncludedServices> retVal = new ArrayList<MDUIncludedServices>();
		Uti.getCachedObjects(MDUIncludedServices.class, retVal);
		return retVal;
	}

	/**
	 * Load all objects of this type and rebuild the map by key.
	 */
	public static void loadObjects() {
		final StringHolder errStrH = new StringHolder();
		// On failure the method returns before the map is cleared, so entries from an earlier
		// successful load stay in place.
		if (!(Utils.loadAllClassForExpr(MDUIncludedServices.class, null, errStrH))) {
			// Couldn't load objects.
			if (log.canLogError()) {
				log.error("Unable to load objects for [MDUIncludedServices].");
				log.error("Error is [" + errStrH.value + "].");
			}
			return;
		}
		// Log the counts.
		final List<MDUIncludedServices> allObjects = getAllObjects();
		if (log.canLogInfo()) {
			log.info("Loaded [" + allObjects.size() + "] MDUIncludedServices objects.");
		}
		// Synch the map.
		MDUIncludedServicesByKey.clear();
		MDUIncludedServicesKey key;
		for (MDUIncludedServices mduIncServ : allObjects) {
			// Each row needs a non-null eligibility code and billing offer, a nonzero group and a
			// priority above zero; otherwise the key constructor throws, ending the loop with the
			// map only partly rebuilt.
			key = new MDUIncludedServicesKey(mduIncServ.getEligibilityCodeVal(),mduIncServ.getBillingOfferIdVal(), mduIncServ.getGroupIdVal(), mduIncServ.getPriorityVal());
			// A repeated key is logged, and the put below then replaces the earlier row with the
			// later one in iteration order.
			if (null != MDUIncludedServicesByKey.get(key)) {
				log.error("Data in X_MDU_INCLUDED_SRVCS has invalid primary key!!!");
			}
			MDUIncludedServicesByKey.put(key, mduIncServ);
		}
	}
	
	public static Map<MDUIncludedServicesKey,MDUIncludedServices> getMDUIncludedServicesByKey()
	{
		// Returns the shared static map itself, not a copy, so a caller's changes affect every
		// later lookup.
		return MDUIncludedServicesByKey;
	}
	
	public static List<MDUIncludedServices> getMDUIncludedServicesByEligibilityCode(String eligibilityCode)
	{
		// A null code gives the immutable empty list rather than a new list.
		if (null == eligibilityCode) {
			return Collections.emptyList();
		}
		List<MDUIncludedServices> mduIncServicesByEligCode = new ArrayList<MDUIncludedServices>();
		for (MDUIncludedServices mduIncServ : getMDUIncludedServicesByKey().values()) {
			if (eligibilityCode.equals(mduIncServ.getEligibilityCodeVal())) {
				mduIncServicesByEligCode.add(mduIncServ);
			}
		}
		// Sorts with compareTo, so results come out by group and then priority, e.g. group 1
		// priority 1, group 1 priority 2, group 2 priority 1.
		Collections.sort(mduIncServicesByEligCode);
		return mduIncServicesByEligCode;
	}
	
	/**
	 * @return List of all MDUIncludedServices objects that belong to Eligibility Code and Group ID. 
	 */
	public static List<MDUIncludedServices> getMDUIncludedServicesByEligibilityCodeAndGroupID(String eligibilityCode, int groupID)
	{
		// A zero group ID cannot occur in the map, because the key constructor rejects it, so zero
		// is treated as no group. Results follow HashMap order and are not sorted.
		if (null == eligibilityCode || 0 == groupID) {
			return Collections.emptyList();
		}
		List<MDUIncludedServices> mduIncServices = new ArrayList<MDUIncludedServices>();
		for (MDUIncludedServices mduIncServ : getMDUIncludedServicesByKey().values()) {
			if (eligibilityCode.equals(mduIncServ.getEligibilityCodeVal()) && groupID == mduIncServ.getGroupIdVal()) {
				mduIncServices.add(mduIncServ);
			}
		}
		return mduIncServices;
	}
	
	/**
	 * Priority value that marks the head entry of a group.
	 */
	public static int PRIORITY_ONE = 1; 
	// Returns 0 when the group has no priority-one entry.
	public int getMaximumAllowedQuantityOfGroup() {
		// Example: a group whose entries have priorities 1, 2 and 3 and maximum quantities 5, 3
		// and 4 gives 5, whichever member of the group calls this.
		MDUIncludedServices priorityOne = getPriorityOneFromGroup();
		if (null != priorityOne) {
			return priorityOne.getMaxQuantityVal();
		}
		return 0;
	}
	
	public List<MDUIncludedServices> getIncludedServicesFromGroup() {
		// The result includes this entry itself, since it shares its own code and group.
		return getMDUIncludedServicesByEligibilityCodeAndGroupID(getEligibilityCodeVal(), getGroupIdVal());
	}
	
	public int getActualQuantityOfGroup() {
		int actualQuantity = 0;
		List<MDUIncludedServices> mduIncServices = getIncludedServicesFromGroup();
		for (MDUIncludedServices mduIncServ : mduIncServices) {
			// Sums the maximum quantity of every group member; for the quantities 5, 3 and 4
			// above, the result is 12.
			actualQuantity += mduIncServ.getMaxQuantityVal();
		}
		return actualQuantity;
	}
	
	/*
	 * Maps billing offer IDs of the group, up to this priority, to their maximum quantity.
	 */
	public Map<String,Integer> getBillingOfferIDsAndMaxQuantityFromGroup() {
		Map<String,Integer> billingOfferIDAndMaxQ = new HashMap<String,Integer>();
		List<MDUIncludedServices> mduIncServices = getIncludedServicesFromGroup();
		for (MDUIncludedServices mduIncServ : mduIncServices) {
			// Keeps only entries whose priority is at most this one's. Called on the priority-2
			// entry of the example, with offers A and B on priorities 1 and 2, the result is {A=5,
			// B=3}. If an offer appears twice, the later entry in map order overwrites the earlier
			// one.
			if (getPriorityVal() >= mduIncServ.getPriorityVal()) {
				billingOfferIDAndMaxQ.put(mduIncServ.getBillingOfferIdVal(), mduIncServ.getMaxQuantityVal());
			}
		}
		return billingOfferIDAndMaxQ;
	}
	
	public MDUIncludedServices getPriorityOneFromGroup() {
		List<MDUIncludedServices> mduIncServices = getIncludedServicesFromGroup();
		// Returns the first priority-one entry found in HashMap order, so if a group has several,
		// which one is returned depends on that order.
		for (MDUIncludedServices mduIncServ : mduIncServices) {
			if (PRIORITY_ONE == mduIncServ.getPriorityVal()) {
				return mduIncServ;
			}
		}
		return null;
	}
	
	public boolean isPriorityOneFromGroup() {
		return PRIORITY_ONE == getPriorityVal();
	}
	
	// Orders by eligibility code, then group ID, then priority.
	@Override
	public int compareTo(MDUIncludedServices obj) {
		if (this == obj) {
			return 0;
		} else if (getEligibilityCodeVal().equals(obj.getEligibilityCodeVal())){
			if (getGroupIdVal() == obj.getGroupIdVal()) {
				return getPriorityVal() <  obj.getPriorityVal() ? -1 : (getPriorityVal() == obj.getPriorityVal() ? 0 : 1);
			}
			// Unequal group IDs give -1 or 1.
			return getGroupIdVal() < obj.getGroupIdVal() ? -1 : 1;
		} else {
			// Different codes are ordered by String.compareTo, which compares their characters in
			// order.
			return getEligibilityCodeVal().compareTo(obj.getEligibilityCodeVal());
		}
	}

}
