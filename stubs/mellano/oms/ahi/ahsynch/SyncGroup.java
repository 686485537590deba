// Stand-in for the host platform's SyncGroup; derived from this project's calls.
package mellano.oms.ahi.ahsynch;

public class SyncGroup {
    public String getCriteriaVal() {
        return null;
    }

    public Steps getSteps() {
        return null;
    }
}
