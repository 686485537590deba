// Stand-in for the host platform's IcsBaseResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class IcsBaseResponse {
    public Object getOrder() {
        return null;
    }

    public String getOrderAction() {
        return null;
    }

    public TypedCollection getReject() {
        return null;
    }
}
