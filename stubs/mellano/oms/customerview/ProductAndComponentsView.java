// Stand-in for the host platform's ProductAndComponentsView; derived from this project's calls.
package mellano.oms.customerview;

import mellano.oms.apcore.ApItem;

public class ProductAndComponentsView extends ApItem {
    public ProductAndComponentsView_getProduct getProduct() {
        return null;
    }

    public boolean isInCurrentOrder() {
        return false;
    }
}
