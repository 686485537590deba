/*
 * Persistent, non-transactional lookup entity that holds a street type, its description and a
 * street code. It is keyed by object name and marked with UsesCachePermanentObjectCache. find and
 * create pass this class and the key to the shared data manager and return the result as IlEntity.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;

 public abstract class StreetTypeDetails extends IlEntity implements Persistent,
 UsesCachePermanentObjectCache, NonTransactional {
	 
	public static final String atch$StreetTypeDetails$PrimaryKey =  "ObjName";
	public static IlEntity find(String primaryKey) {
		
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				StreetTypeDetails.class, primaryKey);
	}
	/**
	 * Unlike find, create propagates DataManagerException to its caller.
	 */
	public static IlEntity create(String primaryKey) throws DataManagerException {
		return (IlEntity)DataManagerFactory.get().create(
				StreetTypeDetails.class, primaryKey);
	}

	public abstract String getStreetType();
	public abstract void setStreetType(String value);
	
	public abstract String getStreetDescription();
	public abstract void setStreetDescription(String value);
	
	public abstract String getStreetCode();
	public abstract void setStreetCode(String value);
}
