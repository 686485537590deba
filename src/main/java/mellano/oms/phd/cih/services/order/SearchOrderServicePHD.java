/*
 * Adds an order-mode column to order search. At class load it adds the ORDER_MODE column and
 * attribute to the "SearchOrderServiceMain" native query, and the overrides register order-mode
 * keys for non-database sorting and case-insensitive criteria.
 */
package mellano.oms.phd.cih.services.order;

import mellano.epi.datamanager.DataMap;
import mellano.oms.cih.services.order.SearchOrderService;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.NativeQuery;

import java.util.Map;
import java.util.Set;

public class SearchOrderServicePHD extends SearchOrderService
{
	
	static
	{
		// Runs once when the class loads. KEY_ORDER_MODE is a compile-time constant, so it is
		// usable here even though it is declared below.
		init();
	}
	
	public static void init()
	{
		//Register the Order Mode Column filter used in the Main Query for Order Search
		NativeQuery query = (NativeQuery) IlQuery.find("SearchOrderServiceMain");
		// If no query with that name is registered, the search is left unchanged.
		if (query != null)
		{
			query.setdataMap(DataMap.find("OqsSearchOrderExtPHD_OQS_SEARCH_ORDER_INTERMEDIATEPHD"));
			query.addColumn("ord.ORDER_MODE");
			query.addAttribute(KEY_ORDER_MODE);
		}
	}

	private static final String KEY_ORDER_MODE = "OrderMode";
	private static final String KEY_ORDER_MODE_CODE = "OrderModeCode";
	private static final String KEY_ORDER_MODE_DECODE = "OrderModeDecode";

	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.cih.services.order.SearchOrderService#prepareNonDBSortCriteriaMap()
	 */
	@Override
	protected Map<String, String> prepareNonDBSortCriteriaMap()
	{
		Map<String, String> criteriaMap = super.prepareNonDBSortCriteriaMap();
		// Adds an entry mapping the order mode code key to the decode key, on top of the parent's
		// entries.
		criteriaMap.put(KEY_ORDER_MODE_CODE, KEY_ORDER_MODE_DECODE);
		return criteriaMap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.cih.services.order.SearchOrderService#prepareCaseInsensitiveCriteriaSet()
	 */
	@Override
	protected Set<String> prepareCaseInsensitiveCriteriaSet()
	{
		Set<String> criteriaSet = super.prepareCaseInsensitiveCriteriaSet();
		// Adds the order mode key to the parent's case-insensitive criteria.
		criteriaSet.add(KEY_ORDER_MODE);
		return criteriaSet;
	}
}
