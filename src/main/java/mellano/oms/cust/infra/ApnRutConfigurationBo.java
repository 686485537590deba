/*
 * Holds rows of the APN-by-RUT configuration table, with abstract column accessors and static
 * helpers that go through the shared DataManager. find and create work by primary-key string,
 * getAllObjects copies cached instances into a new list, and getInfoByRUT queries by example on
 * the RUT number. getInfoByRUT returns a non-empty list on a match and null when nothing matches;
 * after any exception it returns the list as it stood.
 */
package mellano.oms.cust.infra;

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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class ApnRutConfigurationBo extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional {
	
	public static final String atch$ApnRutConfigurationBo$PrimaryKey = "ObjName";
	public static final String PORTION_OF_PK = "_";


	public static ApnRutConfigurationBo find(String pk) {
		return (ApnRutConfigurationBo) DataManagerFactory.get().findByPrimaryKey(ApnRutConfigurationBo.class, pk);
	}

	public static ApnRutConfigurationBo create(String pk) throws DataManagerException {
		return (ApnRutConfigurationBo) DataManagerFactory.get().create(ApnRutConfigurationBo.class, pk);
	}

	private static HashMap<String, String> msApnRutConfguration = new HashMap<>();
	private static Log _log = LogManagerFactory.get().find(ApnRutConfigurationBo.class);
	
	/**
	 * Builds a new list on each call and lets Uti fill it with the cached instances, so the
	 * returned list itself is not shared between callers.
	 */
	public static List<ApnRutConfigurationBo> getAllObjects() {
		List<ApnRutConfigurationBo> retVal = new ArrayList<>();
    Uti.getCachedObjects(ApnRutConfigurationBo.class, retVal);
		return retVal;
	}

	public static List<ApnRutConfigurationBo> getInfoByRUT(String iRutId) {
		
		 ApnRutConfigurationBo apnRutObj		= null;
		 DataManager dataManager 				= null;
		 List<ApnRutConfigurationBo> resultSet 	= new LinkedList<>();
		
			try 
			{
				
			dataManager = DataManagerFactory.get();
			// The temporary instance acts only as a query template: with just the RUT number set,
			// queryByExample matches rows on that value and appends them to resultSet.
			apnRutObj			= (ApnRutConfigurationBo) dataManager.createTemporary(ApnRutConfigurationBo.class);
			apnRutObj.setmRutNumber(iRutId);
			dataManager.queryByExample(apnRutObj, resultSet);
			
			if(!resultSet.isEmpty()) {
				return resultSet;
			}
				// Logs at info level, but only when debug logging is enabled; the null return
				// separates "no rows" from a failed query, which returns a list instead.
				if (_log.canLogDebug())
					_log.info("ApnRutConfigurationBo: no records were retrieved from X_TBAPN_CONFIG_APNBYRUT for RUT Id = " + iRutId);

				return null;
			}	
			catch (DataManagerException e) {
				// Both catch branches push message 391 onto the session's message stack, so
				// callers see a failure there rather than as a thrown exception.
				IlMessage msg = new IlMessage(391);
				IlSession.getSession().getMessageStack().push(msg);

			} catch (Exception e) {
	            IlMessage msg = new IlMessage(391);
				IlSession.getSession().getMessageStack().push(msg);
			}
			
			// Reached only after an exception; returns resultSet as filled so far, which may be
			// empty but is never null.
			return resultSet;
	}


	// ------------------------------------------------------------------------------------------------------//
	//--------------------------------------- Getters and Setters ---------------------------------------//
	// ------------------------------------------------------------------------------------------------------//

	public abstract String getmRutNumber();
	/**
	 * getInfoByRUT sets only this field on its template before querying.
	 */
	public abstract void setmRutNumber(String rutNumber);

	public abstract Date getmCtdbCreDatetime();
	public abstract void setmCtdbCreDatetime(Date ctdbCreDatetime);

	public abstract Date getmCtdbUpdDatetime();
	public abstract void setmCtdbUpdDatetime(Date ctdbUpdDatetime);

	public abstract String getmCtdbLastUpdator();
	public abstract void setmCtdbLastUpdator(String ctdbLastUpdator);
	
	public abstract String getmCtcvConvId();
	public abstract void setmCtcvConvId(String ctcvConvId);
	
	public abstract String getmApnConfigurationName();
	public abstract void setmApnConfigurationName(String apnConfigurationName);
	
	public abstract String getmApplicationName();
	public abstract void setmApplicationName(String applicationName);
	
	public abstract String getmIsDefaultProfile();
	public abstract void setmIsDefaultProfile(String isDefaultProfile);
	
}
