// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.ValidateOffersAndProductsActivity.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class ValidateOffersAndProductsActivity_getOrderAction {
    public APITEM_RELVal getAPITEM_RELVal() {
        return null;
    }

    public String getCustomerIdVal() {
        return null;
    }

    public OrderTypeNameVal getOrderTypeNameVal() {
        return null;
    }
}
