// Stand-in for the host platform's ConsultFNFNumbersResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ConsultFNFNumbersResponse {
    public ConsultFNFNumbersResponse(Object arg0) {
    }
}
