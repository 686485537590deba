// Stand-in for the host platform's ConsultFNFNumbersRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ConsultFNFNumbersRequest {
    private FNFNumberGroup fNFNumberGroup;

    public FNFNumberGroup getFNFNumberGroup() {
        return fNFNumberGroup;
    }

    private String subscriberIdentifier;

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }
}
