package mellano.oms.cust.osact.foundation.productalignment;

import mellano.oms.apcore.ApItem;

import java.util.Hashtable;
import java.util.Map;

/**
 * Holds one item and, once items are added, a map keyed by each item's attrName value.
 */
class PropagateItem{
	private ApItem 				apItem;
	private String 				attrName;
	private Map<String,ApItem>	attrMap;

	// Constructor
	PropagateItem(ApItem item, String attributeName) {
		this.apItem = item;
		this.attrName = attributeName;
	}

	// Add new item to the internal hash 
	public void addItemToMap(ApItem item){
		if (null == attrMap)
			attrMap = new Hashtable<String,ApItem>();
		// Hashtable rejects null, so an item lacking the attribute throws NullPointerException. A
		// repeated value replaces the earlier item.
		attrMap.put(item.getAttribute(attrName),item);
	}

	/*************** Accessors********************/
	public ApItem getApItem() {
		return apItem;
	}

	public String getAttrName() {
		return attrName;
	}


	public Map<String, ApItem> getMapEntries() {
		return attrMap;
	}

	// Return the mapped item matching currItem's attribute value, or the single item when no map exists.
	public ApItem getRelevantItem (ApItem currItem) { 
		if (attrMap != null)   
			return attrMap.get(currItem.getAttribute(attrName));
		else
			return apItem;
	}
}
