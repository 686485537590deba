// Stand-in for the host platform's ToDoByTeamAssignmentsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.oms.lib.SelectionCriteria;

public class ToDoByTeamAssignmentsService extends CihStatelessServiceBase {
    public SelectionCriteria selectionCriteria;

    public ToDoByTeamAssignmentsService() {
    }

    private String userTeam;

    public String getUserTeam() {
        return userTeam;
    }

    protected void init() {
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
