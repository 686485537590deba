// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.CustomerProxyOs.getCUSTOMER_REF(...); derived from this project's calls.
package mellano.oms.osmediation;

public class CUSTOMER_REF {
    private CommunicationLanguageValResult communicationLanguageVal;

    public CommunicationLanguageValResult getCommunicationLanguageVal() {
        return communicationLanguageVal;
    }

    private boolean isAnonymous;

    public boolean getisAnonymous() {
        return isAnonymous;
    }
}
