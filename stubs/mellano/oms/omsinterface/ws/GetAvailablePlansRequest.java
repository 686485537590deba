// Stand-in for the host platform's GetAvailablePlansRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAvailablePlansRequest {
    private mellano.oms.omsinterface.GetAvailablePlansRequest delegate;

    public mellano.oms.omsinterface.GetAvailablePlansRequest _getDelegateGetAvailablePlansRequest() {
        return delegate;
    }
}
