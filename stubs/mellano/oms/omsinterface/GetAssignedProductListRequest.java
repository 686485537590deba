// Stand-in for the host platform's GetAssignedProductListRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAssignedProductListRequest {
    private String customerID;

    public String getcustomerID() {
        return customerID;
    }

    private int retrieveAllAsInt;

    public int getretrieveAllAsInt() {
        return retrieveAllAsInt;
    }

    private int retrieveDetailsAsInt;

    public int getretrieveDetailsAsInt() {
        return retrieveDetailsAsInt;
    }
}
