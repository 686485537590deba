/*
 * Abstract TeamExceptionPool subtype that adds a Language property and static find and create
 * helpers. Both helpers hand this class and a string key to the manager from
 * DataManagerFactory.get(), casting what it returns to IlEntity.
 */
package mellano.oms.cust.oqs;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.oqs.TeamExceptionPool;

public abstract class TeamExceptionPoolImpl extends TeamExceptionPool
{

        public static final String atch$TeamExceptionPoolImpl$NoTransaction = "yes";
	public static final String atch$TeamExceptionPoolImpl$PrimaryKey = "ObjName";
	/**
	 * A null lookup result comes back as null; a non-IlEntity result throws ClassCastException at
	 * the cast.
	 */
	public static IlEntity find(String pk) 
	{ return (IlEntity)DataManagerFactory.get().findByPrimaryKey(TeamExceptionPoolImpl.class, pk); }

	/**
	 * DataManagerException from the manager's create call is passed to the caller.
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{ return (IlEntity)DataManagerFactory.get().create(TeamExceptionPoolImpl.class, pk); }

  public abstract String getLanguage();

  public abstract void setLanguage( String value );

	
}
