// Stand-in for the host platform's GetNegotiatedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetNegotiatedProductRequest {
    private String catalogID;

    public String getcatalogID() {
        return catalogID;
    }
}
