// Stand-in for the host platform's GetAvailablePlansRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAvailablePlansRequest {
    public Object _getDelegateGetAvailablePlansRequest() {
        return null;
    }
}
