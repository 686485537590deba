// Stand-in for the host platform's CreditReversalDetailsScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class CreditReversalDetailsScreenDt {
    public CreditReversalDetailsScreenDt() {
    }

    public void setAmount(Object arg0) {
    }

    public void setReversalReason(String arg0) {
    }

    public void setTaxAmount(double arg0) {
    }
}
