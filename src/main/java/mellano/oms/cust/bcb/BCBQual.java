/*
 * Persistent record pairing a line of business with a service count, found and created by primary
 * key through DataManagerFactory in the same way as BCBInfo; it also implements the permanent
 * object cache and non-transactional marker interfaces.
 */
package mellano.oms.cust.bcb;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;

public abstract class BCBQual extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional
{
	public static final String atch$QBCBQual$PrimaryKey = "ObjName";

	public static IlEntity find(String pk)
	{
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(BCBQual.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException
	{
		return (IlEntity)DataManagerFactory.get().create(BCBQual.class, pk);
	}
	
	public abstract String getm_LineOfBusiness();
	public abstract void setm_LineOfBusiness(String lineOfBusiness);

	public abstract int getm_NumberOfServices();
	public abstract void setm_NumberOfServices(int numberOfServices);
}
