// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.Contact.getpreferredMethod(...); derived from this project's calls.
package mellano.oms.osmediation;

public class GetpreferredMethodResult {
    private String code;

    public String getCode() {
        return code;
    }
}
