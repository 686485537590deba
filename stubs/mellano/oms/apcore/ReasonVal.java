// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApItem.getReasonVal(...); derived from this project's calls.
package mellano.oms.apcore;

public class ReasonVal {
    private String code;

    public String getCode() {
        return code;
    }
}
