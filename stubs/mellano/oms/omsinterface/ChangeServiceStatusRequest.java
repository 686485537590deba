// Stand-in for the host platform's ChangeServiceStatusRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ChangeServiceStatusRequest {
    private String subscriberIdentifier;

    public ChangeServiceStatusRequest() {
    }

    public ServiceAction getServiceAction() {
        return null;
    }

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }

    public void setServiceAction(TypedCollection arg0) {
    }

    public void setreasonCode(Object arg0) {
    }

    public void setsubscriberIdentifier(String arg0) {
        subscriberIdentifier = arg0;
    }
}
