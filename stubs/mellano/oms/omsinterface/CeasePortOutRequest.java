// Stand-in for the host platform's CeasePortOutRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class CeasePortOutRequest {
    private String changeStatusAction;

    public String getchangeStatusAction() {
        return changeStatusAction;
    }

    private String externalReferenceID;

    public String getexternalReferenceID() {
        return externalReferenceID;
    }

    private String portOutTargetProvider;

    public String getportOutTargetProvider() {
        return portOutTargetProvider;
    }

    private String reasonCode;

    public String getreasonCode() {
        return reasonCode;
    }

    private String subscriberIdentifier;

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }
}
