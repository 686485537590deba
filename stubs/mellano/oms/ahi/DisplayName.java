// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.Assignment.getDisplayName(...); derived from this project's calls.
package mellano.oms.ahi;

public class DisplayName {
    private String code;

    public String getCode() {
        return code;
    }
}
