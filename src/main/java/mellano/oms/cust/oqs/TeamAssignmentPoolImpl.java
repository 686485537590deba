/*
 * Abstract TeamAssignmentPool subtype that adds a Language property and static find and create
 * helpers. Both helpers pass this class and a string key to the manager from
 * DataManagerFactory.get(), then cast the result to IlEntity.
 */
package mellano.oms.cust.oqs;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.oqs.TeamAssignmentPool;

public abstract class TeamAssignmentPoolImpl extends TeamAssignmentPool
{

        public static final String atch$TeamAssignmentPoolImpl$NoTransaction = "yes";
	public static final String atch$TeamAssignmentPoolImpl$PrimaryKey = "ObjName";
	/**
	 * A null result passes through the cast; a result that is not an IlEntity throws
	 * ClassCastException.
	 */
	public static IlEntity find(String pk) 
	{ return (IlEntity)DataManagerFactory.get().findByPrimaryKey(TeamAssignmentPoolImpl.class, pk); }

	/**
	 * Unlike find, this declares DataManagerException, which surfaces failures from the manager's
	 * create call.
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{ return (IlEntity)DataManagerFactory.get().create(TeamAssignmentPoolImpl.class, pk); }

  public abstract String getLanguage();

  public abstract void setLanguage( String value );

	
}
