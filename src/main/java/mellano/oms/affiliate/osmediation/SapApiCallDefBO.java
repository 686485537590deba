/*
 * Persistent, cache-backed definition keyed by service type, plan type and additional indicator,
 * holding an IS_API_CALL_REQUIRED value plus creation, update and last updator audit columns.
 * createPrimaryKey joins the three values with "__" into the object name.
 * keyCreationForSapApiCallDefBO splits an object name back into a X_TBSAP_API_CALL_DEF bean
 * through MlFilterImpl, and searchByKey looks an entry up by that key.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.affiliate.osmediation.db.X_TBSAP_API_CALL_DEF;
import mellano.oms.cust.osmediation.MlFilterImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.sql.Timestamp;

public abstract class SapApiCallDefBO extends IlEntity implements Persistent,UsesCachePermanentObjectCache, ValueMapFilter
{
	/** Logger object. */
	private static Log log = LogManagerFactory.get().find(SapApiCallDefBO.class);


	/** Primary Key
	    *
	    * @hibernate.id generator-class="assigned" */
	public static final String atch$SapApiCallDefBO$PrimaryKey = "ObjName";

    /**
     * getServiceType
     * @hibernate.property column="SERVICE_TYPE"
     * 
     */
    public abstract String getServiceType();
	public abstract void setServiceType(String serviceType);
	
	
	
    /**
     * keyCreationForSapApiCallDefBO
     * Splits the object name into service type, plan type and additional indicator
     */
    
    public static void keyCreationForSapApiCallDefBO(String objName,
    		X_TBSAP_API_CALL_DEF objXSapApiCallDefBO)
    {
        String bean[] = null;

        // Only the split sits in the try: if it fails the error is logged and the bean is left
        // untouched, while the setters below run outside it, so a null bean or a result with fewer
        // than three entries throws to the caller.
        try
        {
            bean = MlFilterImpl.objNameToThreeKeys(objName);
        }
        catch (Exception e)
        {
            if( log.canLogError())
            	log.error("Error while creating key for X_TBSAP_API_CALL_DEF", e);
            return;
        }

        // Entry 0 is the service type, 1 the plan type and 2 the additional indicator, the same
        // order in which createPrimaryKey takes its arguments.
        objXSapApiCallDefBO.setSERVICE_TYPE(bean[0]);
        objXSapApiCallDefBO.setPLAN_TYPE(bean[1]);
        objXSapApiCallDefBO.setADDITIONAL_INDICATOR(bean[2]);        
       
    }
    
    
    
    //create primary key 
    public static String createPrimaryKey(String serviceType,String planType, String additionalIndicator){
    	// Example: ("S", "P", "Y") gives "S__P__Y"; StringBuilder appends a null argument as the
    	// text "null", so (null, "P", "Y") gives "null__P__Y" with no error.
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append(serviceType).append("__"); //$NON-NLS-1$
    	sb.append(planType).append("__"); //$NON-NLS-1$
    	sb.append(additionalIndicator);

    	return sb.toString();      
    }//createPrimaryKey

	
	
    /**
     * find
     */
    
	
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				SapApiCallDefBO.class, pk);
	}
	
	public static SapApiCallDefBO searchByKey(String key)
    {
		// Tries find first and falls back to queryByPrimaryKey only when it returns null; a
		// DataManagerException from the fallback is pushed as message 3009 and the method returns
		// null, while other exceptions propagate.
		SapApiCallDefBO sapApiCallDefBO = (SapApiCallDefBO) find(key);

        if (sapApiCallDefBO == null)
        {
            try {
            	sapApiCallDefBO = (SapApiCallDefBO) DataManagerFactory.get().queryByPrimaryKey(SapApiCallDefBO.class, key);
            } catch (DataManagerException e) {
                IlMessage msg = new IlMessage(3009 /* Exception */, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }

        return sapApiCallDefBO;
    }

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
				SapApiCallDefBO.class, pk);
	}
	
	/**
	 * Overrides only to call the inherited onCreate and adds no behaviour of its own.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

    /**
     * getPlanType
     * @hibernate.property column="PLAN_TYPE"
     * 
     */
    public abstract String getPlanType();
	public abstract void setPlanType(String planType);
	
	
	/**
     * getAdditionalIndicator
     * @hibernate.property column="ADDITIONAL_INDICATOR"
     * 
     */
    public abstract String getAdditionalIndicator();
	public abstract void setAdditionalIndicator(String additionalIndicator);
	
	


	/**
     * getIsApiCallRequired
     * @hibernate.property column="IS_API_CALL_REQUIRED"
     * 
     */
    public abstract String getIsApiCallRequired();
	public abstract void setIsApiCallRequired(String isApiCallRequired);
	
	
	
    /**
     * getter/setter
     * setCtdbCreDatetime
     * @hibernate.property column="CTDB_CRE_DATETIME"
     * 
     */
     
    public abstract java.sql.Timestamp getCtdbCreDatetime();


    public abstract void setCtdbCreDatetime(java.sql.Timestamp ctdbCreDatetime);
    
    /**
     * getter/setter
     * setCtdbUpdDatetime
     * @hibernate.property column="CTDB_UPD_DATETIME"
     * 
     */
     
    public abstract java.sql.Timestamp getCtdbUpdDatetime();


    public abstract void setCtdbUpdDatetime(java.sql.Timestamp ctdbUpdDatetime);
    
        
    /**
     * getter/setter
     * setCtdbLastUpdator
     * @hibernate.property column="CTDB_LAST_UPDATOR"
     * 
     */
     
    public abstract String getCtdbLastUpdator();


      public abstract void setCtdbLastUpdator(String ctdbLastUpdator);
      
}
