// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.ValidateOffersAndProductsActivity.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class ValidateOffersAndProductsActivity_getOrderAction {
    private APITEM_RELVal aPITEM_RELVal;

    public APITEM_RELVal getAPITEM_RELVal() {
        return aPITEM_RELVal;
    }

    private String customerIdVal;

    public String getCustomerIdVal() {
        return customerIdVal;
    }

    private OrderTypeNameVal orderTypeNameVal;

    public OrderTypeNameVal getOrderTypeNameVal() {
        return orderTypeNameVal;
    }
}
