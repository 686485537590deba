// Stand-in for the host platform's CreditIdInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class CreditIdInfoDt {
    public CreditIdInfoDt() {
    }

    private long creditId;

    public void setCreditId(long arg0) {
        creditId = arg0;
    }
}
