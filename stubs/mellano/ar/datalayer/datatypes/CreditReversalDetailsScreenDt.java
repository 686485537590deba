// Stand-in for the host platform's CreditReversalDetailsScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class CreditReversalDetailsScreenDt {
    public CreditReversalDetailsScreenDt() {
    }

    private Object amount;

    public void setAmount(Object arg0) {
        amount = arg0;
    }

    private String reversalReason;

    public void setReversalReason(String arg0) {
        reversalReason = arg0;
    }

    private double taxAmount;

    public void setTaxAmount(double arg0) {
        taxAmount = arg0;
    }
}
