// Stand-in for the host platform's ConsultFNFNumbersRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ConsultFNFNumbersRequest {
    private mellano.oms.omsinterface.ConsultFNFNumbersRequest delegate;

    public mellano.oms.omsinterface.ConsultFNFNumbersRequest _getDelegateConsultFNFNumbersRequest() {
        return delegate;
    }
}
