/*
 * Holds the cached incremental-upgrade rows, each linking an eligibility code and an included
 * billing offer to an upgrade billing offer, along with add and remove offers. The static
 * loadObjects fills a shared map keyed by MDUIncrementalUpgradeKey from the object cache. The
 * static lookups then read that map, either by exact key or by scanning its values. Lookups made
 * before a successful load see an empty map. Subclasses provide the abstract accessors, which the
 * Val methods wrap.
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

public abstract class MDUIncrementalUpgrade extends IlEntity implements
		Persistent, UsesCachePermanentObjectCache, NonTransactional {
	public static final String atch$MDUIncrementalUpgrade$PrimaryKey = "ObjName";

	public abstract String geteligibilityCode();

	public abstract void seteligibilityCode(String val);

	public static final Attribute _eligibilityCode = Utils.requireAttribute(
			MDUIncrementalUpgrade.class, "eligibilityCode");

	public abstract String getincludedBillingOfferId();

	public abstract void setincludedBillingOfferId(String val);

	public static final Attribute _includedBillingOfferId = Utils
			.requireAttribute(MDUIncrementalUpgrade.class,
					"includedBillingOfferId");

	public abstract String getupgradeBillingOfferId();

	public abstract void setupgradeBillingOfferId(String val);

	/**
	 * Handle for the upgradeBillingOfferId attribute.
	 */
	public static final Attribute _upgradeComponentId = Utils.requireAttribute(
			MDUIncrementalUpgrade.class, "upgradeBillingOfferId");

	public abstract String getaddBillingOfferId();

	public abstract void setaddBillingOfferId(String val);

	public static final Attribute _addBillingOfferId = Utils.requireAttribute(
			MDUIncrementalUpgrade.class, "addBillingOfferId");

	public abstract String getremoveBillingOfferId();

	public abstract void setremoveBillingOfferId(String val);

	public static final Attribute _removeBillingOfferId = Utils
			.requireAttribute(MDUIncrementalUpgrade.class,
					"removeBillingOfferId");

	public String getEligibilityCodeVal() {
		return geteligibilityCode();
	}

	/**
	 * The Val setters store the value as given and always return success.
	 */
	public ErrorCode setEligibilityCodeVal(String val) {
		seteligibilityCode(val);
		return ErrorCode.successCN;
	}

	public String getIncludedBillingOfferIdVal() {
		return getincludedBillingOfferId();
	}

	public ErrorCode setIncludedBillingOfferIdVal(String val) {
		setincludedBillingOfferId(val);
		return ErrorCode.successCN;
	}

	public String getUpgradeBillingOfferIdVal() {
		return getupgradeBillingOfferId();
	}

	public ErrorCode setUpgradeBillingOfferIdVal(String val) {
		setupgradeBillingOfferId(val);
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

	/**
	 * The class logger, used to log messages.
	 */
	protected static Log log = LogManagerFactory.get().find(
			MDUIncrementalUpgrade.class);

	/**
	 * A map of all MDUIncrementalUpgrade objects by their
	 * MDUIncrementalUpgradeKey.
	 */
	protected static Map<MDUIncrementalUpgradeKey, MDUIncrementalUpgrade> MDUIncrementalUpgradeByKey = new HashMap<MDUIncrementalUpgradeKey, MDUIncrementalUpgrade>();

	/**
	 * Get all Objects of this type.
	 * 
	 * @return List
	 */
	protected static List<MDUIncrementalUpgrade> getAllObjects() {
		final List<MDUIncrementalUpgrade> retVal = new ArrayList<MDUIncrementalUpgrade>();
		Uti.getCachedObjects(MDUIncrementalUpgrade.class, retVal);
		return retVal;
	}

	/**
	 * Load all objects of this type and rebuild the map by key.
	 */
	public static void loadObjects() {
		final StringHolder errStrH = new StringHolder();
		// If loading fails, the method returns before the map is cleared, so entries from an
		// earlier load remain.
		if (!(Utils.loadAllClassForExpr(MDUIncrementalUpgrade.class, null,
				errStrH))) {
			if (log.canLogError()) {
				// Couldn't load objects.
				log.error("Unable to load objects for [MDUIncrementalUpgrade].");
				log.error("Error is [" + errStrH.value + "].");
			}
			return;
		}
		// Log the counts.
		final List<MDUIncrementalUpgrade> allObjects = getAllObjects();
		if (log.canLogInfo()) {
			log
					.info("Loaded [" + allObjects.size()
							+ "] MDUIncrementalUpgrade objects.");
		}
		// Synch the map.
		MDUIncrementalUpgradeByKey.clear();
		MDUIncrementalUpgradeKey key;
		for (MDUIncrementalUpgrade mduIncUpg : allObjects) {
			// A null eligibility code, included offer or upgrade offer makes the key constructor
			// throw, which stops the loop with the map only partly rebuilt.
			key = new MDUIncrementalUpgradeKey(mduIncUpg
					.getEligibilityCodeVal(), mduIncUpg
					.getIncludedBillingOfferIdVal(), mduIncUpg
					.getUpgradeBillingOfferIdVal());
			// A repeated key is logged, and the later row replaces the earlier one.
			if (null != MDUIncrementalUpgradeByKey.get(key)) {
				log.error("Data in X_MDU_INC_UPGRADE has invalid primary key!!!");
			}
			MDUIncrementalUpgradeByKey.put(key, mduIncUpg);
		}
	}

	public static Map<MDUIncrementalUpgradeKey, MDUIncrementalUpgrade> getMDUIncrementalUpgrade() {
		// Returns the live shared map, not a copy.
		return MDUIncrementalUpgradeByKey;
	}

	public static List<MDUIncrementalUpgrade> getMDUIncrementalUpgradeByEligibilityCode(
			String eligibilityCode) {
		if (null == eligibilityCode) {
			return Collections.emptyList();
		}

		// Results follow HashMap iteration order and are not sorted. A null code returns the
		// immutable empty list instead.
		List<MDUIncrementalUpgrade> incUpgrade = new ArrayList<MDUIncrementalUpgrade>();
		for (MDUIncrementalUpgrade mduIncUpg : getMDUIncrementalUpgrade()
				.values()) {
			if (eligibilityCode.equals(mduIncUpg.getEligibilityCodeVal())) {
				incUpgrade.add(mduIncUpg);
			}
		}

		return incUpgrade;
	}

	public static MDUIncrementalUpgrade getMDUIncrementalUpgradeByKey(
			String eligibilityCode, String includedBO, String upgradeBO) {
		// Any null argument makes the key constructor throw NullPointerException rather than
		// returning null.
		MDUIncrementalUpgradeKey key = new MDUIncrementalUpgradeKey(
				eligibilityCode, includedBO, upgradeBO);
		return getMDUIncrementalUpgrade().get(key);
	}

	public static MDUIncrementalUpgrade getMDUIncrementalUpgradeByEligibilityCodeUpgradeBO(
			String eligibilityCode, String upgradeBO) {
		// Scans linearly and returns the first match in map order. If several rows share the code
		// and upgrade offer but have different included offers, which one is returned depends on
		// that order. A null eligibilityCode throws NullPointerException on the first entry
		// examined.
		for (MDUIncrementalUpgrade mduInc : getMDUIncrementalUpgrade().values()) {
			if ((eligibilityCode.equals(mduInc.getEligibilityCodeVal()))
					&& (upgradeBO
							.equals(mduInc.getUpgradeBillingOfferIdVal()))) {
				return mduInc;
			}
		}
		// Null is also returned when the map is empty.
		return null;
	}

}
