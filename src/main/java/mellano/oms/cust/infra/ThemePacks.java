/*
 * Indexes which channels each channel profile may use for each theme pack, built from a
 * persistent, permanently cached entity. loadClass queries the ThemePacks rows through the data
 * manager and folds each row's profile, pack and channel into the static msThemePacks map, profile
 * to pack to channel list. find and create reach single rows by their string key.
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

public abstract class ThemePacks extends IlEntity implements Persistent,
		UsesCachePermanentObjectCache, NonTransactional {

	public static final String atch$ThemePacks$PrimaryKey = "ObjName";

	private static Log _log = LogManagerFactory.get().find(ThemePacks.class);

	public static final String PORTION_OF_PK = "_";

	/**
	 * finds an Entity instance.
	 * 
	 * @param pk
	 *            the primary key of the entity.
	 * @return the found Entity instance , or null if did not find the Entity
	 */
	public static ThemePacks find(java.lang.String pk) {
		return (ThemePacks) DataManagerFactory.get().findByPrimaryKey(
				ThemePacks.class, pk);
	}

	/**
	 * create new instance of Entity.
	 * 
	 * @param pk
	 *            the primary key of the entity.
	 * @return the created Entity instance
	 */
	public static ThemePacks create(java.lang.String pk)
			throws DataManagerException {
		return (ThemePacks) DataManagerFactory.get().create(
				ThemePacks.class, pk);
	}

	public ThemePacks() {}

	public abstract java.lang.String getmChannelProfile();

	public abstract void setmChannelProfile(java.lang.String parmName);

	public abstract java.lang.String getmThemePack();

	public abstract void setmThemePack(java.lang.String parmName);

	public abstract java.lang.String getmChannel();

	public abstract void setmChannel(java.lang.String parmName);

	/**
	 * Only added to here: rows sharing a profile and pack append to one list, and running
	 * loadClass again appends each channel again, so a channel can appear more than once.
	 */
	public static Map<String, HashMap<String, List<String>>> msThemePacks = new HashMap<String, HashMap<String, List<String>>>();

	/**
	 * Returns true once every row is indexed; any exception in the query or the loop is pushed
	 * onto the session message stack as message 3009 and yields false, keeping entries already
	 * added.
	 */
	public static boolean loadClass() throws Exception {
		QueryExpression qe = null;

		List objectsList = new ArrayList();
		try {
			DataManager DM = DataManagerFactory.get();

			// The expression is built from the class alone, with no conditions added here, and
			// results are written into objectsList.
			qe = new QueryExpression(ThemePacks.class);

			DM.query(qe, objectsList);

			if (_log.canLogInfo())
				_log.info("Loaded [" + objectsList.size() + "] ThemePacks objects.");

			String profile;
			String pack;
			String channel;

			ThemePacks cacheObj;
			Iterator iter = objectsList.iterator();
			while (iter.hasNext()) {
				cacheObj = (ThemePacks) iter.next();
				
				profile = cacheObj.getmChannelProfile();
				pack = cacheObj.getmThemePack();
				channel = cacheObj.getmChannel();
				
				// Example: rows (P1, A, web), (P1, A, shop) and (P1, B, web) give P1 mapped to A
				// with web and shop, and B with web.
				if (msThemePacks.containsKey(profile)) {
					//profile already exist
					HashMap<String, List<String>> existInnerHash = msThemePacks.get(profile);
					if (existInnerHash.containsKey(pack)) {
						//theme pack already exist
						List<String> channelsList = existInnerHash.get(pack);
						channelsList.add(channel);
					} else {
						//create new channel list for theme pack
						List<String> newChannelsList = new ArrayList<String>();
						newChannelsList.add(channel);
						existInnerHash.put(pack, newChannelsList);
					}
				} else {
					//create new map for profile
					HashMap<String, List<String>> innerHash = new HashMap<String, List<String>>();
					List<String> channelsList = new ArrayList<String>();
					channelsList.add(channel);
					innerHash.put(pack, channelsList);
					
					msThemePacks.put(profile, innerHash);
				}
			}

			if (msThemePacks == null) {
				if (_log.canLogError()) {
					_log.error("Failed to create connector data hash table for ThemePacks.");
				}
				return false;
			}
			return true;

		} catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}

	}
}
