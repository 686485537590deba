// Stand-in for the host platform's ProductRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ProductRequest {
    private OrderActionRequest orderActionRequest;

    public ProductRequest() {
    }

    public OrderActionRequest getOrderActionRequest() {
        return orderActionRequest;
    }

    private CatalogItem catalogItem;

    public void setCatalogItem(CatalogItem arg0) {
        catalogItem = arg0;
    }

    public void setOrderActionRequest(OrderActionRequest arg0) {
        orderActionRequest = arg0;
    }
}
