package mellano.oms.cust.apbiz;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchableAttributeManager {

	// Prevent class instantiation, because it shall only have static methods
	private SearchableAttributeManager() {
	}

	/**
	 * Returns a list of ApItems matching to input mac address<br>
	 * Uses "ApItemByMacAddress" query to get specified ApItems<br>
	 * Returns empty list in case of error or a null mac address<br>
	 * Returns empty list in case not items found<br>
	 * Returns list of ApItems otherwise
	 * @param macAddress
	 * @return List<ApItem>
	 * 
	 */
	@SuppressWarnings("unchecked")
	public static List<ApItem> getItemsByMacAddress(String macAddress) {
		ErrorCode oStatus;

		if (null == macAddress) {
			// A null address returns at once, with no query and no message. The returned empty
			// list is immutable.
			return Collections.emptyList();
		}
		
		// Getting the relevant query
		IlQueryHolder queryH = new IlQueryHolder();
		oStatus = IlQuery.getTheQuery("ApItemByMacAddress", queryH);
		NativeQuery query = (NativeQuery) queryH.value;

		// FAIL ON ERROR
		if (ErrorCode.successCN == oStatus && null != query) {
			//Get all objects
			query.addParameter(macAddress);
			List<ApSearchableAttribute> queryResult = new ArrayList<ApSearchableAttribute>();
			oStatus = query.executeQuery(queryResult);
			if (ErrorCode.successCN != oStatus) {
				// An execution failure pushes the same message 180 and returns an empty list
				// rather than partial results.
				IlSession.getSession().getMessageStack().push(new IlMessage(180, "ApItemByMacAddress"));
				return Collections.emptyList();
			}

			List<ApItem> items = new ArrayList<ApItem>();
			for(ApSearchableAttribute attr : queryResult) {
				// Each row's AP id and version id resolve one item; the order of the query results
				// is kept.
				ApItem item = (ApItem)(ApObj.getObjById(attr.getApIDVal()).getVersion(attr.getApVersionIDVal()));
				items.add(item);
			}
			
			return items;
		} else {
			IlSession.getSession().getMessageStack().push(new IlMessage(180, "ApItemByMacAddress"));
			return Collections.emptyList();
		}
		
	}
}
