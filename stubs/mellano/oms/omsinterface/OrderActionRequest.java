// Stand-in for the host platform's OrderActionRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class OrderActionRequest {
    private OrderAction orderAction;
    private Product product;

    public OrderActionRequest() {
    }

    private java.util.List<AffectingProduct> affectingProduct;

    public void addAffectingProduct(AffectingProduct arg0) {
        if (affectingProduct == null) affectingProduct = new java.util.ArrayList<>();
        affectingProduct.add(arg0);
    }

    private Address address;

    public Address getAddress() {
        return address;
    }

    public OrderAction getOrderAction() {
        return orderAction;
    }

    public Product getProduct() {
        return product;
    }

    public void setOrderAction(OrderAction arg0) {
        orderAction = arg0;
    }

    public void setProduct(Product arg0) {
        product = arg0;
    }

    private String equipmentReturnDate;

    public void setequipmentReturnDate(String arg0) {
        equipmentReturnDate = arg0;
    }
}
