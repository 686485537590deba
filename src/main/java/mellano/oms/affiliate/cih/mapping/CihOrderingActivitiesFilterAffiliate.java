package mellano.oms.affiliate.cih.mapping;

import mellano.core.mapping.ValueMapFilter;

import com.mellano.cih.services.orderingactivities.lib.CapAndMsisdnPair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class CihOrderingActivitiesFilterAffiliate implements ValueMapFilter {
	/**
	 * Turns the Map object to a CapAndMsisdnPair array
	 * 
	 * @param map
	 *            - The given map
	 * @return The matching CapAndMsisdnPair array
	 */
	public static CapAndMsisdnPair[] CapAndMsisdnMapToStrList(Map<String, String> map) {
		// A null map yields a null array rather than an empty one, and the reverse method keeps
		// the same null-for-null rule.
		CapAndMsisdnPair[] list = null;

		if (map != null) {
			list = new CapAndMsisdnPair[map.size()];

			Iterator itr = map.entrySet().iterator();
			Entry pairs;
			int i = 0;
			while (itr.hasNext()) {
				pairs = (Entry) itr.next();

				list[i] = new CapAndMsisdnPair();
				// Each map key becomes the MSISDN and each value the CAP. Array order follows the
				// map's iteration order.
				list[i].setMSISDNX11((String) pairs.getKey());
				list[i].setCAPX11((String) pairs.getValue());
				i++;
			}
		}

		return list;
	}

	/**
	 * Turns the given CapAndMsisdnPair array to a Map object
	 * 
	 * @param list
	 *            The given CapAndMsisdnPair array
	 * @return The matching map object
	 */
	public static Map<String, String> CapAndMsisdnStrListToMap(CapAndMsisdnPair[] list) {
		Map<String, String> result = null;

		if (list != null) {
			// If two pairs share an MSISDN, the later pair's CAP wins, so the map can hold fewer
			// entries than the array. A null array element throws.
			result = new HashMap<>(list.length);
			for (int i = 0; i < list.length; i++) {
				result.put(list[i].getMSISDNX11(), list[i].getCAPX11());
			}
		}
		return result;
	}
}
