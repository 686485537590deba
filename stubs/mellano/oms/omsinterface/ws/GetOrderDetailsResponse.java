// Stand-in for the host platform's GetOrderDetailsResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderDetailsResponse {
    public GetOrderDetailsResponse(Object arg0) {
    }
}
