// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.MlCustomer.getCommunicationLanguageVal(...); derived from this project's calls.
package mellano.oms.osmediation;

public class CommunicationLanguageVal {
    private Object code;

    public Object getCode() {
        return code;
    }
}
