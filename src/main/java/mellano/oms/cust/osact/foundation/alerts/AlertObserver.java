package mellano.oms.cust.osact.foundation.alerts;

import mellano.oms.cust.infra.domains.AlertApplicableReasonCodesImplTP;
import mellano.oms.cust.infra.domains.AlertQueryMapperImplTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AlertObserver {

	/**
	 * It maps an alert code to a query name
	 * using an AlertQueryMapper entity.
	 * 
	 * @param iKey an alert code
	 * @return a query name
	 */
	public String getQueryName(String iKey) {
		AlertQueryMapperImplTP.AlertQueryMapper mapper;
		// The English decode of the AlertQueryMapper entry is used as the IL query name.
		mapper = (AlertQueryMapperImplTP.AlertQueryMapper)
			AlertQueryMapperImplTP.def.findByCode(iKey);
		return (mapper.getDecode(Locale.ENGLISH));
	}

	/**
	 * It maps a list of OrderingAlertRequest entities into
	 * a Map structure. Keys associated with the resulting map
	 * are represented by alert codes. The corresponding 
	 * values are represented by a collection of OrderingAlertRequest
	 * entities.
	 * 
	 * @param iRequest a list of OrderingAlertRequest
	 * @return a map of OrderingAlertRequest objects by alert codes
	 */
	public Map<String, List<OrderingAlertRequest>> mapAlertsPerCode(
		List<OrderingAlertRequest> iRequest
	) {
		Map<String, List<OrderingAlertRequest>> alertsPerCodeMap = 
			new HashMap<String, List<OrderingAlertRequest>>();

		String code;
		List<OrderingAlertRequest> objList;
		// Requests for the same code stay in input order within their list.
		for (OrderingAlertRequest requestObj: iRequest) {
			code = requestObj.getAlertCode();
			objList = alertsPerCodeMap.get(code);
			if (null == objList)
				objList = new LinkedList<OrderingAlertRequest>();
			objList.add(requestObj);
			alertsPerCodeMap.put(code, objList);
		}

		return (alertsPerCodeMap);
	}

	/**
	 * It sets parameters of an IL query and returns a list
	 * of active alerts. The parameters correspond to a 
	 * list of OrderingAlertRequest entities. 
	 * 
	 * @param iQuery the query object to run
	 * @param iAlertList a list of OrderingAlertRequest entities 
	 * @return a list of active alerts
	 */
	@SuppressWarnings("unchecked")
	public List<OrderingAlert> runQueryForAlerts(IlQuery iQuery, 
		List<OrderingAlertRequest> iAlertList
	) {
		List<String> entIds = new LinkedList<String>();
		// A raw Set, because it is also handed to convertCollToString.
		Set alertCodes = new HashSet();

		for (OrderingAlertRequest request: iAlertList) {
			entIds.add(request.getEntityId());
			alertCodes.add(request.getAlertCode());
		}

		// Parameters are positional: alert codes first, then entity ids. A third parameter, the
		// valid reason codes, is added only when ACCT064 is among the codes.
		String queryParam1 = convertCollToString(alertCodes);
		iQuery.addParameter(queryParam1);
		String queryParam2 = convertCollToString(entIds);
		iQuery.addParameter(queryParam2);

		if (alertCodes.contains(AlertQueryMapperImplTP.ACCT064.getCode())) {
			Set domValidVals = AlertApplicableReasonCodesImplTP.def.getValidValues();
			String queryParam3 = convertCollToString(domValidVals);
			iQuery.addParameter(queryParam3);
		}
	
		List<OrderingAlert> response = new ArrayList<OrderingAlert>();
		if (iQuery.executeQuery(response) != ErrorCode.successCN) {
			// On failure the shared immutable empty list is returned, so callers must not add to
			// it.
			return (Collections.EMPTY_LIST);
		}
		return (response);
	}

	/**
	 * It concatenates items of the given collection into a string
	 * putting the separator "','" in between. Single quotes within
	 * an item are doubled so that each item stays one SQL literal.
	 * 
	 * @param coll a collection of String objects
	 * @return a concatenated string
	 */
	public String convertCollToString(Collection coll) {
		// Example: items a and b'c give a','b''c. The caller's query supplies the outer quotes,
		// giving 'a','b''c'. The trailing "','" is cut off, so coll needs at least one item.
		StringBuffer strBuf = new StringBuffer("");
		String item;
		Iterator itr = coll.iterator();
		while (itr.hasNext()) {
			item = (String) itr.next();
			if (item != null)
				item = item.replace("'", "''");
			strBuf.append(item);
			strBuf.append("','");
		}
		String resStr =
			strBuf.substring(0, strBuf.length() - 3);
		return (resStr);
	}

	/**
	 * It gets a query from the database and associates
	 * it with an alert code.
	 * 
	 * @param iMap a map of IlQuery objects per alert codes
	 * @param iAlertCode an alert code to associate the query to
	 * @param iQueryName the query name
	 */
	public void initQueryByCode(
		Map<String, IlQuery> iMap, 
		String iAlertCode, String iQueryName
	) {
		IlQueryHolder qHolder = new IlQueryHolder();
		// Each alert code loads its query only once per map. If loading fails, message 1111 is
		// pushed and the code gets no map entry, so getActiveAlerts runs nothing for it.
		IlQuery queryObj = iMap.get(iAlertCode);
		if (null == queryObj) {
			if (IlQuery.getTheQuery(iQueryName, qHolder) != 
				ErrorCode.successCN
			) {
				IlSession.getSession().
					getMESSAGE_STACKVal().push(
					new IlMessage(1111, iQueryName)
					);
				return;
			}
			queryObj = qHolder.value;
			iMap.put(iAlertCode, queryObj);
		}
	}

	/**
	 * It associates an alert code with a set of query names to 
	 * run against a database.
	 * 
	 * @param iMap a map of alert code collections by query names
	 * @param iAlertCode an alert code to associate the query to
	 * @param iQueryName the query name
	 */
	public void initCodesByQuery(
		Map<String, Set<String>> iMap, 
		String iAlertCode, String iQueryName
	) {
		// This is the reverse of queryPerCodeMap: each query name maps to the alert codes that use
		// it.
		Set<String> alertCodes = iMap.get(iQueryName);
		if (null == alertCodes)
			alertCodes = new HashSet<String>();
		alertCodes.add(iAlertCode);
		iMap.put(iQueryName, alertCodes);
	}

	/**
	 * It returns a complete list of active alerts for the given
	 * list of OrderingAlertRequest entities. 
	 * 
	 * @param iRequest a list of OrderingAlertRequest entities
	 * @return a list of active alerts
	 */
	public List<OrderingAlert> getActiveAlerts(
		List<OrderingAlertRequest> iRequest
	) {

		List<OrderingAlert> result = new LinkedList<OrderingAlert>();

		Map<String, List<OrderingAlertRequest>> alertsPerCodeMap = 
			mapAlertsPerCode(iRequest);

		Map<String, IlQuery> queryPerCodeMap = new HashMap<String, IlQuery>();

		Map<String, Set<String>> alertCodesPerQueryNameMap = new HashMap<String, Set<String>>();

		String alertCode, queryName;
		Set<String> alertCodeKeys = alertsPerCodeMap.keySet();
		Iterator<String> iter = alertCodeKeys.iterator();
		while (iter.hasNext()) {
			alertCode = iter.next();
			queryName = getQueryName(alertCode);
			initQueryByCode(queryPerCodeMap, alertCode, queryName);
			initCodesByQuery(alertCodesPerQueryNameMap, alertCode, queryName);
		}

		Set<String> alertCodes;
		List<OrderingAlertRequest> alerts;
		for (IlQuery query: queryPerCodeMap.values()) {
			alertCodes = 
				alertCodesPerQueryNameMap.get(query.getObjName());
			for (String code: alertCodes) {
				if (queryPerCodeMap.get(code) != query)
					continue;
				alerts = alertsPerCodeMap.get(code);
				// Each call passes the requests of a single alert code, so its code parameter
				// holds one value.
				result.addAll(runQueryForAlerts(query, alerts));
			}
		}

		return (result);
	}
}
