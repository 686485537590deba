// Stand-in for the host platform's BillingArrangementHeader; derived from this project's calls.
package mellano.csm3g.datatypes;

public class BillingArrangementHeader {
    public BillingArrangementGeneralInfo getBillingArrangementGeneralInfo() {
        return null;
    }
}
