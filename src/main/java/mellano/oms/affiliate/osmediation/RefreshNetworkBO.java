/*
 * Persistent entity holding string settings for an activity type, description, plan type, service
 * type, additional indicator and CSR role, each behind an abstract getter and setter left to the
 * persistence layer. Callers reach instances through find, create or findOrCreate, all keyed by
 * one primary-key string.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;

public abstract class RefreshNetworkBO extends IlEntity implements  Persistent, BusinessObject, OnCreate,ValueMapFilter {

    /**
     * Logger object.
     */
    private static final Log LOGGER = LogManagerFactory.get().find(RefreshNetworkBO.class);

    
    /**
     * getter/setter
     * setActivityType
     * @hibernate.property column="ACTIVITY_TYPE"
     *
     */
     
    public abstract String getActivityType();

     public abstract String getDescription();

    
      public abstract String getPlanType();

      public abstract String getServiceType();
      
 	
	public abstract String getAdditionalInd();
	
	public abstract String getCSRRole();
      


	public abstract void setActivityType(String activityType);

	public abstract void setDescription(String description);

	public abstract void setPlanType(String planType);

	public abstract void setServiceType(String serviceType);

	public abstract void setAdditionalInd(String additionalInd);

	public abstract void setCSRRole(String csrRole);
	
    public static final String atch$SapMoveTypeBO$PrimaryKey = "ObjName"; //$NON-NLS-1$ used for persistence - DO NOT CHANGE


    /**
     * Looks up a stored instance by primary key through the data manager; the result is only cast
     * to IlEntity.
     */
    public static IlEntity find(String pk) 
    {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(RefreshNetworkBO.class, pk);
    }

    /**
     * Declares DataManagerException, so callers must handle a failed creation themselves, unlike
     * the lookup above.
     */
    public static IlEntity create(String pk) throws DataManagerException 
    {
        return (IlEntity) DataManagerFactory.get().create(RefreshNetworkBO.class, pk);
    }


	/**
	 * Synchronized on the class, so two threads cannot run this for the type at once; the entity
	 * is read back from the holder that Factory.findOrCreateEntity fills and cast to
	 * RefreshNetworkBO.
	 */
	public synchronized static RefreshNetworkBO findOrCreate(String oaID)
    {
        IlEntityHolder resultsHolder = new IlEntityHolder();
    	Factory.findOrCreateEntity(RefreshNetworkBO.class, oaID, resultsHolder);
        return (RefreshNetworkBO) resultsHolder.getValue();       
    }

}
