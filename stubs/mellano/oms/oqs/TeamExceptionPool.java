// Stand-in for the host platform's TeamExceptionPool; derived from this project's calls.
package mellano.oms.oqs;

import mellano.oms.apqs.QsEntity;

public class TeamExceptionPool extends QsEntity {
    public TeamExceptionPool() {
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
