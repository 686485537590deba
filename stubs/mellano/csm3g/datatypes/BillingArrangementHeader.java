// Stand-in for the host platform's BillingArrangementHeader; derived from this project's calls.
package mellano.csm3g.datatypes;

public class BillingArrangementHeader {
    private BillingArrangementGeneralInfo billingArrangementGeneralInfo;

    public BillingArrangementGeneralInfo getBillingArrangementGeneralInfo() {
        return billingArrangementGeneralInfo;
    }
}
