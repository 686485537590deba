// Stand-in for the host platform's IcsBaseResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class IcsBaseResponse {
    private Object order;

    public Object getOrder() {
        return order;
    }

    private String orderAction;

    public String getOrderAction() {
        return orderAction;
    }

    private TypedCollection reject;

    public TypedCollection getReject() {
        return reject;
    }

    public void setReject(TypedCollection arg0) {
        reject = arg0;
    }
}
