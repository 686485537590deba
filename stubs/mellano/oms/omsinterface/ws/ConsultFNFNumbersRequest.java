// Stand-in for the host platform's ConsultFNFNumbersRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ConsultFNFNumbersRequest {
    public mellano.oms.omsinterface.ConsultFNFNumbersRequest _getDelegateConsultFNFNumbersRequest() {
        return null;
    }
}
