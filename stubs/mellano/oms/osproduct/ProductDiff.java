// Stand-in for the host platform's ProductDiff; derived from this project's calls.
package mellano.oms.osproduct;

import java.util.Map;
import mellano.oms.apcore.ApItem;

public class ProductDiff {
    private Map configurationMap;

    public Map getConfigurationMap() {
        return configurationMap;
    }

    private final java.util.Map<ApItem, ItemDiff> itemDiffs = new java.util.IdentityHashMap<>();

    /** The item's diff, kept also in the configuration map by the item's AP id. */
    void put(ApItem item, ItemDiff diff) {
        itemDiffs.put(item, diff);
        if (configurationMap == null) configurationMap = new java.util.LinkedHashMap();
        configurationMap.put(item.getAPIdVal(), diff);
    }

    /** The diff of that item (the same item, else the one of its AP id), or null. */
    public ItemDiff getCorrespondingItemDiff(ApItem arg0) {
        if (itemDiffs.containsKey(arg0)) return itemDiffs.get(arg0);
        for (java.util.Map.Entry<ApItem, ItemDiff> each : itemDiffs.entrySet())
            if (arg0 != null && arg0.getAPIdVal() != null && arg0.getAPIdVal().equals(each.getKey().getAPIdVal())) return each.getValue();
        return null;
    }

    /** Relevant (to be requested) until marked otherwise. */
    private boolean relevant = true;

    public void setRelevant(boolean arg0) {
        relevant = arg0;
    }

    public boolean isRelevant() {
        return relevant;
    }
}
