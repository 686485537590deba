// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.customerview.ProductAndComponentsView.getProduct(...); derived from this project's calls.
package mellano.oms.customerview;

public class ProductAndComponentsView_getProduct {
    private String apID;

    public String getApID() {
        return apID;
    }
}
