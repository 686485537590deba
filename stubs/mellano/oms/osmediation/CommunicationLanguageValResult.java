// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.CUSTOMER_REF.getCommunicationLanguageVal(...); derived from this project's calls.
package mellano.oms.osmediation;

public class CommunicationLanguageValResult {
    private Object code;

    public Object getCode() {
        return code;
    }
}
