// Stand-in for the host platform's GetOrderDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrderDetailsRequest {
    private String orderID;

    public String getorderID() {
        return orderID;
    }
}
