// Stand-in for the host platform's CompletedOrCancelledAssignmentsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import mellano.oms.apqs.QsEntity;
import mellano.oms.infra.IlQuery;

public class CompletedOrCancelledAssignmentsService extends OrderPoolSearchGridService {

    public CompletedOrCancelledAssignmentsService() {
    }
}
