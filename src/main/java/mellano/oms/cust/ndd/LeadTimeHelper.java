/*
 * Works out one lead time for a group of order actions by matching stored lead time entries
 * against each action's product, action type, local day of week and component attributes. For each
 * action, getLeadTime fetches candidate rows through a named native query and tries a
 * component-level match first, then a product-only fallback. It keeps the largest lead time it can
 * parse across all actions. Both match paths use getPriority to pick among several candidates, and
 * a field holding the wildcard "*" adds nothing to the score. A separate static cache, filled
 * lazily, holds the whole lead time table for getLeadTimes().
 */
package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class LeadTimeHelper {

	private static Log _log = LogManagerFactory.get().find(LeadTimeHelper.class);

	/**
	 * Whole-table cache; it stays null until the first getLeadTimes() call fills it.
	 */
	private static ArrayList<LeadTime> allLeadTime = null;

	/**
	 * Name under which IlQuery looks up the native query used by getLeadTimes(String, String,
	 * String).
	 */
	private static String getLeadTimeCN = "getLeadTime";
	private static int defaultLeadTimeCN = 0;

	/**
	 * Synchronized on the class. Exceptions from the query are only logged and whatever the list
	 * holds is still stored, so after the first call the cache is non-null, possibly empty, and is
	 * not reloaded.
	 */
	private static synchronized void loadLeadTimesFromDB() {
		DataManager dm = null;
		QueryExpression qe = null;
		ArrayList queryList = new ArrayList();

		try {
			dm = DataManagerFactory.get();
			qe = new QueryExpression(LeadTime.class);
			dm.query(qe, queryList);
			if(queryList == null || queryList.isEmpty()) {
				_log.info("X_TBLEAD_TIME is empty");

			}
		} catch (Exception e) {
			_log.info(e.getMessage());
		}
		allLeadTime = queryList;
	}

	public static ArrayList<LeadTime> getLeadTimes() {
		if (allLeadTime == null) {
			// load from DB
			loadLeadTimesFromDB();
		}
		return allLeadTime;
	}

	/*  Returns the largest lead time over all given order actions.
	 * 	For each order action the lead time entries of its product, action type and day of week
	 * 	are matched by components first; if none matches, by product only.
	 */
	public static int getLeadTime(List<OmOrderActionImpl> childOAs, Date today) {
				
		// Starts at 0, so the result is 0 when childOAs is empty, when every action is skipped or
		// when nothing matches. A negative stored value can never win.
		int leadTime = 0;

		ArrayList<LeadTime> queryList = null;

		for (OmOrderActionImpl oa : childOAs) {			
			// Assumes the related item is an ApTechImpl; the cast fails for any other item type.
			ApTechImpl product = (ApTechImpl)oa.getAPITEM_REL();
			if (product == null) {
				_log.info("calculateLeadTime:product is null");
				continue;
			}
			String prodName = product.getItemName();

			// day of week in the product's time zone
			Calendar customerCalendar = Calendar.getInstance(TimeZone.getTimeZone(product.getTimeZoneIdVal()));
			customerCalendar.setTime(today);
			// DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, so the stored day codes are
			// compared as "1".."7". For example, a Monday in the product's zone gives "2". An
			// unknown zone id makes TimeZone.getTimeZone fall back to GMT.
			String dayOfWeek = "" +customerCalendar.get(Calendar.DAY_OF_WEEK);
			
			ActionTypeTP.ActionType oaType = oa.getOrderTypeNameVal();
			if (oaType == null) {
				_log.info("calculateLeadTime:orderaction type is null");
				continue;
			}

			String OAcode = oaType.getCode();
			
			// Runs the native query once per action. A null result means the query lookup or
			// execution failed, and the action is then skipped.
			queryList = getLeadTimes(prodName, OAcode, dayOfWeek);

			if (queryList != null && !queryList.isEmpty()) {
				LeadTime lead;
				try {
					// A non-numeric lead time on a fully matching row throws here, and the whole
					// action is skipped without trying the fallback.
					lead = findLeadTimeByComponents(queryList, product, OAcode, dayOfWeek);
				} catch(NumberFormatException e) {
					_log.info("calculateLeadTime :Exception " + e.getMessage());
					continue;
				}
				
				int singleLeadTime = 0;	
				if(lead == null) {
					// fall back to a match without component
					lead = findLeadTime(queryList, prodName, OAcode, "", dayOfWeek);
				}
				if (lead != null) {	
					try {
						singleLeadTime = Integer.parseInt(lead.getLeadTime());
					}catch(NumberFormatException e) {
						_log.info("calculateLeadTime :Exception " + e.getMessage());
						continue;
					}
						
					// For example, actions resolving to 2, 5 and 3 give a result of 5.
					if (singleLeadTime > leadTime) {
						// take maximum of leadtime
						leadTime = singleLeadTime;
					}
				}
			}		
		}
		return leadTime;
	}

	/**
	 * Returns null when the product has no component list. Otherwise it keeps every row whose two
	 * component/attribute sets are each satisfied by some item among the product and its active
	 * components, then returns the highest-priority kept row.
	 */
	private static LeadTime findLeadTimeByComponents(ArrayList<LeadTime> queryList, ApItem product, 
			String code, String dayOfWeek) {
		LeadTime finalMatchObj = null;
		ArrayList<LeadTime> leadTimeObj = new ArrayList<LeadTime>();
		int rowLeadTime =0;
		int leadTime = 0;
		List subcomponents = product
				.getAllComponents(APStatusTP.AC);
		if(subcomponents != null) {
			// The product itself is added so that rows naming the main product as their component
			// can match.
			subcomponents.add(product);
		}
		if(subcomponents == null) {
			return null;
		}
		for(LeadTime lead : queryList) {
			// Each flag becomes true once any item satisfies that set. The two sets may be
			// satisfied by different items.
			boolean[] matches = { false, false };
			Iterator<ApTechImpl> itr = subcomponents.iterator();

			while(itr.hasNext()) {
				ApTechImpl subComponent = itr.next();
				if(null != subComponent) {
					matches[0] = matchComponent(lead.getComponentName(),
							subComponent, lead.getAttributeValue(), lead.getAttributeName(),
							matches[0]);
					matches[1] = matchComponent(lead.getComponentNameX1(),
							subComponent, lead.getAttributeValueX1(), lead.getAttributeNameX1(),
							matches[1]);             
				}
			}

			if (matches[0] && matches[1]) {
				/*
				 * Compare highest LeadTime and based on leadTime of multiple records
				 */
				rowLeadTime = Integer.parseInt(lead.getLeadTime());
				// Rows are kept only if their value is at least the running maximum. For values 3,
				// 5, 4 in query order, 3 and 5 are kept and 4 is dropped. The final pick is then
				// made by priority, not by the largest value.
				if (rowLeadTime >= leadTime) {
					leadTime = rowLeadTime;
					leadTimeObj.add(lead);
				}           
			}
		}
		finalMatchObj = getClosestMatchingResult(leadTimeObj);
		return finalMatchObj;
	}

	/**
	 * Product-level fallback: it keeps rows matching product, action type and day whose one
	 * component/attribute set equals componentName with empty attribute name and value, and
	 * returns the highest-priority one. Any exception is logged and yields null.
	 */
	private static LeadTime findLeadTime(ArrayList queryList, String prodName,
			String code, String componentName, String dayOfWeek) {

		ArrayList results = new ArrayList();

		try {

			Iterator itr = queryList.iterator();
			while (itr.hasNext()) {
				LeadTime leadTime = (LeadTime) itr.next();

				if (matchAttributes(leadTime, prodName, code, componentName, "", "",dayOfWeek)) {
					results.add(leadTime);
				}

			}

			LeadTime leadTime = getClosestMatchingResult(results);
			return leadTime;
		} catch (Exception e) {
			_log.info(e.getMessage());
		}

		return null;
	}

	/**
	 * Returns null for a null or empty list and returns a single entry without scoring it.
	 * Otherwise it returns the entry with the strictly highest getPriority, so on a tie the
	 * earliest entry wins. Starting at -1 lets an all-wildcard entry scoring 0 still be chosen.
	 */
	private static LeadTime getClosestMatchingResult(ArrayList results) {
		LeadTime leadTime = null;
		int maxPriority = -1;
		if(results == null || results.isEmpty() ) {
			return null;
		}
		if(results.size() ==1) {
			leadTime = (LeadTime)results.get(0);
		}else {
			Iterator it = results.iterator();
			while(it.hasNext()) {
				LeadTime candidate = (LeadTime) it.next();
				int priority = getPriority(candidate);
				if(priority > maxPriority) {
					maxPriority = priority;
					leadTime = candidate;
				}
			}
		}
		return leadTime;
	}

	/**
	 * Sums a weight for each field that is not "*": product 6, action type 5, each attribute name
	 * 4, each attribute value 3, each component name 2, day of week 1, for a maximum of 30. For
	 * example, a row specific only in product, action type and day scores 12.
	 */
	private static int getPriority(LeadTime leadTime) {
		int priority = 0;
		int productPriority = 6;
		int actionTypePriority = 5;
		int attributeNamePriority = 4;
		int attributeValuePriority = 3;
		int componentNamePriority = 2;
		int dayOfWeekPriority = 1;
		if (!"*".equals(leadTime.getProductName())) {
			priority =priority+ productPriority;
		}
		if (!"*".equals(leadTime.getActionType())) {
			priority =priority + actionTypePriority;
		}
		if (!"*".equals(leadTime.getAttributeName())) {
			priority =priority + attributeNamePriority ;
		}
		if (!"*".equals(leadTime.getAttributeNameX1())) {
			priority =priority + attributeNamePriority ;
		}
		if (!"*".equals(leadTime.getAttributeValue())) {
			priority =priority + attributeValuePriority ;
		}
		if (!"*".equals(leadTime.getAttributeValueX1())) {
			priority =priority + attributeValuePriority ;
		}
		if (!"*".equals(leadTime.getComponentName())) {
			priority =priority + componentNamePriority ;
		}
		if (!"*".equals(leadTime.getComponentNameX1())) {
			priority =priority + componentNamePriority ;
		}
		if (!"*".equals(leadTime.getDayOfWeek())) {
			priority =priority + dayOfWeekPriority ;
		}
		return priority ;
	}

	/* Return true if product, action type and day of week match and
	 * one of the two component/attribute sets is matching.
	 */
	private static boolean matchAttributes(LeadTime leadTime, String prodName, String code, String componentName, 
			String attributeName, String attributeValue,String dayOfWeek) {
		boolean match = false;
		String currProdName = leadTime.getProductName();
		String currActionType = leadTime.getActionType();

		String currComponentName = leadTime.getComponentName();
		String currAttributeName = leadTime.getAttributeName();
		String currAttributeValue = leadTime.getAttributeValue();
		String currComponentNameX1 = leadTime.getComponentNameX1();
		String currAttributeNameX1 = leadTime.getAttributeNameX1();
		String currAttributeValueX1 = leadTime.getAttributeValueX1();
		String currDayOfWeek = leadTime.getDayOfWeek();

		if(matchAttr(currProdName, prodName) && 
				matchAttr(currActionType, code) &&
				matchAttr(currDayOfWeek, dayOfWeek) ) {
			// Either set must match completely with the same given component, attribute name and
			// value. A row cannot mix fields from its first and second sets.
			if ((matchAttr(currComponentName, componentName) && matchAttr(currAttributeName, attributeName) && matchAttr(currAttributeValue, attributeValue))
					||
					(matchAttr(currComponentNameX1, componentName) && matchAttr(currAttributeNameX1, attributeName) && matchAttr(currAttributeValueX1, attributeValue))) {
				match = true;
			}
		}

		return match;
	}	


	/* Returns true if the stored value is the wildcard "*" or
	 * equals the given non-empty value after trimming.
	 */
	private static boolean matchAttr(String currAttrName, String attrName) {
		boolean match = false;

		if ("*".equals(currAttrName)) {
			match = true;
		} else if(attrName != null && !"".equals(attrName)) {
			// Only the given value is trimmed; the stored value is compared as it is. So a given "
			// 5 " matches a stored "5", but a stored " 5" never matches.
			if (attrName.trim().equals(currAttrName)) {
				match = true;
			}
		}
		return match;
	}

	/*  Find leadtime based on a subcomponent and its attributes.
	 * 	An entry is kept only if it matches for both of its component/attribute sets;
	 * 	the closest match of the kept entries is returned.
	 */
	private static LeadTime findLeadTimeByAttributes(ArrayList<LeadTime> queryList, ApItem sub, String prodName,
			String code, String componentName, String dayOfWeek) {
		ArrayList results = new ArrayList();
		String attributeName1 = "";
		String attributeValue1 = "";

		for (LeadTime leadT : queryList) {			
			boolean match = true;
			String[] leadTComponentNames = { leadT.getComponentName(), leadT.getComponentNameX1() };
			String[] attributeNames = { leadT.getAttributeName(), leadT.getAttributeNameX1() };
			for (int i = 0; i < 2; i++) {
				String leadTComponentName = leadTComponentNames[i];
				attributeName1 = "";
				attributeValue1 = "";
				if (componentName.equals(leadTComponentName)) {
					if (sub.getAttribute(attributeNames[i]) != null) {
						attributeName1 = attributeNames[i];
						attributeValue1 = sub.getAttribute(attributeName1);
					}
				}
				if (!matchAttributes(leadT, prodName, code, componentName,
						attributeName1, attributeValue1,dayOfWeek)) {
					// this leadT doesnt match. 
					match = false;
					break;
				}

			}
			if(match) {
				results.add(leadT);
			}

		}
		LeadTime lead = getClosestMatchingResult(results);
		return lead;
	}

	/**
	 * Binds product name, action type code and day of week as positional parameters in that order.
	 * It returns null if the named query cannot be obtained or its execution does not report
	 * success.
	 */
	public static ArrayList<LeadTime> getLeadTimes(String productName,
			String orderActionType, String dayOfWeek) {
		ArrayList<LeadTime> resultSet = new ArrayList<LeadTime>();

		NativeQuery nQuery = null;
		IlQueryHolder nQueryH = null;

		nQueryH = new IlQueryHolder(nQuery);
		if (IlQuery.getTheQuery(getLeadTimeCN, nQueryH) == ErrorCode.successCN) {
			nQuery = (NativeQuery) nQueryH.value;
		} else {

			return null;
		}
		nQuery.addParameter(productName);
		nQuery.addParameter(orderActionType);
		nQuery.addParameter(dayOfWeek);
		if (nQuery.executeQuery(resultSet) != ErrorCode.successCN)
			return null;
		return resultSet;
	}

	/**
	 * Returns true if already matched, or if the subcomponent matches the
	 * component name and attribute value of the lead time entry.
	 */
	private static boolean matchComponent(String leadComponentName,
			ApTechImpl subComponent, String leadAttrVal, String leadAttrName,
			boolean match) {

		// Once a set has matched, later items are not checked. Otherwise the item's name must
		// match the row's component name and its value for the row's attribute name must match the
		// row's attribute value.
		return match ||  (matchAttr(leadComponentName, subComponent.getItemName()) && matchAttr(leadAttrVal, subComponent.getAttribute(leadAttrName)));

	}
}
