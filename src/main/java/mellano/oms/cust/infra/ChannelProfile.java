/*
 * Persistent, cached entity that maps a pair of franchise area and rate area to a channel profile
 * value. loadClass queries every ChannelProfile row through the DataManager and fills the shared
 * static msChannelProfile map. Its keys come from buildPK, which joins the two areas with an
 * underscore. The map is empty until loadClass has run and is never cleared, so a reload
 * overwrites keys it sees again and keeps all others. A query failure pushes a message onto the
 * session's message stack and returns false.
 */
package mellano.oms.cust.infra;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ChannelProfile extends IlEntity implements Persistent,
		UsesCachePermanentObjectCache, NonTransactional {

	public static final String atch$ChannelProfile$PrimaryKey = "ObjName";

	private static Log _log = LogManagerFactory.get().find(ChannelProfile.class);
	
	public static final String PORTION_OF_PK = "_";

	public static ChannelProfile find(String pk) {
		return (ChannelProfile) DataManagerFactory.get().findByPrimaryKey(
				ChannelProfile.class, pk);
	}

	public static ChannelProfile create(String pk) throws DataManagerException {
		return (ChannelProfile) DataManagerFactory.get().create(
				ChannelProfile.class, pk);
	}
	
	public abstract String getmFranchiseArea();
	public abstract void setmFranchiseArea(String franchiseArea);
	
	public abstract String getmRateArea();
	public abstract void setmRateArea(String rateArea);
	
	public abstract String getmChannelProfile();
	public abstract void setmChannelProfile(String channelProfile);
	
	/**
	 * Shared by all callers as the lookup table, keyed by buildPK's "franchise_rate" string with
	 * the channel profile as the value.
	 */
	public static Map<String, String> msChannelProfile = new HashMap<String,String>();
	
	public static boolean loadClass() throws Exception {
		List objectsList = new ArrayList();
		QueryExpression queryExpression = null;

		try {
			DataManager dataManager = DataManagerFactory.get();
			queryExpression = new QueryExpression(ChannelProfile.class);
			// The query has no conditions, so every stored ChannelProfile is added to objectsList.
			dataManager.query(queryExpression, objectsList);
			
			if (_log.canLogInfo()) {
				_log.info("Loaded [" + objectsList.size()
						+ "] " + ChannelProfile.class.getSimpleName() + " objects.");
			}
			
			String key = null;
			String value = null;
			Iterator iter = objectsList.iterator();
			while(iter.hasNext()){
				ChannelProfile cacheObj = (ChannelProfile) iter.next();
				// For franchise "N1" and rate "R2" the key is "N1_R2"; when two rows share a pair,
				// the later row in the list wins.
				key = buildPK(cacheObj.getmFranchiseArea(), cacheObj.getmRateArea());
				value = cacheObj.getmChannelProfile();
				msChannelProfile.put(key,value);
			}
			if(msChannelProfile != null){
				return true;
			}else{
				if (_log.canLogError())
					_log.error("Failed to create connector data hash table for " + ChannelProfile.class.getSimpleName() + ".");
				return false;
			}
		}

		catch (Exception e) {
			// Any exception from the query or the loop is turned into a session message instead of
			// being thrown, and entries already put into the map stay there.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}

	}
	
	/**
	 * String concatenation turns a null part into the text "null", so (null, "R2") gives "null_R2"
	 * rather than throwing.
	 */
	private static String buildPK(String iFranchise, String iRate) {
		return iFranchise + PORTION_OF_PK + iRate;
	}
	
}
