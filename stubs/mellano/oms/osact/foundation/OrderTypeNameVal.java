// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.ValidateOffersAndProductsActivity_getOrderAction.getOrderTypeNameVal(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class OrderTypeNameVal {
    private String code;

    public String getCode() {
        return code;
    }
}
