// Stand-in for the host platform's ItemDiff_Fulfillment; derived from this project's calls.
package mellano.oms.osproduct;

import mellano.oms.apcore.ApItem;

public class ItemDiff_Fulfillment implements IItemDiff {
    /**
     * Each diff action (a sum of the item diff's flags) as the action code sent for fulfillment: new (1) PR, ceased (8)
     * CE, suspended (2) SU, resumed (4) RS, an attribute changed (16) CH, else NE (no change).
     */
    private static final java.util.Map<Integer, String> translatedActionTypes = new java.util.HashMap<>();
    static {
        for (int flags = 0; flags < 64; flags++)
            translatedActionTypes.put(flags, (flags & 1) != 0 ? "PR" : (flags & 8) != 0 ? "CE" : (flags & 2) != 0 ? "SU"
                    : (flags & 4) != 0 ? "RS" : (flags & 16) != 0 ? "CH" : "NE");
    }

    public ItemDiff_Fulfillment() {
    }

    /** Every item takes part in the fulfillment diff. */
    public boolean isSuitableItem(ApItem arg0) {
        return true;
    }

    private IItemDiff.CompareWith compareWithItem;

    public void setCompareWithItem(IItemDiff.CompareWith arg0) {
        compareWithItem = arg0;
    }

    public java.util.Map getTranlatedActionTypes() {
        return translatedActionTypes;
    }
}
