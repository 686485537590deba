// Stand-in for the host platform's ItemDiff_Fulfillment; derived from this project's calls.
package mellano.oms.osproduct;

import mellano.oms.apcore.ApItem;

public class ItemDiff_Fulfillment {
    public ItemDiff_Fulfillment() {
    }

    public boolean isSuitableItem(ApItem arg0) {
        return false;
    }

    private IItemDiff.CompareWith compareWithItem;

    public void setCompareWithItem(IItemDiff.CompareWith arg0) {
        compareWithItem = arg0;
    }
}
