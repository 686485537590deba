// Stand-in for the host platform's CreditIdInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class CreditIdInfoDt {
    public CreditIdInfoDt() {
    }

    public void setCreditId(long arg0) {
    }
}
