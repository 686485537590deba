// Stand-in for the host platform's OverdueAssignmentsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import mellano.oms.apqs.QsEntity;

public class OverdueAssignmentsService extends OrderPoolSearchGridService {

    public OverdueAssignmentsService() {
    }
}
