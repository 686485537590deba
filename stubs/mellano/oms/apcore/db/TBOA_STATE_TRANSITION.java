// Stand-in for the host platform's TBOA_STATE_TRANSITION; derived from this project's calls.
package mellano.oms.apcore.db;

public class TBOA_STATE_TRANSITION {
    public TBOA_STATE_TRANSITION() {
    }
}
