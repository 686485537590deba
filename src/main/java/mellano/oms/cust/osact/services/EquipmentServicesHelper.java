/*
 * Checks that a store or technician ID exists by building an inventory key from it and looking up
 * an InventoryMapping entity, and hands out one shared helper instance through a synchronized lazy
 * getter.
 */
package mellano.oms.cust.osact.services;

import mellano.oms.cust.infra.InventoryMapping;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlQuery;

public class EquipmentServicesHelper
{
	public static final String STORE_TYPE = "Store";
	
	public static final String TECH_TYPE = "Technician";
	
	private static  EquipmentServicesHelper instance = null;
	
	/**
	 * Synchronized so that concurrent first calls cannot each create an instance; later calls
	 * return the same object.
	 */
	public synchronized static EquipmentServicesHelper getInstance() {
		if (instance == null) {
			instance =(EquipmentServicesHelper)Factory.CreateAnon(EquipmentServicesHelper.class);
		}
		return instance;
	}
	
	/**
	 * The errorType match ignores case, and errorType must be non-null. A null ID or a missing
	 * entity gives errorCN. Any other errorType skips the lookup and returns successCN. For
	 * example, ID "42" with "store_id" looks up key "Store__42".
	 */
	public ErrorCode storeAndTechnicianValidation(String storeORtechnicianID,String errorType)
	{
		String primaryKey = null;
		if(errorType.equalsIgnoreCase("Store_ID"))
		{
			if(null == storeORtechnicianID)
			{
				return (ErrorCode.errorCN);
			}
			primaryKey = "Store" + "__"+storeORtechnicianID;
			mellano.epi.util.params.AnyObjectHolder o_object = new mellano.epi.util.params.AnyObjectHolder();
			IlQuery.getEntityByKey(InventoryMapping.class,primaryKey,o_object);
			if(o_object.value == null)
			{
				return (ErrorCode.errorCN);
			}
		}
		else if (errorType.equalsIgnoreCase("Technician_ID"))
		{
			if(null == storeORtechnicianID)
			{
				return (ErrorCode.errorCN);
			}
			primaryKey = "Technician" + "__"+storeORtechnicianID;
			mellano.epi.util.params.AnyObjectHolder o_object1 = new mellano.epi.util.params.AnyObjectHolder();
			IlQuery.getEntityByKey(InventoryMapping.class,primaryKey,o_object1);
			if(o_object1.value == null)
			{
				return (ErrorCode.errorCN);
			}
		}
		
		return (ErrorCode.successCN);
	}
}
