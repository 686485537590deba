/*
 * Describes one equipment movement rule as a persistent entity whose concrete accessors are
 * supplied by subclasses, with from/to organisation, sub-inventory and location fields plus a
 * region, customer profile and notification flag. loadObjects fills the object cache through
 * Utils.loadAllClassForExpr and reads every cached instance back through getAllObjects. It then
 * rebuilds the shared equipmentMovements map, keyed by six values of each row. The map starts
 * empty, so loadObjects must run before getEquipmentMovements returns any entries. The seven
 * special-value markers are also collected into a shared set.
 */
package mellano.oms.cust.infra;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ProductActionTP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @noinspection UnusedDeclaration
 */
public abstract class EquipmentMovement extends IlEntity
	implements Persistent, UsesCachePermanentObjectCache, NonTransactional, ValueMapFilter {

	public static final String atch$EquipmentMovement$PrimaryKey = "ObjName";
	private static final String keyDel = "__";

    /**
     * Joins the parts with __ in the order action, acquisition type, status, region, fulfillment
     * option, customer profile, which differs from the parameter order: ("NEW", "ADD", "S1", "R1",
     * "F1", "P1") gives ADD__NEW__S1__R1__F1__P1. A null part appears as the text null.
     */
    public static String convertPkToObjName(String acquisitionType, String action, String newEqStatus, String region, String fo, String customerProfile) {
        return action + keyDel + acquisitionType + keyDel + newEqStatus + keyDel + region+ keyDel + fo+ keyDel + customerProfile;
    }

	/**
	 * Attribute handles looked up by name once at class initialisation, one per property behind
	 * the abstract accessors below.
	 */
	public static final Attribute _action = Utils.requireAttribute(EquipmentMovement.class, "action");
	public static final Attribute _fulfillmentOptionOrReturnMethod = Utils.requireAttribute(EquipmentMovement.class, "fulfillmentOptionOrReturnMethod");
	public static final Attribute _acquisitionType = Utils.requireAttribute(EquipmentMovement.class, "acquisitionType");
	public static final Attribute _newEquipmentStatus = Utils.requireAttribute(EquipmentMovement.class, "newEquipmentStatus");
	public static final Attribute _region = Utils.requireAttribute(EquipmentMovement.class, "region");
	public static final Attribute _fromOrganisation = Utils.requireAttribute(EquipmentMovement.class, "fromOrganisation");
	public static final Attribute _fromLocationId = Utils.requireAttribute(EquipmentMovement.class, "fromLocationId");
	public static final Attribute _fromSubInventory = Utils.requireAttribute(EquipmentMovement.class, "fromSubInventory");
	public static final Attribute _toOrganisation = Utils.requireAttribute(EquipmentMovement.class, "toOrganisation");
	public static final Attribute _toSubInventory = Utils.requireAttribute(EquipmentMovement.class, "toSubInventory");
	public static final Attribute _toLocationId = Utils.requireAttribute(EquipmentMovement.class, "toLocationId");
	public static final Attribute _customerProfile = Utils.requireAttribute(EquipmentMovement.class, "customerProfile");
	public static final Attribute _nrisNotificationIndicator = Utils.requireAttribute(EquipmentMovement.class, "nrisNotificationIndicator");

	//special values for from/to fields
	public static final String GET_FROM_NRIS = "GET_FROM_NRIS";
	public static final String GET_FROM_ASMS = "GET_FROM_ASMS";
	public static final String GET_FROM_EQUIPMENT_TRACKING = "GET_FROM_ETT";
	public static final String COPY_FROM_ORG = "COPY_FROM_ORG";
	public static final String GET_FROM_INVENTORY_TECH = "GET_FROM_INVENTORY_TECH";
	public static final String GET_FROM_INVENTORY_STORE = "GET_FROM_INVENTORY_STORE";
	public static final String GET_FROM_INVENTORY_AGENT = "GET_FROM_INVENTORY_AGENT";

	/**
	 * Filled once by the static block with the seven marker constants above; the getter hands out
	 * this same set, so any change a caller makes is seen everywhere.
	 */
	protected static Set<String> fromFieldToSpecialValues = new HashSet<String>();
	static {
		fromFieldToSpecialValues.add(GET_FROM_NRIS);
		fromFieldToSpecialValues.add(GET_FROM_ASMS);
		fromFieldToSpecialValues.add(GET_FROM_EQUIPMENT_TRACKING);
		fromFieldToSpecialValues.add(GET_FROM_INVENTORY_TECH);
		fromFieldToSpecialValues.add(GET_FROM_INVENTORY_AGENT);
		fromFieldToSpecialValues.add(GET_FROM_INVENTORY_STORE);
		fromFieldToSpecialValues.add(COPY_FROM_ORG);
	}

	public static Set<String> getFromToFieldSpecialValues(){
		return fromFieldToSpecialValues;
	}

	protected static Log log = LogManagerFactory.get().find(EquipmentMovement.class);

	/**
	 * Shared index built by loadObjects, one rule per key; the getter returns the map itself
	 * rather than a copy.
	 */
	protected static Map<EquipmentMovementKey, EquipmentMovement> equipmentMovements = new HashMap<EquipmentMovementKey, EquipmentMovement>();

	 public static Map<EquipmentMovementKey, EquipmentMovement> getEquipmentMovements(){
	 	return equipmentMovements;
	 }

	public abstract ProductActionTP.ProductAction getaction();

	public abstract void setaction(ProductActionTP.ProductAction value);

	public abstract String getfulfillmentOptionOrReturnMethod();

	public abstract void setfulfillmentOptionOrReturnMethod(String value);

	/**
	 * Reads the current cache contents on each call, unlike getEquipmentMovements, which returns
	 * what the last loadObjects run indexed.
	 */
	public static List<EquipmentMovement> getAllEquipmentMovements(){
	 	return getAllObjects();
	 }

	public abstract AcquisitionTypeTP.AcquisitionTypeRog getacquisitionType();

	public abstract void setacquisitionType(AcquisitionTypeTP.AcquisitionTypeRog value);

	public abstract CPEStatusTP.AbsEquipmentStatus getnewEquipmentStatus();

	public abstract void setnewEquipmentStatus(CPEStatusTP.AbsEquipmentStatus value);

	public abstract String getregion();

	public abstract void setregion(String value);

	public abstract String getfromOrganisation();

	public abstract void setfromOrganisation(String value);

	public abstract String getfromLocationId();

	public abstract void setfromLocationId(String value);

	public abstract String getfromSubInventory();

	public abstract void setfromSubInventory(String value);

	public abstract String gettoOrganisation();

	public abstract void settoOrganisation(String value);

	public abstract String gettoSubInventory();

	public abstract void settoSubInventory(String value);

	public abstract String gettoLocationId();

	public abstract void settoLocationId(String value);

	public abstract String getcustomerProfile();

	public abstract void setcustomerProfile(String value);
	
	public abstract boolean getnrisNotificationIndicator();
	
	public abstract void setnrisNotificationIndicator(boolean value);

	/**
	 * Builds a fresh list on each call and passes it to Uti.getCachedObjects to be filled with the
	 * cached instances of this class.
	 */
	protected static List<EquipmentMovement> getAllObjects() {
		List<EquipmentMovement> retVal = new ArrayList<EquipmentMovement>();
		Uti.getCachedObjects(EquipmentMovement.class, retVal);

		return retVal;
	}

	public static void loadObjects(){

		//X_EQUIPMENT_MOVEMENT
		StringHolder errStrH = new StringHolder();
		// Loads the table rows into the cache; on failure the reason comes back in errStrH.
		if ( !Utils.loadAllClassForExpr(EquipmentMovement.class, null, errStrH)) {
			if (log.canLogError()){
				log.error("Unable to load objects for [EquipmentMovement].");
				log.error("Error is [" + errStrH.value + "].");
				return;
			}
		}

		List<EquipmentMovement> allObjects = EquipmentMovement.getAllObjects();
		if (log.canLogInfo()) log.info("Loaded [" + allObjects.size() + "] EquipmentMovement objects.");

		// Cleared before refilling so rules removed from the table since the previous load do not
		// linger; until the loop ends the shared map holds only part of the rows.
		equipmentMovements.clear();
		EquipmentMovementKey key = null;
		for (EquipmentMovement em : allObjects){
			// The key uses the codes of the action, acquisition type and status and the region,
			// fulfillment option and customer profile; a row lacking one of them is logged and skipped.
			try {
				key = new EquipmentMovementKey(
					em.getaction().getCode(),
					em.getacquisitionType().getCode(),
					em.getnewEquipmentStatus().getCode(),
					em.getregion(),
					em.getfulfillmentOptionOrReturnMethod(),
					em.getcustomerProfile());
			} catch (NullPointerException e) {
				log.error("Wrong data in X_EQUIPMENT_MOVEMENT table: " + e.getMessage());
				continue;
			}
			
			//Deactivate the possibility to have non unique rows
			if(null != equipmentMovements.get(key)){
				log.error("Wrong data in X_EQUIPMENT_MOVEMENT table");
				continue;
			}
			equipmentMovements.put(key, em);
		}
	}
}
