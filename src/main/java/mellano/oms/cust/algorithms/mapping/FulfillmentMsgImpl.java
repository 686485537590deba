/*
 * Abstract persistent entity whose primary key attribute is ObjName. Its static find and create
 * both pass FulfillmentMsgImpl.class and the key to the current DataManager, and subclasses supply
 * the technician, condition and component accessors.
 */
package mellano.oms.cust.algorithms.mapping;

import mellano.oms.algorithms.mapping.FulfillmentMsg;

public abstract class FulfillmentMsgImpl extends FulfillmentMsg implements mellano.epi.reflect.Persistent {

	/**
	 * Names the attribute that serves as the primary key for find and create.
	 */
	public static final String atch$FulfillmentMsgImpl$PrimaryKey = "ObjName";

	/**
	 * Looks up the entity by primary key and casts the DataManager's result to IlEntity.
	 */
	public static mellano.oms.infra.IlEntity find(java.lang.String key) {

		return (mellano.oms.infra.IlEntity) mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(FulfillmentMsgImpl.class, key);
	}

	/**
	 * Creates an entity with the given key and casts it to IlEntity; a DataManagerException
	 * propagates to the caller.
	 */
	public static mellano.oms.infra.IlEntity create(java.lang.String key) throws mellano.epi.datamanager.DataManagerException {

		return (mellano.oms.infra.IlEntity) mellano.epi.datamanager.DataManagerFactory.get().create(FulfillmentMsgImpl.class, key);
	}

	public abstract java.lang.String getTechnicianNotes();	
	
	public abstract void setTechnicianNotes(java.lang.String value);
	
	public abstract java.lang.String getCondition();	
	
	public abstract void setCondition(java.lang.String value);
	
	public abstract java.lang.String getConditionDesc();	
	
	public abstract void setConditionDesc(java.lang.String value);
	
	public abstract java.lang.String getTechnicianCompletionCode();	
	
	public abstract void setTechnicianCompletionCode(java.lang.String value);
	
	public abstract java.lang.String getTechnicianCompletionDesc();	
	
	public abstract void setTechnicianCompletionDesc(java.lang.String value);
	
	public abstract java.lang.String getTechnicianId();	
	
	public abstract void setTechnicianId(java.lang.String value);
	
	public abstract java.lang.String getTechnicianWarehouseId();	
	
	public abstract void setTechnicianWarehouseId(java.lang.String value);
	
	public abstract java.lang.String getTechnicianType();	
	
	public abstract void setTechnicianType(java.lang.String value);
	
	public abstract java.lang.String getComponentID();	
	
	public abstract void setComponentID(java.lang.String value);
	
}
