// Stand-in for the host platform's CreditDetailsScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class CreditDetailsScreenDt {
    public CreditDetailsScreenDt() {
    }

    public void setAmount(Double arg0) {
    }

    public void setCreditReason(String arg0) {
    }

    public void setCreditTypeOption(String arg0) {
    }
}
