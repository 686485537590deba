/*
 * Persistent BCB record holding an address ID, action, existence flag, message, offer, order
 * action, reason and action name. The accessors are abstract, so instances are obtained through
 * find and create, which go through DataManagerFactory with this class and a primary key string.
 */
package mellano.oms.cust.bcb;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

public abstract class BCBInfo extends IlEntity implements Persistent
{
	public static final String atch$BCBInfo$PrimaryKey = "ObjName";

	/**
	 * Looks up the record by primary key through the current data manager and casts the result to
	 * IlEntity.
	 */
	public static IlEntity find(String pk)
	{
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(BCBInfo.class, pk);
	}

	/**
	 * Can throw DataManagerException from the data manager.
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{
		return (IlEntity)DataManagerFactory.get().create(BCBInfo.class, pk);
	}
	
	public abstract String getm_addressID();

	public abstract void setm_addressID(String addressID);

	public abstract String getm_action();

	public abstract void setm_action(String action);	

	public abstract String getm_BCBExist();

	public abstract void setm_BCBExist(String BCBExist);
	
	public abstract String getm_message();

	public abstract void setm_message(String message);	

	public abstract String getm_OfferID();

	public abstract void setm_OfferID(String OfferID);

	public abstract String getm_OrderActionID();

	public abstract void setm_OrderActionID(String OrderActionID);	

	public abstract String getm_reasonId();

	public abstract void setm_reasonId(String reasonId);	
	
	public abstract String getm_actionName();

	public abstract void setm_actionName(String actionName);	
	
}
