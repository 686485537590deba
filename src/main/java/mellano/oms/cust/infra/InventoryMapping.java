/*
 * Persistent, cached entity linking an inventory type and id to an NRIS inventory id,
 * organization, application and customer location. It also keeps a static index for lookups.
 * loadObjects loads the cached objects through Utils, reads them all and rebuilds a shared map
 * keyed by InventoryMappingKey. getInventoryMappings returns that same map, so holders of it see
 * each rebuild. The primary key object name is the type and id joined by "__".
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
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InventoryMapping extends IlEntity implements Persistent,
		UsesCachePermanentObjectCache, NonTransactional, ValueMapFilter
{

	public static final String atch$InventoryMapping$PrimaryKey = "ObjName";
	private static final String keyDel = "__";

	/**
	 * The parameters are id then type, but the result puts type first: ("42", "SIM") gives
	 * "SIM__42", matching InfraFilter's key form.
	 */
	public static String convertPkToObjName(String inventory_id,
			String inventory_type)
	{
		return inventory_type + keyDel + inventory_id;
	}

	// Accessors for Attribute String.
	public abstract String getinventoryType();

	public abstract void setinventoryType(String value);

	public abstract String getinventoryId();

	public abstract void setinventoryId(String value);

	public abstract String getnrisInventoryId();

	public abstract void setnrisInventoryId(String value);

	public abstract String getorganizationId();

	public abstract void setorganizationId(String value);

	public abstract String getapplicationId();

	public abstract void setapplicationId(String value);

	public abstract String getcustomerLocation();

	public abstract void setcustomerLocation(String value);

	// Attributes
	public final static Attribute _inventoryType = Utils.requireAttribute(
			InventoryMapping.class, "inventoryType");
	public final static Attribute _inventoryId = Utils.requireAttribute(
			InventoryMapping.class, "inventoryId");
	public final static Attribute _nrisInventoryId = Utils.requireAttribute(
			InventoryMapping.class, "nrisInventoryId");
	public final static Attribute _organizationId = Utils.requireAttribute(
			InventoryMapping.class, "organizationId");
	public final static Attribute _applicationId = Utils.requireAttribute(
			InventoryMapping.class, "applicationId");
	public final static Attribute _customerLocation = Utils.requireAttribute(
			InventoryMapping.class, "customerLocation");
	// End of Attributes

	protected static Log log = LogManagerFactory.get().find(
			InventoryMapping.class);

	/**
	 * Shared index that getInventoryMappings returns directly and loadObjects clears and refills.
	 */
	protected static Map<InventoryMappingKey, InventoryMapping> inventoryMappings = new HashMap<InventoryMappingKey, InventoryMapping>();

	public static Map<InventoryMappingKey, InventoryMapping> getInventoryMappings()
	{
		return inventoryMappings;
	}

	protected static List<InventoryMapping> getAllObjects()
	{
		List<InventoryMapping> retVal = new ArrayList<InventoryMapping>();
		Uti.getCachedObjects(InventoryMapping.class, retVal);
		return retVal;
	}

	/**
	 * Loads all cached InventoryMapping objects and indexes them by inventory type and id.
	 */
	public static void loadObjects()
	{
		StringHolder errStrH = new StringHolder();
		// On load failure the method returns before clearing, so the previous index stays as it
		// was.
		if (!Utils.loadAllClassForExpr(InventoryMapping.class, null, errStrH))
		{
			if (log.canLogError())
			{
				log.error("Unable to load objects for [" + "InventoryMapping"
						+ "].");
				log.error("Error is [" + errStrH.value + "].");
			}
			return;
		}

		List<InventoryMapping> allObjects = getAllObjects();

		if (log.canLogInfo())
		{
			log.info("Loaded [" + allObjects.size() + "] InventoryMapping objects.");
		}

		inventoryMappings.clear();

		for (InventoryMapping im : allObjects)
		{
			InventoryMappingKey key = new InventoryMappingKey(
					im.getinventoryType(), im.getinventoryId());
			// The first object for a key is kept. Later ones with an equal key, judged by
			// InventoryMappingKey's equals and hashCode, are logged and skipped.
			if (null != inventoryMappings.get(key))
			{
				log.error("Wrong data in X_INVENTORY_MAPPING table");
				continue;
			}
			inventoryMappings.put(key, im);
		}
	}

}
