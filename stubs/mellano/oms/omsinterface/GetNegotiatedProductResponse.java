// Stand-in for the host platform's GetNegotiatedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface;

/** The product as negotiated: its component tree. */
public class GetNegotiatedProductResponse {
    private Component product;

    public Component getProduct() {
        return product;
    }

    public void setProduct(Component arg0) {
        product = arg0;
    }
}
