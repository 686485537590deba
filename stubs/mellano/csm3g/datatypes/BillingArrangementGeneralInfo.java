// Stand-in for the host platform's BillingArrangementGeneralInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class BillingArrangementGeneralInfo {
    public int getL7NoOfSubs() {
        return 0;
    }
}
