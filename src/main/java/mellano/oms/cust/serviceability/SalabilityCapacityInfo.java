/*
 * Keeps persisted rows that pair a channel lineup and a component code with a minimum capacity
 * held as text, and turns them into one shared lookup map of lineup, then component code, to an
 * integer capacity. The map is loaded on the first getCapacityMap call by querying every row, and
 * later calls return that same map without touching the data manager. A failed load leaves the map
 * null, so getCapacityMap can return null and the next call tries the load again.
 */
package mellano.oms.cust.serviceability;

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
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class SalabilityCapacityInfo extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional {

	public static final String atch$SalabilityCapacityInfo$PrimaryKey = "ObjName";

	private static Log _log = LogManagerFactory.get().find(SalabilityCapacityInfo.class);
	/**
	 * @param channelLineup
	 *            The mChannelLineup to set.
	 */
	public abstract void setmChannelLineup(String channelLineup);

	/**
	 * @return Returns the mChannelLineup.
	 */
	public abstract String getmChannelLineup();

	/**
	 * @param minCapacity
	 *            The mMinCapacity to set.
	 */
	public abstract void setmMinCapacity(String minCapacity);

	/**
	 * @return Returns the mMinCapacity.
	 */
	public abstract String getmMinCapacity();

	/**
	 * @param componentCode
	 *            The mComponentCode to set.
	 */
	public abstract void setmComponentCode(String componentCode);

	/**
	 * @return Returns the mComponentCode.
	 */
	public abstract String getmComponentCode();

	public static SalabilityCapacityInfo find(String pk) {
		return (SalabilityCapacityInfo) DataManagerFactory.get().findByPrimaryKey(SalabilityCapacityInfo.class, pk);
	}

	public static SalabilityCapacityInfo create(String pk) throws DataManagerException {
		return (SalabilityCapacityInfo) DataManagerFactory.get().create(SalabilityCapacityInfo.class, pk);
	}

	/**
	 * Null until a load finishes; volatile so that a map assigned inside the lock is seen by
	 * threads that read it without locking in getCapacityMap.
	 */
	private static volatile Map<String, Map<String, Integer>> msCapacityMap = null;

	/**
	 * Loads the capacity map on first use; keyed by channel lineup, then by component code.
	 */
	public static Map<String, Map<String, Integer>> getCapacityMap() {
		// Unlocked fast path: a caller enters the synchronized load only while the map is still
		// null.
		if (msCapacityMap == null)
			initCapacityMap();
		return msCapacityMap;
	}

	private static synchronized void initCapacityMap() {
		try {
			long startTime = System.currentTimeMillis();
			// Checked again under the lock so that a thread that waited behind a finished load
			// returns without running a second query.
			if (msCapacityMap != null)
				return;
			QueryExpression queryExpression = new QueryExpression(SalabilityCapacityInfo.class);
			List objectsList = new ArrayList();
			DataManagerFactory.get().query(queryExpression, objectsList);
			SalabilityCapacityInfo capacityInfo;
			Map<String, Integer> mChannelCapacityMap;
			Integer capacity;
			// Filled as a local map and published only at the end, so readers never see a
			// half-built map.
			Map<String, Map<String, Integer>> capacityMap = new HashMap<String, Map<String, Integer>>();
			for (Iterator itr = objectsList.iterator(); itr.hasNext();) {
				capacityInfo = (SalabilityCapacityInfo) itr.next();
				// if value is not number do not create enter in map
				if (!Utils.isNumber(capacityInfo.getmMinCapacity()))
					continue;
				// Rows whose text fails Utils.isNumber were skipped above. Example: rows (L1, C1,
				// "5") and (L1, C2, "8") give {L1={C1=5, C2=8}}. A later row for L1 and C1
				// replaces the earlier value, so the last row in query order wins.
				capacity = Integer.valueOf(capacityInfo.getmMinCapacity());
				mChannelCapacityMap = capacityMap.get(capacityInfo.getmChannelLineup());
				if (mChannelCapacityMap == null) {
					mChannelCapacityMap = new HashMap<String, Integer>();
					capacityMap.put(capacityInfo.getmChannelLineup(), mChannelCapacityMap);
				}
				mChannelCapacityMap.put(capacityInfo.getmComponentCode(), capacity);
			}
			msCapacityMap = capacityMap;
			long endTime = System.currentTimeMillis();
			_log.info("SalabilityCapacityInfo::initCapacityMap took " + (endTime - startTime) + " msec");
		} catch (Exception e) {
			// Any failure pushes message 3009 onto the session's message stack and resets the map
			// to null instead of rethrowing.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			msCapacityMap = null;
		}
	}

}
