package mellano.oms.cust.infra;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;

/**
 * The persistent entity holding order blocking criteria.
 */
public abstract class BlockOrders extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional
{
	
	/**
	 * Looks the entity up by primary key through the data manager. What comes back for an unknown
	 * key is up to the data manager.
	 */
	public static BlockOrders find(String pk)
	{
		return (BlockOrders) DataManagerFactory.get().findByPrimaryKey(BlockOrders.class,pk);
	}
	
	/**
	 * Failures from the data manager propagate as DataManagerException.
	 */
	public static BlockOrders create(String pk) throws DataManagerException
	{
		return (BlockOrders)DataManagerFactory.get().create(BlockOrders.class,pk);
	}
	
	public static final String atch$BlockOrders$PrimaryKey = "ObjName"; 
	/**
	 * get the name of Object.
	 */
	public abstract String getmBlockOrderName();

	/**
	 * Set the mBlockOrderName attribute .
	 */
	public abstract void setmBlockOrderName(String mBlockOrderName);
	
	/**
	 * get the product type.
	 */
	public abstract String getmProductType();

	/**
	 * Set the mProductType attribute .
	 */
	public abstract void setmProductType(String mProductType);
	
	/**
	 * get the sales channel.
	 */
	public abstract String getmSalesChannel();

	/**
	 * Set the mSalesChannel attribute .
	 */
	public abstract void setmSalesChannel(String mSalesChannel);
	
	/**
	 * get the action type.
	 */
	public abstract String getmActionType();

	/**
	 * Set the mActionType attribute .
	 */
	public abstract void setmActionType(String mActionType);
	
	/**
	 * get the user role.
	 */
	public abstract String getmUserRole();

	/**
	 * Set the mUserRole attribute .
	 */
	public abstract void setmUserRole(String mUserRole);
	
	/**
	 * A chance to do some post create initialization
	 */
	@Override
	public void onCreate()
	{
		// Subclasses overriding this must keep the super call so the base entity initialization
		// still runs.
		super.onCreate();
	}
	

}
