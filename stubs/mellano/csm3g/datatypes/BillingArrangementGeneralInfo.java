// Stand-in for the host platform's BillingArrangementGeneralInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class BillingArrangementGeneralInfo {
    private int l7NoOfSubs;

    public int getL7NoOfSubs() {
        return l7NoOfSubs;
    }
}
