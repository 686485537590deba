// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.getOrderActionStatusVal(...); derived from this project's calls.
package mellano.oms.oem;

public class OrderActionStatusVal {
    private String code;

    /** The status's code: its own, else the code of the domain value it is. */
    public String getCode() {
        return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
    }
}
