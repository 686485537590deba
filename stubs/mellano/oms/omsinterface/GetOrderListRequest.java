// Stand-in for the host platform's GetOrderListRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrderListRequest {
    /** The customer whose order actions are listed. */
    private String customerID;

    public String getCustomerID() {
        return customerID;
    }
}
