// Stand-in for the host platform's SyncGroup; derived from this project's calls.
package mellano.oms.ahi.ahsynch;

public class SyncGroup {
    private String criteriaVal;

    public String getCriteriaVal() {
        return criteriaVal;
    }

    private Steps steps;

    public Steps getSteps() {
        return steps;
    }
}
