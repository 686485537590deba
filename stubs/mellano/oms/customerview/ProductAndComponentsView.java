// Stand-in for the host platform's ProductAndComponentsView; derived from this project's calls.
package mellano.oms.customerview;

import mellano.oms.apcore.ApItem;

public class ProductAndComponentsView extends ApItem {
    private ProductAndComponentsView_getProduct product;

    public ProductAndComponentsView_getProduct getProduct() {
        return product;
    }

    private boolean inCurrentOrder;

    public boolean isInCurrentOrder() {
        return inCurrentOrder;
    }
}
