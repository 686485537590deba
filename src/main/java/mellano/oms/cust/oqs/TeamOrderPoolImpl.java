/*
 * Abstract TeamOrderPool subtype that adds a Language property and static find and create helpers.
 * Both helpers pass this class and a string key to the manager from DataManagerFactory.get() and
 * cast its result to IlEntity.
 */
package mellano.oms.cust.oqs;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.oqs.TeamOrderPool;

public abstract class TeamOrderPoolImpl extends TeamOrderPool
{

        public static final String atch$TeamOrderPoolImpl$NoTransaction = "yes";
	public static final String atch$TeamOrderPoolImpl$PrimaryKey = "ObjName";
	/**
	 * A null result is returned as null; any other non-IlEntity result throws ClassCastException.
	 */
	public static IlEntity find(String pk) 
	{ return (IlEntity)DataManagerFactory.get().findByPrimaryKey(TeamOrderPoolImpl.class, pk); }

	/**
	 * Failures of the manager's create call reach the caller as DataManagerException.
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{ return (IlEntity)DataManagerFactory.get().create(TeamOrderPoolImpl.class, pk); }

  public abstract String getLanguage();

  public abstract void setLanguage( String value );

	
}
