// Stand-in for the host platform's GetNegotiatedAssignedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface;

/** The product as negotiated: its component tree. */
public class GetNegotiatedAssignedProductResponse {
    private Component product;

    public Component getProduct() {
        return product;
    }

    public void setProduct(Component arg0) {
        product = arg0;
    }
}
