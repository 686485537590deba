// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.getOrderActionStatusVal(...); derived from this project's calls.
package mellano.oms.oem;

public class OrderActionStatusVal {
    private String code;

    public String getCode() {
        return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
    }
}
