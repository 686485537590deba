package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Uti;

import java.sql.Date;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The object pesist table X_TBRESTABLISH_PERIOD_CONFIG
 */
public abstract class RestablishPeriodConfBO extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional
{
	/**
	 * Unlike the other entities here, find and create cast straight to RestablishPeriodConfBO.
	 */
	public static RestablishPeriodConfBO find(String pk)
	{
		return (RestablishPeriodConfBO) DataManagerFactory.get().findByPrimaryKey(RestablishPeriodConfBO.class, pk);
	}

	public static RestablishPeriodConfBO create(String pk) throws DataManagerException
	{
		return (RestablishPeriodConfBO) DataManagerFactory.get().create(RestablishPeriodConfBO.class, pk);
	}

	/** used for persistence - DO NOT CHANGE */
	public static final String atch$RestablishPeriodConfBo$PrimaryKey = "ObjName"; //$NON-NLS-1$

	public static final String PORTION_OF_PK = "_"; //$NON-NLS-1$

	/**
	 * getmServiceType
	 *
	 * @hibernate.property column="SERVICE_TYPE"
	 */
	public abstract String getmServiceType();

	/**
	 * setmServiceType
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmServiceType(String newValue);

	/**
	 * getmCtdbCreDatetime
	 *
	 *
	 * @hibernate.property column="CTDB_CRE_DATETIME"
	 */
	public abstract java.sql.Date getmCtdbCreDatetime();

	/**
	 * setmCtdbCreDatetime
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmCtdbCreDatetime(java.sql.Date newValue);

	/**
	 * getmCtdbUpdDatetime
	 *
	 *
	 * @hibernate.property column="CTDB_UPD_DATETIME"
	 */
	public abstract java.sql.Date getmCtdbUpdDatetime();

	/**
	 * setmCtdbUpdDatetime
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmCtdbUpdDatetime(java.sql.Date newValue);

	/**
	 * getmCtdbLastUpdator
	 *
	 *
	 * @hibernate.property column="CTDB_LAST_UPDATOR"
	 */
	public abstract String getmCtdbLastUpdator();

	/**
	 * setmCtdbLastUpdator
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmCtdbLastUpdator(String newValue);

	/**
	 * getmCtcvConvId
	 *
	 *
	 * @hibernate.property column="CTCV_CONV_ID"
	 */
	public abstract String getmCtcvConvId();

	/**
	 * setmCtcvConvId
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmCtcvConvId(String newValue);

	/**
	 * getmPlanType
	 *
	 * @hibernate.property column="PLAN_TYPE"
	 */
	public abstract String getmPlanType();

	/**
	 * setmPlanType
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmPlanType(String newValue);

	/**
	 * getmApplicationName
	 *
	 * @hibernate.property column="APPLICATION_NAME"
	 */
	public abstract String getmApplicationName();

	/**
	 * setmApplicationName
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmApplicationName(String newValue);

	/**
	 * getmActionType
	 *
	 * @hibernate.property column="ACTION_TYPE"
	 */
	public abstract String getmActionType();

	/**
	 * setmActionType
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmActionType(String newValue);

	/**
	 * getmSalesChannel
	 * @hibernate.property column="SALES_CHANNEL"
	 */
	public abstract String getmSalesChannel();

	/**
	 * method setmSalesChannel
	 * @param newValue the object to set
	 */
	public abstract void setmSalesChannel(String newValue);

	/**
	 * getmCeaseElapsedPeriodValue
	 * Number of time units for the time period that needs to have elapsed since cease before making restore successful
	 * @hibernate.property column="CEASE_ELAPSE_PERIOD_VALUE"
	 */
	public abstract Integer getmCeaseElapsedPeriodValue();

	/**
	 * setmCeaseElapsedPeriodValue
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmCeaseElapsedPeriodValue(Integer newValue);


	/**
	 * method getmCeaseElapsedPeriodUnit
	 * Unit measure of the time period that needs to have elapsed since cease before making restore successful
	 * @hibernate.property column="CEASE_ELAPSE_PERIOD_UNIT"
	 */
	public abstract String getmCeaseElapsedPeriodUnit();

	/**
	 * method setmCeaseElapsedPeriodUnit
	 * @param newValue the object to set
	 */
	public abstract void setmCeaseElapsedPeriodUnit(String newValue);

	/**
	 * getmAdditionalIndicator
	 *
	 * @hibernate.property column="ADDITIONAL_INDICATOR"
	 */
	public abstract String getmAdditionalIndicator();

	/**
	 * setmAdditionalIndicator
	 *
	 * @param newValue
	 *            the object to set
	 */
	public abstract void setmAdditionalIndicator(String newValue);

	private static Log _log = LogManagerFactory.get().find(RestablishPeriodConfBO.class);

	/**
	 * Returns a new list on each call, filled from the object cache. Changing the list does not
	 * change the cache's contents.
	 */
	public static List<RestablishPeriodConfBO> getAllObjects()
	{
		List<RestablishPeriodConfBO> retVal = new ArrayList<>();
		Uti.getCachedObjects(RestablishPeriodConfBO.class, retVal);
		return retVal;
	}
	
	/**
	 * Query by example on plan type, service type, action type and additional indicator. The
	 * result depends on the outcome: matching rows are returned as a list, no match returns null,
	 * and a failure is logged and returns an empty list. Callers
	 * must therefore handle both null and an empty list.
	 */
	public static List<RestablishPeriodConfBO> getAgingPeriod(String planType, String serviceType, String actionType, String addIndicator)
	{
		RestablishPeriodConfBO obj = null;
		DataManager dataManager = null;
		List<RestablishPeriodConfBO> resultSet = new LinkedList<>();
			
	         try 
	         {
	        	 dataManager = DataManagerFactory.get();
	        	 obj= (RestablishPeriodConfBO)dataManager.createTemporary(RestablishPeriodConfBO.class);
	        	 // Only these four fields are set on the example. Sales channel, application name
	        	 // and the cease period fields stay unset.
	        	 obj.setmServiceType(serviceType);
	        	 obj.setmPlanType(planType);
	        	 obj.setmActionType(actionType);
	        	 obj.setmAdditionalIndicator(addIndicator);
			     dataManager.queryByExample(obj, resultSet);  			    	
		         if (!(resultSet.isEmpty()))
		         {
		        	 return resultSet;
		         }
		         else 
		         {
		        	 if (_log.canLogDebug())
		        	 {
		        		 // The message is built only when debug logging is enabled.
		        		 _log.info("RestablishPeriodConfBO: no records were retrieved from X_TBRESTABLISH_PERIOD_CONFIG for planType = " 
		        				 + planType +" servieType = "+ serviceType + " ActionType = " + actionType + " AdditionalIndicator = " + addIndicator);
		        	 }			    
		        	 return null;
		         }

		     } 
	         catch (Exception e) 
	         {
		    	 // Any failure, a DataManagerException included, logs the exception, pushes
		    	 // message 391 and returns an empty resultSet.
		    	 IlMessage msg = new IlMessage(391);
				 _log.error("RestablishPeriodConfBO: query on X_TBRESTABLISH_PERIOD_CONFIG failed", e);
				 resultSet.clear();
				 IlSession.getSession().getMessageStack().push(msg);
		     }    

			return resultSet;

	}
	
}
