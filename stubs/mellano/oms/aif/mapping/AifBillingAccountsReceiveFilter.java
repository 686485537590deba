// Stand-in for the host platform's AifBillingAccountsReceiveFilter; derived from this project's calls.
package mellano.oms.aif.mapping;

public class AifBillingAccountsReceiveFilter {
    public AifBillingAccountsReceiveFilter() {
    }
}
