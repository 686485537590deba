// Stand-in for the host platform's GetAvailablePlansResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAvailablePlansResponse {
    public GetAvailablePlansResponse() {
    }
}
