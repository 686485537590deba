// Stand-in for the host platform's BillingArrangementIdInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class BillingArrangementIdInfoDt {
    public BillingArrangementIdInfoDt() {
    }

    private Long billingArrangementId;

    public void setBillingArrangementId(Long arg0) {
        billingArrangementId = arg0;
    }
}
