// Stand-in for the host platform's TeamOrderPool; derived from this project's calls.
package mellano.oms.oqs;

import mellano.oms.apqs.QsEntity;

public class TeamOrderPool extends QsEntity {
    public TeamOrderPool() {
    }

    private Object activityCategory;

    public Object getactivityCategory() {
        return activityCategory;
    }

    private Object assignmentId;

    public Object getassignmentId() {
        return assignmentId;
    }

    private Object performer;

    public Object getperformer() {
        return performer;
    }
}
