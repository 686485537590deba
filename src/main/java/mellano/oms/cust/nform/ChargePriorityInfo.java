/*
 * Persistent, cached rows link a fulfillment option and a priority number to a BO ID. loadClass
 * reads every row through the data manager and groups them into the static msChargePriority map,
 * keyed first by fulfillment option, then by priority number, with the BO ID as value.
 * objNameToKeyValues splits a composite object name into the priority number and fulfillment
 * option of a table row object. find and create look up or make instances by primary key.
 */
package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.apcore.ApFilter;
import mellano.oms.cust.nform.DB.X_TBCHARGE_PRIORITY;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ChargePriorityInfo extends IlEntity
implements Persistent, UsesCachePermanentObjectCache, NonTransactional, ValueMapFilter
{
	   public static IlEntity find(String pk)
	   {
	      return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ChargePriorityInfo.class, pk);
	   }
	   public static IlEntity create(String pk) throws DataManagerException
	   {
	      return (IlEntity) DataManagerFactory.get().create(ChargePriorityInfo.class, pk);
	   }


	/** Meta attribute */
	public static final String atch$ChargePriorityInfo$PrimaryKey = "ObjName";

	
	abstract public String getmFulfillmentOption();
	abstract public void setmFulfillmentOption( String value );
	
	abstract public String getmPriorityNumber();
	abstract public void setmPriorityNumber( String value );
	
	abstract public String getmBOID();
	abstract public void setmBOID( String value );


	private static Log _log = LogManagerFactory.get().find(ChargePriorityInfo.class);
	
	/**
	 * Filled by loadClass. The outer key is the fulfillment option, the inner key the priority
	 * number and the value the BO ID. It is a plain static HashMap that every caller shares.
	 */
	public static Map<String, HashMap<String, String>> msChargePriority = new HashMap<String, HashMap<String, String>>();
	
	   /**
	    * When the query or a row fails, pushes message 3009 on the session message stack and
	    * returns false; rows handled before the failure stay in the map. Rows are added to
	    * whatever the map already holds, because it is not cleared here.
	    */
	   public static boolean loadClass() throws Exception
	   {
	      QueryExpression queryExpression = null;
	      List objectsList = new ArrayList();

	      try
	      {
	         /*
	          * Read the entire objects from database to cache.
	          */
	         DataManager dataManager = DataManagerFactory.get();
	         queryExpression = new QueryExpression( ChargePriorityInfo.class );
	         dataManager.query( queryExpression, objectsList );

	         if( _log.canLogInfo() )
	         {
	            _log.info( "Loaded [" + objectsList.size() + "] ChargePriorityInfo objects." );
	         }

	         ChargePriorityInfo cacheObj = null;
	         Iterator iter = objectsList.iterator();
	         
	        
	         while ( iter.hasNext() )
	         {
	            cacheObj = ( ChargePriorityInfo ) iter.next();
	       	   
	           String fulfillmentoption = cacheObj.getmFulfillmentOption();
	           String prioritynumber = cacheObj.getmPriorityNumber();
	           String boID = cacheObj.getmBOID();
	        	
	        	   // Group priority number -> BO ID mappings per fulfillment option
	        	   if(msChargePriority.containsKey(fulfillmentoption))
	        	   {
	        		   
	        		   HashMap<String, String> existInnerHash = msChargePriority.get(fulfillmentoption);
	        		   // A second row with the same option and priority number replaces the
	        		   // earlier BO ID, so the last row read wins. Example: rows (TECH, 1, A) and
	        		   // (TECH, 1, B) leave TECH -> {1 -> B}.
	        		   existInnerHash.put(prioritynumber, boID);
	        		   
	        	   }
	        	   else
	        	   {
	        		   HashMap<String, String> innerHash = new HashMap<String, String>();
	    
	        		   innerHash.put(prioritynumber, boID);
	        		   msChargePriority.put(fulfillmentoption, innerHash);
	        		   
	        	   }
	            }

	         // This check passes whenever the map reference is set, so an empty table still
	         // returns true.
	         if (msChargePriority != null) { return true; }
	         else
	         {
	            if( _log.canLogError() )
	               _log.error( "Failed to create connector data hash table for ChargePriorityInfo." );

	            return false;
	         }
	      } catch ( Exception e)
	      {
	         IlMessage msg = new IlMessage (3009, e, true);
	         IlSession.getSession().getMessageStack().push(msg);
	         return false;
	      }
	   }

	   /**
	    * The first key becomes the priority number and the second the fulfillment option. Errors
	    * are pushed as message 3009 instead of thrown, so the target may be left with no key set
	    * or only the first.
	    */
	   public static void objNameToKeyValues(String parObjName, X_TBCHARGE_PRIORITY objX_TBCHARGE_PRIORITY)
	   {
	      try
	      {
	         String[] twoKeys = ApFilter.objNameToTwoKeys(parObjName);
	         objX_TBCHARGE_PRIORITY.setPRIORITY_NUMBER       (twoKeys[0]);
	         objX_TBCHARGE_PRIORITY.setFULFILLMENT_OPTION( twoKeys[1]);

	      } catch (Exception e)
	      {
	         IlMessage msg = new IlMessage (3009, e, true);
	         IlSession.getSession().getMessageStack().push(msg);
	      }
	   }

	

}
