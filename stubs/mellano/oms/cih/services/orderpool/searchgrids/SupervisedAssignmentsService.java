// Stand-in for the host platform's SupervisedAssignmentsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
public class SupervisedAssignmentsService extends CihStatelessServiceBase {
    public SupervisedAssignmentsService() {
    }

    private String userTeam;

    public String getUserTeam() {
        return userTeam;
    }

    public Object isAssignmentAutomatic(Object arg0) {
        return null;
    }

    public Object isAssignmentCheckedOut(Object arg0) {
        return null;
    }

    public Object isValidForManualCompletion(Object arg0) {
        return null;
    }

    public void setQueryName(String arg0) {
    }
}
