/*
 * Maps each OMS component code to its AR service code by reading every ServiceCodeMapper row into
 * a static map. getMsOmsSvcCodeTOARMSvcCode builds the map on first call through initSvcCodeMap,
 * which holds the class lock and checks again, so concurrent first callers load it once. A failed
 * load pushes message 3009 and leaves the map null, so that call returns null and the next call
 * retries.
 */
package mellano.oms.cust.osact.foundation.mapping;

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

/**
 * Persistent, permanently cached row mapping an OMS component (service) code to its AR service
 * code (table X_TBSERVICECODE_MAP); rows are read through getMsOmsSvcCodeTOARMSvcCode().
 */
public abstract class ServiceCodeMapper extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional {

	public static final String atch$ServiceCodeMapper$PrimaryKey = "ObjName";

	private static Log _log = LogManagerFactory.get().find(ServiceCodeMapper.class);

	/**
	 * @return the OMS component code (column COMPONENT_CODE).
	 */
	public abstract String getmComponentCode();

	public abstract void setmComponentCode(String componentCode);

	/**
	 * @return the AR service code (column AR_SVC_CODE).
	 */
	public abstract String getmARSvcCode();

	public abstract void setmARSvcCode(String arSvcCode);

	public static ServiceCodeMapper find(String pk) {
		return (ServiceCodeMapper) DataManagerFactory.get().findByPrimaryKey(ServiceCodeMapper.class, pk);
	}

	public static ServiceCodeMapper create(String pk) throws DataManagerException {
		return (ServiceCodeMapper) DataManagerFactory.get().create(ServiceCodeMapper.class, pk);
	}

	/**
	 * Stays null until a load succeeds; volatile so a thread that skips the lock in the getter
	 * sees the fully built map.
	 */
	private static volatile Map<String, String> msOmsSvcCodeTOARMSvcCode = null;

	/**
	 * Loads the map on first use; keyed by OMS component code, valued by AR service code.
	 */
	public static Map<String, String> getMsOmsSvcCodeTOARMSvcCode() {
		if (msOmsSvcCodeTOARMSvcCode == null)
			initSvcCodeMap();
		return msOmsSvcCodeTOARMSvcCode;
	}

	private static synchronized void initSvcCodeMap() {
		try {
			// Another thread may have loaded the map while this one waited for the lock.
			if (msOmsSvcCodeTOARMSvcCode != null)
				return;
			QueryExpression queryExpression = new QueryExpression(ServiceCodeMapper.class);
			List objectsList = new ArrayList();
			DataManagerFactory.get().query(queryExpression, objectsList);
			Map<String, String> svcCodeMap = new HashMap<String, String>();
			for (Iterator itr = objectsList.iterator(); itr.hasNext();) {
				ServiceCodeMapper mapper = (ServiceCodeMapper) itr.next();
				// When two rows share a component code, the later one in the query result wins.
				svcCodeMap.put(mapper.getmComponentCode(), mapper.getmARSvcCode());
			}
			// Assigned only after every row is in, so readers never see a partly filled map.
			msOmsSvcCodeTOARMSvcCode = svcCodeMap;
			_log.info("ServiceCodeMapper::initSvcCodeMap loaded " + svcCodeMap.size() + " service codes");
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// Null makes the next getter call try the load again.
			msOmsSvcCodeTOARMSvcCode = null;
		}
	}

}
