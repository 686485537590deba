// Stand-in for the host platform's TeamAssignmentPool; derived from this project's calls.
package mellano.oms.oqs;

import mellano.oms.apqs.QsEntity;

public class TeamAssignmentPool extends QsEntity {
    public TeamAssignmentPool() {
    }

    public Object getactivityCategory() {
        return null;
    }

    public Object getassignmentId() {
        return null;
    }

    public Object getperformer() {
        return null;
    }
}
