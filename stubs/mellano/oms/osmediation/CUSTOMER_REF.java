// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.CustomerProxyOs.getCUSTOMER_REF(...); derived from this project's calls.
package mellano.oms.osmediation;

public class CUSTOMER_REF {
    public CommunicationLanguageValResult getCommunicationLanguageVal() {
        return null;
    }

    public boolean getisAnonymous() {
        return false;
    }
}
