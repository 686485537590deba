// Stand-in for the host platform's ConsultFNFNumbersResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ConsultFNFNumbersResponse {
    private final Object delegate;

    public ConsultFNFNumbersResponse(Object arg0) {
        delegate = arg0;
    }
}
