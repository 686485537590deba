// Stand-in for the host platform's ConsultFNFNumbersRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ConsultFNFNumbersRequest {
    /** The F&F number groups asked for. */
    private mellano.epi.util.TypedList fNFNumberGroup;

    public mellano.epi.util.TypedList getFNFNumberGroup() {
        return fNFNumberGroup;
    }

    private String subscriberIdentifier;

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }
}
