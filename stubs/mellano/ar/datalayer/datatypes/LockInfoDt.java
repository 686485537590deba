// Stand-in for the host platform's LockInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class LockInfoDt {
    public LockInfoDt() {
    }

    public void setAccountTimestamp(Object arg0) {
    }
}
