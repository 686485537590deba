// Stand-in for the host platform's CompletedOrCancelledAssignmentsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import mellano.oms.apqs.QsEntity;
import mellano.oms.infra.IlQuery;

public class CompletedOrCancelledAssignmentsService extends CihStatelessServiceBase {
    public SelectionCriteria selectionCriteria;

    public CompletedOrCancelledAssignmentsService() {
    }

    protected void addParametersToQuery(IlQuery arg0) {
    }

    private String userTeam;

    public String getUserTeam() {
        return userTeam;
    }

    protected void init() {
    }

    protected void initQueryName() {
    }

    protected TeamAssignment queryResultMapping(QsEntity arg0) {
        return null;
    }

    public void setQueryName(String arg0) {
    }
}
