// Stand-in for the host platform's ConsultFNFNumbersRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ConsultFNFNumbersRequest {
    public FNFNumberGroup getFNFNumberGroup() {
        return null;
    }

    public String getsubscriberIdentifier() {
        return null;
    }
}
