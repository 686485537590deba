// Stand-in for the host platform's GetAssignedProductListRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAssignedProductListRequest {
    public String getcustomerID() {
        return null;
    }

    public int getretrieveAllAsInt() {
        return 0;
    }

    public int getretrieveDetailsAsInt() {
        return 0;
    }
}
