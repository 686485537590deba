// Stand-in for the host platform's GetProductByDateResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetProductByDateResponse {
    public DynamicProduct getDynamicProduct() {
        return null;
    }
}
