// Stand-in for the host platform's LockInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class LockInfoDt {
    public LockInfoDt() {
    }

    private Object accountTimestamp;

    public void setAccountTimestamp(Object arg0) {
        accountTimestamp = arg0;
    }
}
