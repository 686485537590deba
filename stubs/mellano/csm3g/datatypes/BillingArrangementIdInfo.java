// Stand-in for the host platform's BillingArrangementIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class BillingArrangementIdInfo {
    public BillingArrangementIdInfo() {
    }

    private int billingArrangementId;

    public void setBillingArrangementId(int arg0) {
        billingArrangementId = arg0;
    }
}
