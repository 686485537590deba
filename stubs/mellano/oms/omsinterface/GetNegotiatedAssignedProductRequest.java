// Stand-in for the host platform's GetNegotiatedAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetNegotiatedAssignedProductRequest {
    private String apID;

    public String getapID() {
        return apID;
    }
}
