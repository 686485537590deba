// Stand-in for the host platform's CeasePortOutRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class CeasePortOutRequest {
    public String getchangeStatusAction() {
        return null;
    }

    public String getexternalReferenceID() {
        return null;
    }

    public String getportOutTargetProvider() {
        return null;
    }

    public String getreasonCode() {
        return null;
    }

    public String getsubscriberIdentifier() {
        return null;
    }
}
