/*
 * Maps a combination of order action, remove equipment and add equipment values to an activity
 * type, stored with creation, update, last updator and conversion id audit columns. Instances come
 * from find, create or the synchronized findOrCreate. The three-argument getActivityTypeFromDB
 * resolves one activity type by querying with an example instance, and the no-argument overload
 * loads a whole map through JdbcBridgeImpl. Neither lookup throws: failures push message 391 onto
 * the session message stack and yield null.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * This class stores the activity types for all
 * order action and remove equipment and add equipment combination
 */
public abstract class RegisterActivityTypeBO extends IlEntity  implements  Persistent, BusinessObject, OnCreate,ValueMapFilter {

    /**
     * Logger object.
     */
    private static final Log LOGGER = LogManagerFactory.get().find(RegisterActivityTypeBO.class);
	

	/**
	 * getCreate DateTime
	 *
	 * @return java.util.Date
	 *
	 * @hibernate.property not-null="false"
	 */
	public abstract java.util.Date getCTDB_CRE_DATETIME();
   
	/**
	 * set CTDB_CRE_DATETIME
	 */
	public abstract void setCTDB_CRE_DATETIME(java.util.Date ctdbCreDatetime);

	/**
	 * Get CTDB_UPD_DATETIME
	 *
	 * @return java.util.Date
	 *
	 * @hibernate.property not-null="false"
	 */
	public abstract java.util.Date getCTDB_UPD_DATETIME();

	/**
	 * set CTDB_UPD_DATETIME
	 */
	public abstract void setCTDB_UPD_DATETIME(java.util.Date ctdbUpdDatetime);

	/**
	 * get CTDB_LAST_UPDATOR
	 *
	 * @return String
	 *
	 * @hibernate.property not-null="false" length="30"
	 */
	public abstract String getCTDB_LAST_UPDATOR();

	/**
	 * set CTDB_LAST_UPDATOR
	 */
	public abstract void setCTDB_LAST_UPDATOR(String ctdbLastUpdator);

	/**
	 * get CTCV_CONV_ID
	 *
	 * @return String
	 *
	 * @hibernate.property not-null="false" length="4"
	 */
	public abstract String getCTCV_CONV_ID();

	/**
	 * set CTCV_CONV_ID
	 */
	public abstract void setCTCV_CONV_ID(String ctcvConvId);
	
    /**
     * getter/setter
     * setOrderAction
     * 
     * @hibernate.property column="ORDER_ACTION" length="10"
     * 
     */
     
    public abstract String getORDER_ACTION();


      public abstract void setORDER_ACTION(String orderAction);
      
     /**
      * getter/setter
      * setRemoveEquipment
      * 
      * @hibernate.property column="REMOVE_EQUIPMENT" length="10"
      * 
      */
      
     public abstract String getREMOVE_EQUIPMENT();


       public abstract void setREMOVE_EQUIPMENT(String removeEquipment);
   
     /**
      * getter/setter
      * setAddEquipment
      * 
      * @hibernate.property column="ADD_EQUIPMENT" length="10"
      * 
      */
      
     public abstract String getADD_EQUIPMENT();


       public abstract void setADD_EQUIPMENT(String addEquipment);
     
       /**
        * getter/setter
        * setActivityType
        * 
        * @hibernate.property column="ACTIVITY_TYPE" length="10"
        * 
        */
        
     public abstract String getACTIVITY_TYPE();


       /**
        * ACTIVITY_TYPE of the first matching row is the value the three-argument
        * getActivityTypeFromDB returns.
        */
       public abstract void setACTIVITY_TYPE(String activityType);
         
       
    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(RegisterActivityTypeBO.class, pk);
    }

    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(RegisterActivityTypeBO.class, pk);
    }
    
    /**
     * Synchronized on the class, so two threads cannot run findOrCreate for this type at once; the
     * entity is read back from the holder that Factory.findOrCreateEntity fills.
     */
    public synchronized static RegisterActivityTypeBO findOrCreate(String oa) {
        IlEntityHolder resultsHolder = new IlEntityHolder();
    	Factory.findOrCreateEntity(RegisterActivityTypeBO.class, oa, resultsHolder);
        return (RegisterActivityTypeBO) resultsHolder.getValue();       
    }
    
    
    /**
     * Returns null both when no row matches and when the query fails, so callers can only tell the
     * two apart by the message stack.
     */
    public static String getActivityTypeFromDB(String orderAction, String removeEquipment,String addEquipment) {
		RegisterActivityTypeBO obj = null;
		DataManager dataManager = null;
		List<RegisterActivityTypeBO> resultSet = new LinkedList<>();
		String activityType = null;
			
	         try {    	        
	        	 dataManager = DataManagerFactory.get();
	        	 // A temporary instance serves only as the query example, carrying the three match
	        	 // values set below.
	        	 obj= (RegisterActivityTypeBO)dataManager.createTemporary(RegisterActivityTypeBO.class);
	        	 obj.setORDER_ACTION(orderAction);
	        	 obj.setREMOVE_EQUIPMENT(removeEquipment);
	        	 obj.setADD_EQUIPMENT(addEquipment);	        	 					
			     dataManager.queryByExample(obj, resultSet);  			    	
		         // When several rows match, only the first one's ACTIVITY_TYPE is used, in
		         // whatever order queryByExample returned them.
		         if (!(resultSet.isEmpty()))
		         {
		        	 activityType = resultSet.get(0).getACTIVITY_TYPE();
		         }

		         else
		         {
		        	// The message goes out at info level, but only when debug logging is enabled.
		        	if (LOGGER.canLogDebug()) {
		        		LOGGER.info("RegisterActivityTypeBO: no records were retrieved from X_REGISTER_ACTIVITY_TYPE for orderAction = " + orderAction +" removedEquipment = "+ removeEquipment + " addEquipment = " + addEquipment);
		        	}
		         }
		     } catch (DataManagerException e ) {    			
		    	 // Both catch blocks act the same: the exception is dropped, only message 391 is
		    	 // pushed, and activityType stays null.
		    	 IlMessage msg = new IlMessage(391);
	             IlSession.getSession().getMessageStack().push(msg);
		     } catch (Exception e) {
		    	 IlMessage msg = new IlMessage(391);
				 IlSession.getSession().getMessageStack().push(msg);
		     }    

			return activityType;

	}
    
    
    /**
     * Loads all activity types in one call through JdbcBridgeImpl instead of one example query per
     * combination; the map's keys and values are as that method builds them.
     */
    public static HashMap<String,String> getActivityTypeFromDB() 
    {
    	
    	HashMap<String,String> registerActivityTypeMap=null;
    	
         try {    	        
        	 registerActivityTypeMap = JdbcBridgeImpl.getActivityTypeDetailsFromDB();
	     } catch (DataManagerException e ) {    			
	    	 // As in the three-argument lookup, any failure pushes message 391 and leaves the
	    	 // returned map null.
	    	 IlMessage msg = new IlMessage(391);
             IlSession.getSession().getMessageStack().push(msg);
	     } catch (Exception e) {
	    	 IlMessage msg = new IlMessage(391);
			 IlSession.getSession().getMessageStack().push(msg);
	     }    
         

		return registerActivityTypeMap;

}  
    
}
